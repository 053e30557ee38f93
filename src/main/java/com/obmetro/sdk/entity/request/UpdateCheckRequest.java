/*
 * Update check: sends the game's version name and asks whether it must update.
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateCheckRequest extends BaseRequest {

    public UpdateCheckRequest(Context context) {
        super(context, "https://api.sdk.example/v2/sdk/update");
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本名时发空串
        }
        put("version", version);
    }
}
