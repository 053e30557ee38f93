/*
 * Config reply (/v2/sdk/config): gift_enable, has_gift. The no-arg form is the empty default.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseCondDesc extends ResponseBase {

    /**
     * Both flags are false for the empty default, when code is not 0, and when a key is missing.
     */
    private boolean giftEnable;
    private boolean hasGift;

    /**
     * 空的默认配置
     */
    public ResponseCondDesc() {
    }

    public ResponseCondDesc(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optBoolean returns false for an absent key, so a missing switch reads as off.
        giftEnable = data.optBoolean("gift_enable");
        hasGift = data.optBoolean("has_gift");
    }

    /**
     * Reports gift_enable only; has_gift is read separately through hasGift.
     */
    public boolean isEnabled() {
        return giftEnable;
    }

    public boolean hasGift() {
        return hasGift;
    }
}
