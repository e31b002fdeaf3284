/*
 * Screen callbacks the presenter uses for the captcha image and the SMS cooldown.
 */
package com.velvefen.focus.ui.signUp

import com.velvefen.focus.base.BaseView

interface SignUpView : BaseView {

    fun showImageVerify(base64: String)

    fun countDown()
}
