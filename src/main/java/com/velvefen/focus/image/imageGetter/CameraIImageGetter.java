/*
 * Takes a photo with the camera and hands back the path of a compressed copy. getImage asks for
 * the camera permission and, once it is granted, takePhoto opens the camera without cropping.
 * takePhoto then gathers the returned photo paths and batch-compresses them with Tiny. It reports
 * the output paths, or a fixed error message, to the IGetImage callback.
 */
package com.velvefen.focus.image.imageGetter;

import android.content.Context;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zxy.tiny.Tiny;

import java.util.Arrays;
import java.util.List;

public class CameraIImageGetter implements IImageGetter {

    private Context context;

    public CameraIImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public void getImage(IGetImage callback) {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.CAMERA)
                .onGranted(permissions -> takePhoto(callback))
                .start();
    }

    @Override
    public void getImage(int maxCount, IGetImage callback) {
        // The count argument is not passed on, so both overloads go through the same permission
        // and camera path.
        getImage(callback);
    }


    private void takePhoto(IGetImage callback) {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCrop(false)
                .setForceCrop(false)
                .build();
        GalleryFinal.openCamera(1, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                // The camera result arrives as a list, as the gallery's does, so it is turned into
                // a path array for Tiny's batch source.
                String[] srcList = new String[list.size()];
                for (int index = 0; index < list.size(); ++index) {
                    srcList[index] = list.get(index).getPhotoPath();
                }
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.size = 100;
                // isSuccess false sends the fixed failure message; otherwise the compressed paths
                // go back as a list.
                Tiny.getInstance().source(srcList).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, t) -> {
                    if (!isSuccess) {
                        callback.onFail("上传失败，请稍后重试…");
                    } else {
                        callback.onSuccess(Arrays.asList(outfile));
                    }
                });
            }

            @Override
            public void onHanlderFailure(int i, String s) {

            }
        });
    }


}
