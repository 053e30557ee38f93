/*
 * Rebate receive / exchange / alipay-auth reply: amount, message.
 */
package com.obmetro.sdk.entity.rebate.response;

import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class RebateReceiveResponse extends ResponseBase {

    /**
     * Both fields stay null unless code is 0; for a present reply, optString turns a missing key
     * into an empty string.
     */
    private String amount;
    private String message;

    public RebateReceiveResponse(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        amount = data.optString("amount");
        message = data.optString("message");
    }

    /**
     * Never returns null, so callers get an empty string after a failed reply.
     */
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
