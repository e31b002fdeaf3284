/*
 * Adds the two callbacks FindPasswordPresenter needs beyond BaseView.
 */
package com.velvefen.focus.ui.findPwd

import com.velvefen.focus.base.BaseView

interface FindPasswordView : BaseView {
    fun showImageVerify(base64: String)

    fun countDown()
}
