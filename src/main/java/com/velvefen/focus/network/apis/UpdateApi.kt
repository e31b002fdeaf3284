/*
 * Fetches from absolute URLs given on each call: checkVersion emits a single JSONObject, and
 * downloadFile streams the raw body without buffering it in memory.
 */
package com.velvefen.focus.network.apis

import com.alibaba.fastjson.JSONObject
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UpdateApi {

    @GET
    fun checkVersion(@Url url: String): Single<JSONObject>

    @GET
    @Streaming
    fun downloadFile(@Url url: String): Observable<ResponseBody>
}
