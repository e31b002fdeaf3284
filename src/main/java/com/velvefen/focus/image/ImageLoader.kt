package com.velvefen.focus.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    /**
     * Loads a URL into the view with Glide, showing placeholderRes while loading and on failure.
     */
    fun loadImageFromHttp(context: Context, url: String, placeholderRes: Int, imageView: ImageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView)
    }
}
