package com.velvefen.focus.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * GalleryFinal's image loader, backed by Glide. The local files are not put in Glide's disk cache.
 */
public class GlideImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    /** Set by the first display; clearMemoryCache has nothing to clear before that. */
    private transient Context context;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        context = activity.getApplicationContext();
        Glide.with(activity)
                .load(new File(path))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Context appContext = context;
        if (appContext != null) {
            // Glide clears its memory cache only on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Glide.get(appContext).clearMemory());
        }
    }
}
