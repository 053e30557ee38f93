/*
 * A request to the SDK's server: its full URL and its form parameters. Every request carries the
 * common parameters (game id, device id, uid, login token, time); subclasses fix their URL and add
 * their own. Where the manifest's meta-data OK_API_HOST is set, it replaces the server's address.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;
import android.text.TextUtils;

import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.AccountUtil;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.helper.MetadataHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseRequest {

    private static final String API_HOST = "https://api.sdk.example";

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(Context context, String url) {
        this.url = url;
        String host = MetadataHelper.getString(context, "OK_API_HOST");
        if (!TextUtils.isEmpty(host)) {
            this.url = url.replace(API_HOST, host);
        }
        put("game_id", MetadataHelper.getString(context, "OK_GAME_ID"));
        String deviceId = SharedPreferenceUtil.getOaId(context);
        put("device_id", TextUtils.isEmpty(deviceId) ? SharedPreferenceUtil.getImei(context) : deviceId);
        put("uid", DataCacheHandler.getUserId());
        put("token", AccountUtil.getLoginToken(context));
        put("time", System.currentTimeMillis() / 1000);
    }

    protected void put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
