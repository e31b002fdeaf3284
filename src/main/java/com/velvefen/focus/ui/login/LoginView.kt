/*
 * Callbacks that LoginPresenter uses to show agreements and report login success.
 */
package com.velvefen.focus.ui.login

import com.velvefen.focus.base.BaseView
import com.velvefen.focus.model.Agreement

interface LoginView : BaseView {
    fun showAgreementDialog(agreements: List<Agreement>)

    fun loginSuc()
}
