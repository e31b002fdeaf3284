/*
 * Source of images reported through IGetImage; one overload also takes a maximum count.
 */
package com.velvefen.focus.image.imageGetter;

public interface IImageGetter {
    void getImage(IGetImage callback);
    void getImage(int maxCount, IGetImage callback);
}
