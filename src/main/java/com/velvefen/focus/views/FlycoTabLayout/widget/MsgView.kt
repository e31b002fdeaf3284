/*
 * Badge text view whose background is a GradientDrawable filled with the main colour; a 100 dp
 * corner radius is larger than half of a usual badge height, so the ends are drawn fully round.
 */
package com.velvefen.focus.views.FlycoTabLayout.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.velvefen.focus.R

/**
 * A badge: a TextView on a round background in the main colour.
 */
class MsgView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        background = GradientDrawable().apply {
            cornerRadius = 100 * resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, R.color.main))
        }
    }
}
