/*
 * Result sink for image getters: output file paths, or a failure message.
 */
package com.velvefen.focus.image.imageGetter;

import java.util.List;

public interface IGetImage {
    void onSuccess(List<String> outfiles);

    void onFail(String msg);
}
