/*
 * Stand-in for the customer-service chat SDK's ImageLoaderListener: the result of an image load.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable exception);
}
