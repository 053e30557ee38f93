/*
 * Stand-in for the customer-service chat SDK's UnicornImageLoader: the image loader the app hands
 * to the SDK (see GlideImageLoader).
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
