/*
 * Base RxJava observer for network calls that sends every outcome through onFinish and then either
 * onSuccess or onFail. onError maps the throwable's type to a numeric error code, wrapped in a
 * NetErrorException. Only errors that fall into the unknown code -99 are reported to the remote
 * log service. By default onFail shows a toast with the error message.
 */
package com.velvefen.focus.network.observers

import com.aliyun.sls.android.sdk.model.Log
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.network.exception.NetErrorException
import com.velvefen.focus.utils.AliyunLogUtil
import com.velvefen.focus.utils.CommonUtils
import com.velvefen.focus.utils.ToastUtils
import io.reactivex.observers.ResourceObserver
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException

abstract class ApiSubscriber<T> : ResourceObserver<T>() {
    /**
     * onFinish runs before onSuccess on every emission, so a stream that emits several items calls
     * onFinish once per item.
     */
    override fun onNext(res: T & Any) {
        onFinish()
        onSuccess(res)
    }

    protected abstract fun onSuccess(res: T)

    protected open fun onFail(error: NetErrorException) {
        ToastUtils.toast(error.message)
    }

    protected open fun onFinish() {}
    override fun onError(e: Throwable) {
        onFinish()
        val error: NetErrorException
        if (e is NetErrorException) {
            // An incoming NetErrorException is rebuilt from its message, code and response rather
            // than passed through as it is.
            error = NetErrorException(e.message, e.errorCode, e.response)
        } else if (e is UnknownHostException) {
            error = NetErrorException(e, 1)
        } else if (e is JSONException || e is JsonParseException || e is JsonSyntaxException) {
            error = NetErrorException(e, 0)
        } else if (e is SocketTimeoutException) {
            error = NetErrorException(e, 6)
        } else if (e is ConnectException) {
            error = NetErrorException(e, 7)
        } else {
            error = NetErrorException(e, -99) // 未知错误
        }
        // Any exception while building or uploading the log is swallowed, so onFail below is still
        // reached.
        try {
            // Unknown errors are reported to the remote log service
            if (error.errorCode == -99) {
                val log = Log()
                log.PutContent("time", CommonUtils.getTime())
                val sb = StringBuilder()
                // Each frame becomes a tab-indented "at" line, like a printed Java stack trace;
                // the exception message itself is not included.
                for (element in e.stackTrace) {
                    sb.append("\tat ")
                        .append(element.toString())
                        .append("\n")
                }
                log.PutContent("exception", sb.toString())
                log.PutContent("phone_version", CommonUtils.getPhoneVersion())
                log.PutContent("user_tel", GlobalVariables.user?.tel)
                log.PutContent("app_info", CommonUtils.getAppInfo())
                AliyunLogUtil.uploadHTTPExceptionLog(log)
            }
        } catch (ex: Exception) {
            // ignore
        }
        onFail(error)
    }

    /**
     * onFinish is tied only to onNext and onError, so a stream that completes without emitting
     * never triggers it.
     */
    override fun onComplete() {}
}
