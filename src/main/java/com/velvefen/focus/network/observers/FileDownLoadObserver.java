/*
 * Receives one downloaded result from an RxJava stream and passes it to abstract success and
 * failure hooks that a subclass supplies. saveFile streams an OkHttp response body to disk in
 * reads of up to 1024 bytes and reports percentage progress through onProgress. The download
 * pipeline calls saveFile to produce the File that later reaches onNext and so onDownLoadSuccess.
 */
package com.velvefen.focus.network.observers;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Source;

public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    /**
     * 下载成功
     */
    public abstract void onDownLoadSuccess(T t);

    /**
     * 下载失败
     */
    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * 下载进度
     *
     * @param progress 进度
     * @param total    文件总大小
     */
    public abstract void onProgress(int progress, long total);


    /**
     * Left empty because completion carries no data; the result has already arrived through
     * onNext.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Errors from the request or from saveFile both end up here.
        onDownLoadFail(e);
    }

    /**
     * Creates the directory if it is missing, then writes the body to destDirName/destFileName,
     * which is created or overwritten, and returns that File.
     */
    public File saveFile(final ResponseBody body, String destDirName, String destFileName) throws IOException {

        long len;
        File dir = new File(destDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = dir + "/" + destFileName;
        File destFile = new File(filePath);
        //已下载字节
        long downloadByteSize = 0;
        //总字节
        long totalByteSize = body.contentLength();

        Source source = body.source();
        try {
            // The sink and buffer close through try-with-resources, and the outer finally closes
            // the body's source even when a read or write throws, so the IOException still reaches
            // the caller.
            try (Sink sink = Okio.sink(destFile);
                 Buffer buffer = new Buffer()) {

                while ((len = source.read(buffer, 1024)) != -1) {
                    downloadByteSize += len;
                    // write moves exactly the len bytes just read from the buffer into the file.
                    sink.write(buffer, len);
                    buffer.clear();
                    // Progress is a whole percentage: 512 of 2048 bytes gives 512*100/2048 = 25.
                    // It is reported on whatever thread runs saveFile, and only when the length
                    // is known (a chunked body reports -1).
                    if (totalByteSize > 0) {
                        onProgress((int) (downloadByteSize * 100 / totalByteSize), totalByteSize);
                    }
                }
                sink.flush();
                return destFile;
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }

}
