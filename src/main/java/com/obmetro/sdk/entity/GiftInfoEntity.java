/*
 * One user-center message: {id, status, level, title, content, expire_time (seconds)}.
 */
package com.obmetro.sdk.entity;

import org.json.JSONObject;

/**
 * All fields are final, set once from the JSON in the constructor.
 */
public class GiftInfoEntity {

    private final String id;
    private final int status;
    private final int level;
    private final String title;
    private final String content;
    private final long expireTime;

    public GiftInfoEntity(JSONObject json) {
        // The opt methods never throw: a missing key gives "" for strings and 0 for numbers. For
        // example, a message without "status" has status 0.
        id = json.optString("id");
        status = json.optInt("status");
        level = json.optInt("level");
        title = json.optString("title");
        content = json.optString("content");
        // The value is in seconds; multiply by 1000 to compare it with a millisecond clock.
        expireTime = json.optLong("expire_time");
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * 过期时间，单位秒
     */
    public long getExpireTime() {
        return expireTime;
    }
}
