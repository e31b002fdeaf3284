/*
 * Converts between image files, base64 text and bitmaps, using Android's Base64 codec and
 * BitmapFactory.
 */
package com.velvefen.focus.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File

object Base64BitmapUtil {
    /**
     * The file's bytes as raw base64, without a data-URI prefix.
     */
    @JvmStatic
    fun imageToBase64(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    fun base64ToBitmap(base64: String): Bitmap {
        // DEFAULT decoding also accepts unwrapped text, so output of imageToBase64 decodes here.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
