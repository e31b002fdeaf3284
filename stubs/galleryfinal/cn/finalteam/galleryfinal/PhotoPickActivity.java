// Stands in for GalleryFinal's gallery and camera screens: a transparent activity that starts the system
// camera (into a new MediaStore image) or the system image picker for a result, copies the image(s), unless
// already a file, into GalleryFinal's cache dir and passes the file paths to GalleryFinal's callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    private static final String KEY_OUTPUT = "output";

    /** The camera's output image, removed from MediaStore once copied; null when picking. */
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(KEY_OUTPUT);
            output = path == null ? null : Uri.parse(path);
            return;
        }
        try {
            Intent intent;
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                // A content Uri: a file:// output is turned into a MediaStore scan for apps targeting < 30.
                output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, GalleryFinal.functionConfig.getMaxSize() > 1);
            }
            startActivityForResult(intent, GalleryFinal.requestCode);
        } catch (RuntimeException e) {
            // no camera or picker app, or no right to add an image
            finish();
            GalleryFinal.deliver(new ArrayList<>(), String.valueOf(e.getMessage()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (output != null) {
            outState.putString(KEY_OUTPUT, output.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        List<PhotoInfo> photos = new ArrayList<>();
        String errorMsg = "cancelled";
        try {
            if (resultCode == RESULT_OK && output != null) {
                photos.add(new PhotoInfo(toPath(output)));
            } else if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                int count = clip != null ? clip.getItemCount() : data.getData() != null ? 1 : 0;
                for (int i = 0; i < count && photos.size() < GalleryFinal.functionConfig.getMaxSize(); i++) {
                    photos.add(new PhotoInfo(toPath(clip != null ? clip.getItemAt(i).getUri() : data.getData())));
                }
            }
        } catch (IOException | RuntimeException e) {
            photos.clear();
            errorMsg = String.valueOf(e.getMessage());
        }
        if (output != null) {
            getContentResolver().delete(output, null, null);
        }
        GalleryFinal.deliver(photos, errorMsg);
    }

    /** A file:// image is used where it is; any other is copied into the cache dir (an empty one fails). */
    private String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(GalleryFinal.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        if (file.length() == 0) {
            throw new IOException("empty image");
        }
        return file.getPath();
    }
}
