/*
 * Builds one Retrofit client for the app and hands out API proxies from it. init(baseUrl) must run
 * first: it builds an OkHttpClient with 20-second timeouts and a header interceptor, keeps that
 * client in okHttpClient, and stores the Retrofit instance on the lazily created singleton.
 * service() and getApi() read that Retrofit and throw IllegalStateException while it is still
 * null, and getApi() also caches its Api proxy. cancelCalls() cancels the running calls of the
 * stored OkHttpClient.
 */
package com.velvefen.focus.network

import android.text.TextUtils
import com.velvefen.focus.R
import com.velvefen.focus.application.VelvefenApplication
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.network.apis.Api
import com.velvefen.focus.network.convert.HandlerErrorGsonConverterFactory
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.utils.CommonUtils
import com.velvefen.focus.utils.LogUtil
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Retrofit封装类
 */
class RetrofitWrap private constructor() {

    companion object {
        /**
         * Filled by getApi() on first use and returned on every later call.
         */
        private var apiInstance: Api? = null
        val api: Api
            /**
             * The JVM name apiProperty keeps this getter from clashing with the companion's own
             * getApi() method.
             */
            @JvmName("apiProperty") get() = getApi()
        /**
         * Created on first access under a lock; only wrap reads it.
         */
        private val instance: RetrofitWrap by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitWrap()
        }

        /**
         * Set by createOkHttpClient(); it stays null until init() runs, and until then
         * cancelCalls() does nothing.
         */
        private var okHttpClient: OkHttpClient? = null

        private fun createOkHttpClient(): OkHttpClient {
            //OkhttpClient
            val httpClient = OkHttpClient.Builder()
            // Connecting and reading each give up after 20 seconds; retryOnConnectionFailure lets
            // OkHttp retry a failed connection attempt.
            httpClient.connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor())
                .retryOnConnectionFailure(true)
            okHttpClient = httpClient.build()

            return okHttpClient!!
        }

        private class HeaderInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                //全局注入token
                if (TextUtils.isEmpty(GlobalVariables.token)) {
                    GlobalVariables.token = SharedPreferenceUtil.getString("token")
                }
                //全局注入OEM
                if (TextUtils.isEmpty(GlobalVariables.OEM)) {
                    GlobalVariables.OEM =
                        VelvefenApplication.instance.getString(R.string.OEM)
                }
                //全局注入版本号
                if (TextUtils.isEmpty(GlobalVariables.versionName)) {
                    GlobalVariables.versionName = CommonUtils.getVerName()
                }
                //全局注入包名
                if (TextUtils.isEmpty(GlobalVariables.packageName)) {
                    GlobalVariables.packageName = CommonUtils.getPackageName()
                }

                // addHeader appends rather than replaces, so a request that already carries one of
                // these headers ends up with both values.
                val headerRequest =
                    request.newBuilder().addHeader("Authorization", "Bearer " + GlobalVariables.token)
                        .addHeader("Device", "Android")
                        .addHeader("Version", GlobalVariables.versionName)
                        .addHeader("PackageName", GlobalVariables.packageName)
                        .addHeader("OEM", GlobalVariables.OEM).build()
                return chain.proceed(headerRequest)
            }

        }

        private class LoggingInterceptor : Interceptor {

            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val requestStartTime = System.currentTimeMillis()
                LogUtil.d("HTTP", "发送请求 \n$request")
                val response = chain.proceed(request)
                // The measured time covers the whole rest of the chain, including the network
                // round trip.
                val requestEndTime = System.currentTimeMillis()
                // peekBody copies at most this many bytes, 1 MiB, for the log, so the caller can
                // still read the full response body.
                val maxReadBytes = (1024 * 1024).toLong()
                val jsonResultPeekBody = response.peekBody(maxReadBytes)
                LogUtil.d(
                    "HTTP",
                    "\n接收响应：[" + response.request().url() + "]\n返回json:\n" + jsonResultPeekBody.string() + "\n[" + (requestEndTime - requestStartTime) + "ms]"
                )
                return response
            }

        }

        /**
         * 初始化Retrofit-Client
         */
        fun init(baseUrl: String) {
            // Retrofit rejects a base URL whose path doesn't end in "/", and the relative paths in
            // Api are resolved against it. Each call builds a new OkHttpClient and replaces the
            // stored one.
            wrap.retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient())
                .addConverterFactory(HandlerErrorGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        /**
         * Routes every access through the lazy singleton, so the Retrofit built by init() is
         * shared by all callers.
         */
        private val wrap: RetrofitWrap
            get() = instance

        /**
         * Creates a new proxy for the given interface on every call, unlike getApi(), which caches
         * its proxy.
         */
        fun <T> service(service: Class<T>): T {
            if (wrap.retrofit == null) {
                throw IllegalStateException("请先调用RetrofitWrap.init()方法进行初始化")
            }
            return wrap.retrofit!!.create(service)
        }

        fun getApi(): Api {
            if (wrap.retrofit == null) {
                throw IllegalStateException("请先调用RetrofitWrap.init()方法进行初始化")
            }
            if (apiInstance == null) {
                apiInstance = wrap.retrofit!!.create(Api::class.java)
            }
            return apiInstance!!
        }

        /**
         * Only calls already running on the dispatcher are cancelled; calls still waiting in its
         * queue are not touched.
         */
        fun cancelCalls() {
            val runningCalls = okHttpClient?.let {
                it.dispatcher()?.runningCalls()
            }
            runningCalls?.let {
                for (call in it) {
                    call.cancel()
                }
            }
        }
    }

    /**
     * Written only by init(); null means the client has not been set up yet.
     */
    private var retrofit: Retrofit? = null


}
