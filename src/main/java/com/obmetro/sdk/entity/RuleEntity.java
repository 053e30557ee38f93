/*
 * One gift-code rule of the init reply: {id, cond_type (4 role level, 3 vip level), cond_level, enable}.
 */
package com.obmetro.sdk.entity;

import org.json.JSONObject;

public class RuleEntity {

    private final int id;
    private final int condType;
    private final int condLevel;
    private final boolean enable;

    public RuleEntity(JSONObject json) {
        id = json.optInt("id");
        condType = json.optInt("cond_type");
        condLevel = json.optInt("cond_level");
        enable = json.optBoolean("enable");
    }

    public int getId() {
        return id;
    }

    public int getCondType() {
        return condType;
    }

    public int getCondLevel() {
        return condLevel;
    }

    public boolean isEnable() {
        return enable;
    }
}
