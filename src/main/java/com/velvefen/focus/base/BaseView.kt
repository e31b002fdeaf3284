/*
 * Default UI helpers for views: a wait dialog shown through the host AppCompatActivity, its
 * dismissal, finishing and toasts. showProgressDialog shows nothing for implementors that are
 * neither AppCompatActivity nor BaseFragment, and finishActivity requires an AppCompatActivity.
 */
package com.velvefen.focus.base

import androidx.appcompat.app.AppCompatActivity

import com.velvefen.focus.utils.ToastUtils
import com.kongzue.dialog.v3.WaitDialog

interface BaseView {

    //默认实现显示进度条
    fun showProgressDialog() {
        if (this is AppCompatActivity) {
            WaitDialog.show(this,null)
        }

        if (this is BaseFragment<*, *>) {
            WaitDialog.show(this.mActivity as AppCompatActivity,null)
        }
    }

    //关闭进度条
    fun dismissProgressDialog(){
        WaitDialog.dismiss()
    }

    fun finishActivity(){
        (this as AppCompatActivity).finish()
    }

    fun toast(
        s: String
    ){
        ToastUtils.toast(s)
    }
}
