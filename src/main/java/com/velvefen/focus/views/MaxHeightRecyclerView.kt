/*
 * Reads android:maxHeight once at construction and caps the height spec in onMeasure; 0 or unset
 * leaves measuring untouched.
 */
package com.velvefen.focus.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that grows with its rows up to the android:maxHeight set in its layout.
 */
class MaxHeightRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val maxHeight: Int

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
        maxHeight = a.getDimensionPixelSize(0, 0)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Caps when the parent gives no limit or one above maxHeight; for example, 800 px offered
        // with maxHeight 500 becomes AT_MOST 500.
        val capped = maxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightSpec) > maxHeight)
        super.onMeasure(widthSpec, if (capped) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec)
    }
}
