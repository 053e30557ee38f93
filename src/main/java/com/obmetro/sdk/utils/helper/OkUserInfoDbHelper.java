/*
 * Local SQLite store of the roles reported on this device, by user name, so the login screen can
 * show which roles an account has. One row per user + server + role; a new report replaces it.
 * init(context) is called by SdkInitHandler; getInstance() falls back to Holder's activity.
 */
package com.obmetro.sdk.utils.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.handler.DataCacheHandler;

import java.util.ArrayList;
import java.util.List;

public class OkUserInfoDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ok_user_info.db";
    private static final String TABLE = "ok_role";
    /**
     * One helper per process, built on the application context so that it does not keep an
     * Activity alive.
     */
    private static OkUserInfoDbHelper instance;

    private OkUserInfoDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static void init(Context context) {
        // Calling init again replaces the helper with a new one.
        instance = new OkUserInfoDbHelper(context.getApplicationContext());
    }

    public static OkUserInfoDbHelper getInstance() {
        // If init has not run, the activity held by Holder supplies the context; with no activity
        // held there, getApplicationContext is called on null and throws.
        if (instance == null) {
            init(Holder.getInstance().getActivity());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ON CONFLICT REPLACE makes an insert for an existing user + server + role delete the old
        // row and add a new one with a new rowid; this is what moves a re-reported role to the
        // front of getRolesByUserName.
        db.execSQL("CREATE TABLE " + TABLE + " (user_name TEXT, server_id TEXT, role_id TEXT, role_name TEXT,"
                + " UNIQUE (user_name, server_id, role_id) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 以当前登录的用户名保存角色
     */
    public void saveRoleInfo(OkRoleEntity role) {
        ContentValues values = new ContentValues();
        // The row is keyed by whoever DataCacheHandler reports as logged in when this is called,
        // not by anything in the role.
        values.put("user_name", DataCacheHandler.getUserName());
        values.put("server_id", role.getServerId());
        values.put("role_id", role.getRoleId());
        values.put("role_name", role.getRoleName());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * @return 该用户名下的角色，最近上报的在前
     */
    public List<OkRoleEntity> getRolesByUserName(String userName) {
        List<OkRoleEntity> roles = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "user_name = ?",
                new String[]{userName}, null, null, "rowid DESC");
        // A user name with no rows gives an empty list, never null.
        while (cursor.moveToNext()) {
            OkRoleEntity role = new OkRoleEntity();
            role.setServerId(cursor.getString(cursor.getColumnIndexOrThrow("server_id")));
            role.setRoleId(cursor.getString(cursor.getColumnIndexOrThrow("role_id")));
            role.setRoleName(cursor.getString(cursor.getColumnIndexOrThrow("role_name")));
            roles.add(role);
        }
        cursor.close();
        return roles;
    }
}
