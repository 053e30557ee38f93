/*
 * The H5 page URL.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class H5UrlRequest extends BaseRequest {

    /**
     * Needs only the common fields; the path alone selects what the server returns.
     */
    public H5UrlRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/h5_url");
    }
}
