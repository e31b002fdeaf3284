// Stands in for GalleryFinal's entry class (cn.finalteam.galleryfinal): opens the system camera or picker
// through PhotoPickActivity and hands the chosen file paths to the caller's callback.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.List;

public class GalleryFinal {
    private static volatile CoreConfig coreConfig;
    static int requestCode;
    static FunctionConfig functionConfig;
    private static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Holds the camera captures and the copies of picked images. */
    static File getCacheDir() {
        File dir = new File(coreConfig.getContext().getCacheDir(), "galleryfinal");
        dir.mkdirs();
        return dir;
    }

    public static void cleanCacheFile() {
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback resultCallback, boolean camera) {
        requestCode = code;
        functionConfig = config;
        callback = resultCallback;
        Context context = coreConfig.getContext();
        context.startActivity(new Intent(context, PhotoPickActivity.class)
                .putExtra(PhotoPickActivity.EXTRA_CAMERA, camera)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Called by PhotoPickActivity once: the chosen photos, or errorMsg when there are none. */
    static void deliver(List<PhotoInfo> photos, String errorMsg) {
        OnHanlderResultCallback resultCallback = callback;
        callback = null;
        if (resultCallback == null) {
            return;
        }
        if (photos.isEmpty()) {
            resultCallback.onHanlderFailure(requestCode, errorMsg);
        } else {
            resultCallback.onHanlderSuccess(requestCode, photos);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
