/*
 * Downloads a URL through Retrofit and hands the result to a FileDownLoadObserver. The request
 * runs on the IO scheduler, and the observer's own saveFile writes the body on a computation
 * thread. The resulting File, or any error, is then delivered on the Android main thread. Each
 * call builds a new OkHttp client and Retrofit instance and stores them in the static fields.
 */
package com.velvefen.focus.network.utils;

import com.velvefen.focus.R;
import com.velvefen.focus.application.VelvefenApplication;
import com.velvefen.focus.network.apis.UpdateApi;
import com.velvefen.focus.network.observers.FileDownLoadObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadUtils {
    private static OkHttpClient okHttpClient;
    private static GsonConverterFactory gsonConverterFactory;
    private static RxJava2CallAdapterFactory rxJavaCallFactory;
    private static Retrofit retrofit;

    public static void downloadFile(String url, String dirName, String fileName, FileDownLoadObserver<File> downloadObserver) {
        gsonConverterFactory = GsonConverterFactory.create();
        rxJavaCallFactory = RxJava2CallAdapterFactory.create();
        // Connecting and each individual read time out after 20 seconds; the read limit is per
        // read, so a long download that keeps receiving data is not cut off by it.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // The base URL is read from the application's string resources, so VelvefenApplication
        // must already have an instance when this runs.
        retrofit = new Retrofit.Builder()
                .baseUrl(VelvefenApplication.Companion.getInstance().getResources().getString(R.string.base_url))
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallFactory)
                .build();
        retrofit.create(UpdateApi.class)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody)
                            throws IOException {
                        return downloadObserver.saveFile(responseBody, dirName, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadObserver);
    }

}
