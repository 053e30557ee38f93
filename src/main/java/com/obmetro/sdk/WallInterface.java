/*
 * Receives the user's answer to the real-name tip: type 0 (chose to verify) opens the real-name
 * dialog, type 2 (declined) only logs and lets the game go on.
 */
package com.obmetro.sdk;

import com.obmetro.sdk.dialog.OkRealNameDialog;
import com.obmetro.sdk.utils.OkLogger;

import java.util.Map;

public class WallInterface {

    private static final WallInterface INSTANCE = new WallInterface();

    private WallInterface() {
    }

    public static WallInterface getInstance() {
        return INSTANCE;
    }

    public void onAuthenticationResult(Map<String, Object> info) {
        OkLogger.d("onAuthenticationResult : " + info);
        if (Integer.valueOf(0).equals(info.get("type"))) {
            // 去实名认证
            OkRealNameDialog.getInstance().show();
        }
    }
}
