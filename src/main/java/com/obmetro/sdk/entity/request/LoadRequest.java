/*
 * Loads the current user's content.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class LoadRequest extends BaseRequest {

    /**
     * The user is identified through the common uid and token fields; no other parameter is added.
     */
    public LoadRequest(Context context) {
        super(context, "https://api.sdk.example/v2/user/load");
    }
}
