/*
 * Builds a 200 ms rotation animator for a view between two angles in degrees; the caller starts
 * it.
 */
package com.velvefen.focus.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object AnimUtils {
    fun createRotateAnimator(target: View, from: Float, to: Float): Animator =
        ObjectAnimator.ofFloat(target, "rotation", from, to).setDuration(200)
}
