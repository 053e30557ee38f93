/*
 * Rebate download reply (/v2/rebate/download): url.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseRebateDownload extends ResponseBase {

    private String url;

    public ResponseRebateDownload(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // optString leaves "" when url is missing, so getUrl returns "" both then and before
        // parsing; an empty result means there is no link.
        url = data.optString("url");
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
