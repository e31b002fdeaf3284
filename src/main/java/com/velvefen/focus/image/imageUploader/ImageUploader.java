/*
 * Gets pictures from the camera or the album through ImageGetterFactory and encodes each as a
 * base64 data URI. It uploads them with one shared UploadImgModel and relays progress to an
 * IImageUploader. onStart fires only after pictures were obtained. A getter failure reports onFail
 * and then onFinish.
 */
package com.velvefen.focus.image.imageUploader;

import android.content.Context;

import com.velvefen.focus.image.Base64BitmapUtil;
import com.velvefen.focus.image.imageGetter.IGetImage;
import com.velvefen.focus.image.imageGetter.ImageGetterFactory;
import com.velvefen.focus.network.HttpCallBack;

import java.util.List;

public class ImageUploader {
    /**
     * Shared by every upload this instance starts, and released by destroy.
     */
    private final UploadImgModel uploadImgModel = new UploadImgModel();

    public void uploadImageFromCamera(Context context, IImageUploader imageUploader) {
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.CAMERA, context).getImage(new IGetImage() {
            @Override
            public void onSuccess(List<String> outfiles) {
                imageUploader.onStart();

                // Only the first returned path is uploaded.
                String base64 = Base64BitmapUtil.imageToBase64(outfiles.get(0));

                // The data URI prefix always declares JPEG, whatever the source file.
                uploadImgModel.uploadImg("data:image/jpg;base64," + base64, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        imageUploader.onSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        imageUploader.onFinish();
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                imageUploader.onFail(msg);
                imageUploader.onFinish();
            }
        });
    }

    public void uploadImageFromAlbum(Context context, int maxCount, IImageUploader imageUploader) {
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.ALBUM, context).getImage(maxCount, new IGetImage() {
            @Override
            public void onSuccess(List<String> outfiles) {
                imageUploader.onStart();
                // Both counters live in one-element arrays so the anonymous callbacks below can
                // update them. onFinish fires when the finished count reaches the list size, for
                // example after the third of three uploads, in whichever order they complete.
                int[] num = {outfiles.size()};

                int[] completeNum = {0};

                // All uploads start at once without waiting for earlier ones, and each success is
                // relayed as it arrives. With an empty list nothing starts and the count check
                // never runs.
                for (String src : outfiles) {
                    String base64 = Base64BitmapUtil.imageToBase64(src);
                    uploadImgModel.uploadImg("data:image/jpg;base64," + base64, new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            imageUploader.onSuccess(data);
                        }

                        @Override
                        public void onFinish() {
                            completeNum[0]++;
                            if (completeNum[0] == num[0]) {
                                imageUploader.onFinish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
                imageUploader.onFail(msg);
                imageUploader.onFinish();
            }
        });
    }

    /**
     * Forwards to the model that both upload methods share.
     */
    public void destroy(){
        uploadImgModel.destroy();
    }
}
