/*
 * Gets one or more pictures from the device gallery and hands back the paths of compressed copies.
 * getImage first asks for the storage permission group. Only once it is granted does
 * selectFromAlbum open the multi-select picker, collect the chosen paths and batch-compress them
 * with Tiny. It then reports the compressed file paths, or a fixed error message, to the IGetImage
 * callback.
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

public class AlbumIImageGetter implements IImageGetter {

    private final Context context;

    public AlbumIImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public void getImage(IGetImage callback) {
        // Single-image requests take the same path with a maximum of one selection.
        getImage(1, callback);
    }

    @Override
    public void getImage(int maxCount, IGetImage callback) {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> selectFromAlbum(callback, maxCount))
                .start();
    }

    /**
     * maxCount caps how many pictures the picker lets the user select; cropping is switched off
     * both as an option and as a requirement.
     */
    private void selectFromAlbum(IGetImage callback, int maxCount) {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCrop(false)
                .setForceCrop(false)
                .setMutiSelectMaxSize(maxCount)
                .build();
        GalleryFinal.openGalleryMuti(1, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                // The picked paths are copied into an array in list order because Tiny's source
                // takes them here as one batch.
                String[] srcList = new String[list.size()];
                for (int index = 0; index < list.size(); ++index) {
                    srcList[index] = list.get(index).getPhotoPath();
                }

                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.size = 100;
                // A single isSuccess flag covers the whole batch: false reports the fixed message,
                // true sends the output paths back as a list.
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
