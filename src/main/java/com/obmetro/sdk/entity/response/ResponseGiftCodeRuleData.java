/*
 * Init reply (/v2/sdk/init): gift-code switch and rules, heartbeat interval, contact and terms
 * settings. The no-arg form is the empty default used before init answers.
 */
package com.obmetro.sdk.entity.response;

import com.obmetro.sdk.entity.RuleEntity;
import com.obmetro.sdk.model.ModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the init reply. An instance made with the no-arg constructor keeps every field at its Java
 * default (false, null, 0), which the getters turn into false, empty lists, 0 and "".
 */
public class ResponseGiftCodeRuleData extends ResponseBase {

    private boolean giftCodeEnable;
    private List<RuleEntity> roleLevelRules;
    private List<RuleEntity> vipLevelRules;
    /**
     * Seconds between heartbeats, or 0 when the key is absent;
     * DataCacheHandler.getHeartbeatInterval replaces 0 with 60.
     */
    private int heartbeatInterval;
    private boolean showContactUs;
    private String contact;
    private boolean termCheckedDefault;
    private boolean termCheckedAfterLogin;

    /**
     * 空的默认数据
     */
    public ResponseGiftCodeRuleData() {
    }

    public ResponseGiftCodeRuleData(ModelCallback model, String result) {
        super(model, result);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each opt* read tolerates a missing key: booleans become false, the interval 0 and
        // contact "", so a partial reply still gives a usable object.
        giftCodeEnable = data.optBoolean("gift_code_enable");
        roleLevelRules = parseRules(data.optJSONArray("role_level_rules"));
        vipLevelRules = parseRules(data.optJSONArray("vip_level_rules"));
        heartbeatInterval = data.optInt("heartbeat_interval");
        showContactUs = data.optBoolean("show_contact_us");
        contact = data.optString("contact");
        termCheckedDefault = data.optBoolean("term_checked_default");
        termCheckedAfterLogin = data.optBoolean("term_checked_after_login");
    }

    /**
     * A null array (key missing or not an array) gives an empty list, so the rule lists set by
     * parseData are never null.
     */
    private static List<RuleEntity> parseRules(JSONArray array) {
        List<RuleEntity> rules = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Elements keep array order; an element that is not an object reaches RuleEntity as
            // null.
            rules.add(new RuleEntity(array.optJSONObject(i)));
        }
        return rules;
    }

    public boolean isEnable() {
        return giftCodeEnable;
    }

    /**
     * 角色等级礼包规则
     */
    public List<RuleEntity> getRoleLevelRules() {
        // Null only on the no-arg instance, where a new empty list is returned on each call, so
        // additions to it are not kept.
        return roleLevelRules == null ? new ArrayList<RuleEntity>() : roleLevelRules;
    }

    /**
     * VIP等级礼包规则
     */
    public List<RuleEntity> getVipLevelRules() {
        return vipLevelRules == null ? new ArrayList<RuleEntity>() : vipLevelRules;
    }

    /**
     * 心跳间隔，单位秒；0 = 未知
     */
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public boolean isShowContactUs() {
        return showContactUs;
    }

    public String getContact() {
        return contact == null ? "" : contact;
    }

    public boolean isTermCheckedByDefault() {
        return termCheckedDefault;
    }

    public boolean isTermCheckedAfterLogin() {
        return termCheckedAfterLogin;
    }
}
