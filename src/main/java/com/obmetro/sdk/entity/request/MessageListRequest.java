/*
 * The role's message list.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

public class MessageListRequest extends BaseRequest {

    public MessageListRequest(Context context, String roleId) {
        super(context, "https://api.sdk.example/v2/message/list");
        // role_id is the only field added; the user and game come from the common fields.
        put("role_id", roleId);
    }
}
