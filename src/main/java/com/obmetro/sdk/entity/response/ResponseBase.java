/*
 * Parses a server reply {"code":0,"msg":"...","data":{...}} in its constructor: code 0 hands the
 * data to parseData and then reports success to the model; another code reports that code and
 * message; no reply or one that cannot be parsed reports a network failure. Subclasses read their
 * fields in parseData, so they must not give their fields initial values.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public abstract class ResponseBase {

    private int code;
    private String msg;

    /**
     * 空的默认数据，不解析也不回调
     */
    protected ResponseBase() {
    }

    public ResponseBase(ModelCallback model, String result) {
        try {
            JSONObject json = new JSONObject(result);
            code = json.getInt("code");
            msg = json.optString("msg");
            if (code == 0) {
                JSONObject data = json.optJSONObject("data");
                parseData(data == null ? new JSONObject() : data);
            }
        } catch (Exception e) {
            model.onFail(OkError.getNetworkFail());
            return;
        }
        if (code == 0) {
            model.onSuccess(this);
        } else {
            model.onFail(new OkError(code, msg));
        }
    }

    protected abstract void parseData(JSONObject data);

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
