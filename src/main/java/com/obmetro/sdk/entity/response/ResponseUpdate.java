/*
 * Update check reply (/v2/sdk/update): force_update, download_url.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONObject;

public class ResponseUpdate extends ResponseBase {

    private boolean forceUpdate;
    private String downloadUrl;

    public ResponseUpdate(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing force_update reads as false, so ForceUpdateChecker takes the onContinue path
        // instead of showing its dialog.
        forceUpdate = data.optBoolean("force_update");
        downloadUrl = data.optString("download_url");
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Returns "" when download_url is absent or when parsing has not run, never null.
     */
    public String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }
}
