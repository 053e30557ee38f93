/*
 * Looks up the SDK's resources by name in the host package.
 */
package com.obmetro.sdk.utils;

import android.content.Context;

public class ResourceUtil {

    /**
     * Resolves the name in the host app's package; getIdentifier returns 0 when no resource of
     * that name and type exists, so callers get 0 rather than an exception.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Each public getter only fixes the type: getLayoutId(ctx, "ok_code_login_layout") looks up
     * layout/ok_code_login_layout.
     */
    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }
}
