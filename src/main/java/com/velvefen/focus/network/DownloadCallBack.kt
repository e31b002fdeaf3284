package com.velvefen.focus.network

/**
 * 下载回调
 **/
abstract class DownloadCallBack<T> : HttpCallBack<T>() {
    /**
     * 下载进度
     */
    open fun onProgress(progress: Int) {

    }
}
