package com.velvefen.focus.base

import androidx.viewbinding.ViewBinding

/**
 * Activity base with a presenter, which subclasses assign in initVariables; it is destroyed with
 * the activity.
 */
abstract class BaseActivity<VB : ViewBinding, P : BasePresenter<*, *>> : BaseActivityNoP<VB>() {
    lateinit var presenter: P

    override fun onDestroy() {
        if (this::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }
}
