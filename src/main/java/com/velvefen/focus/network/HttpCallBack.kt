/*
 * Base class for request callbacks: subclasses must implement onSuccess, while the start, finish
 * and failure hooks do nothing by default.
 */
package com.velvefen.focus.network

import com.velvefen.focus.network.exception.NetErrorException

/**
 * 网络请求回调
 **/
abstract class HttpCallBack<T> {

    abstract fun onSuccess(res: T)

    open fun onStart() {

    }

    open fun onFinish() {

    }

    open fun onFail(error: NetErrorException) {

    }
}
