package com.velvefen.focus.views

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import com.velvefen.focus.R

/**
 * A progress dialog whose content is the dialog_loading layout instead of the stock spinner and
 * message. The layout is set by id so its fixed size is kept.
 */
class LoadingDialog(context: Context, themeResId: Int) : ProgressDialog(context, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
    }
}
