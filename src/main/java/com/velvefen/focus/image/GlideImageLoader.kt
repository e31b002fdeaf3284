/*
 * Lets GalleryFinal show picked images through Glide, loading each one from its local file path
 * into the given view.
 */
package com.velvefen.focus.image

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

/**
 * GalleryFinal's image loader, backed by Glide.
 */
class GlideImageLoader : cn.finalteam.galleryfinal.ImageLoader {
    override fun displayImage(activity: Activity, path: String, imageView: ImageView, defaultDrawable: Drawable?, width: Int, height: Int) {
        // defaultDrawable, width and height are not passed on to Glide.
        Glide.with(activity).load(File(path)).into(imageView)
    }
}
