package com.velvefen.focus.image.imageGetter;

import android.content.Context;

import java.util.HashMap;

public class ImageGetterFactory {

    public enum ImageGetterType {
        CAMERA, ALBUM;
    }

    /**
     * One getter is cached per type. The Context passed on the first call for a type is kept, and
     * contexts passed in later calls are not used.
     */
    private static HashMap<ImageGetterType, IImageGetter> map = new HashMap<>();

    public static IImageGetter getImageGetter(ImageGetterType type, Context context) {
        if (!map.containsKey(type)) {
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
            map.put(type, imageGetter);
        }
        return map.get(type);
    }
}
