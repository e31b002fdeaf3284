package com.velvefen.focus.utils

import com.aliyun.sls.android.sdk.LOGClient
import com.aliyun.sls.android.sdk.model.Log

/**
 * Posts logs to the remote log service.
 */
object AliyunLogUtil {
    // Logstore of the HTTP errors the app cannot classify
    private const val HTTP_EXCEPTION_STORE = "http_exception"

    fun uploadHTTPExceptionLog(log: Log) {
        LOGClient.postLog(HTTP_EXCEPTION_STORE, log)
    }
}
