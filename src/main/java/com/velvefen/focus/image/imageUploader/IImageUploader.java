/*
 * Progress hooks for an upload: start, each uploaded result or error, then finish.
 */
package com.velvefen.focus.image.imageUploader;

public interface IImageUploader {
    void onStart();

    void onSuccess(String src);

    void onFail(String err);

    void onFinish();
}
