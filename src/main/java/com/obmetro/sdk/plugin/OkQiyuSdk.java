/*
 * The customer-service chat (Unicorn): init sets it up with the app key from the QIYU_APPKEY
 * meta-data and GlideImageLoader; openService gives it the current user (or none, for a guest)
 * and, once that is accepted (OpenOnSuccess), openQiyu opens the chat.
 */
package com.obmetro.sdk.plugin;

import android.content.Context;

import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.GlideImageLoader;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.MetadataHelper;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OkQiyuSdk {

    private static final String TITLE = "在线客服";
    private static final OkQiyuSdk INSTANCE = new OkQiyuSdk();

    private OkQiyuSdk() {
    }

    public static OkQiyuSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Unicorn.init(context, MetadataHelper.getString(context, "QIYU_APPKEY"), new YSFOptions(), new GlideImageLoader(context));
    }

    /**
     * 以当前用户打开客服
     */
    public void openService(Context context) {
        if (!DataCacheHandler.isLoggedIn()) {
            // 未登录：以访客身份打开
            Unicorn.setUserInfo(null, new OpenOnSuccess(this, context));
            return;
        }
        Map<String, String> item = new HashMap<>();
        item.put("key", "real_name");
        item.put("value", DataCacheHandler.getUserName());
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = DataCacheHandler.getUserId();
        userInfo.data = new JSONArray(Collections.singletonList(item)).toString();
        Unicorn.setUserInfo(userInfo, new OpenOnSuccess(this, context));
    }

    public void openQiyu(Context context) {
        OkLogger.d("openQiyu is call");
        Unicorn.openServiceActivity(context, TITLE, new ConsultSource("OkSDK", TITLE, ""));
    }

    /**
     * Calls sdk.openQiyu with the captured context only when the request succeeds. onFailed and
     * onException do nothing, so a failed request opens nothing.
     */
    static class OpenOnSuccess implements RequestCallback<Void> {
        final OkQiyuSdk sdk;
        final Context context;

        OpenOnSuccess(OkQiyuSdk sdk, Context context) {
            this.sdk = sdk;
            this.context = context;
        }

        @Override
        public void onSuccess(Void result) {
            sdk.openQiyu(context);
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }
}
