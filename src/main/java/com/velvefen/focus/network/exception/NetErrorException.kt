package com.velvefen.focus.network.exception

import java.io.IOException

/**
 * A failed call with its code: the server's own code and message, or a local code (1 unknown host,
 * 0 parse error, 6 timeout, 7 connect failure, -99 unknown) with a message for the user.
 */
class NetErrorException private constructor(
    override val message: String,
    val errorCode: Int,
    val response: String?,
    cause: Throwable?
) : IOException(message, cause) {

    constructor(message: String?, errorCode: Int, response: String?) :
            this(message ?: messageOf(errorCode), errorCode, response, null)

    constructor(cause: Throwable, errorCode: Int) : this(messageOf(errorCode), errorCode, null, cause)

    companion object {
        private fun messageOf(errorCode: Int) = when (errorCode) {
            1 -> "网络连接失败，请检查网络"
            0 -> "数据解析异常"
            6 -> "连接超时"
            7 -> "连接服务器失败"
            else -> "未知错误"
        }
    }
}
