/*
 * The content of one message.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class MessageDetailRequest extends BaseRequest {

    public MessageDetailRequest(Context context, String id) {
        super(context, "https://api.sdk.example/v2/message/detail");
        // id comes after the common fields; a null id is sent as an empty string.
        put("id", id);
    }
}
