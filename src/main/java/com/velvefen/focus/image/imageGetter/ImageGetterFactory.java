package com.velvefen.focus.image.imageGetter;

import android.content.Context;

public class ImageGetterFactory {

    public enum ImageGetterType {
        CAMERA, ALBUM;
    }

    /**
     * Each call makes a getter for the Context it is given, so the screen that asks is the one
     * that is used, and a closed screen is not kept.
     */
    public static IImageGetter getImageGetter(ImageGetterType type, Context context) {
        IImageGetter imageGetter;
        switch (type) {
            case CAMERA:
                imageGetter = new CameraIImageGetter(context);
                break;
            case ALBUM:
                imageGetter = new AlbumIImageGetter(context);
                break;
            default:
                // Reached only if an enum constant is added without a case here.
                throw new IllegalStateException("Unexpected value: " + type);
        }
        return imageGetter;
    }
}
