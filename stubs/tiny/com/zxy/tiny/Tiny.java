// Stands in for the Tiny image compression library (com.zxy.tiny): compresses image files into JPEG files
// of about the asked size in its compress directory, off the main thread, and reports on the main thread.
package com.zxy.tiny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Tiny {
    /** Longest side, in pixels, a decoded image is brought down to before compressing. */
    private static final int MAX_SIDE = 1280;
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Compress directory under the application's cache dir (the app does not hand Tiny a context). */
    static File getCompressDirectory() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            File dir = new File(context.getCacheDir(), "tiny");
            dir.mkdirs();
            return dir;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void clearCompressDirectory() {
        File[] files = getCompressDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public BatchFileCompressEngine source(String[] files) {
        return new BatchFileCompressEngine(files);
    }

    /**
     * Only the target size is kept here, while Tiny's options class also carries settings such as
     * quality and the output file.
     */
    public static class FileCompressOptions {
        /** Wanted size of each output file in KB. */
        public float size;
    }

    public interface FileBatchCallback {
        void callback(boolean isSuccess, String[] outfile, Throwable t);
    }

    public static class BatchFileCompressEngine {
        private final String[] files;
        private FileCompressOptions options;

        BatchFileCompressEngine(String[] files) {
            this.files = files;
        }

        public BatchFileCompressEngine batchAsFile() {
            return this;
        }

        public BatchFileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void batchCompress(FileBatchCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    String[] outfiles = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        outfiles[i] = compress(files[i], options.size);
                    }
                    main.post(() -> callback.callback(true, outfiles, null));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> callback.callback(false, null, e));
                }
            }, "tiny-compress").start();
        }
    }

    private static String compress(String path, float sizeKb) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 76;
        while (true) {
            Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true) : bitmap;
            bytes.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (scaled != bitmap) {
                scaled.recycle();
            }
            // Lower the quality first, then the dimensions, until the file fits the asked size.
            if (bytes.size() <= sizeKb * 1024 || scale < 0.05f) {
                break;
            } else if (quality > 30) {
                quality -= 10;
            } else {
                scale *= 0.8f;
            }
        }
        bitmap.recycle();
        File outfile = new File(getCompressDirectory(), System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(outfile)) {
            bytes.writeTo(out);
        }
        return outfile.getPath();
    }

    /** Decodes from a stream: BitmapFactory.decodeFile's close fails under Robolectric on newer JDKs. */
    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
