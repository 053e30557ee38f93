/*
 * The SDK's one in-memory cache: the logged-in user (uid, name, type), the last reported role,
 * the init and config replies, the wall-login facts (phone, tourist, real name) and the logout
 * callback. Before the replies arrive the getters answer empty defaults, never null objects.
 * getInstance() / getCurrentUser() give the same instance for the per-user getters.
 */
package com.obmetro.sdk.handler;

import android.text.TextUtils;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseCondDesc;
import com.obmetro.sdk.entity.response.ResponseGiftCodeRuleData;
import com.obmetro.sdk.entity.response.wall.WallLoginResponse;
import com.obmetro.sdk.model.login.LoginModel;
import com.obmetro.sdk.model.wall.OkIsAllowPlayMode;

/**
 * All state is static, and the instance methods read the same static fields. Calls through
 * getInstance(), getCurrentUser() or the static methods therefore all see one set of values.
 */
public class DataCacheHandler {

    private static final DataCacheHandler INSTANCE = new DataCacheHandler();

    /**
     * Stored as given and handed back by getLogoutCallback; nothing in this class calls it.
     */
    private static OkCallBackEcho<Void> logoutCallback;
    private static String uid;
    private static String userName;
    private static String userType;
    private static OkRoleEntity roleEntity;
    /**
     * Starts as the empty no-arg reply, so before init answers isGiftCodeEnable gives false,
     * getHeartbeatInterval gives 60 and the term getters give false.
     */
    private static ResponseGiftCodeRuleData giftCodeRuleData = new ResponseGiftCodeRuleData();
    /**
     * Same for the config reply, so hasGift can be asked before that reply arrives.
     */
    private static ResponseCondDesc condDesc = new ResponseCondDesc();
    // 防沉迷登录返回的账号信息
    private static boolean bindPhone;
    private static String phone;
    private static boolean tourist;
    private static boolean realName;
    private static String realNameValue;
    private static String idNumber;

    private DataCacheHandler() {
    }

    public static DataCacheHandler getInstance() {
        return INSTANCE;
    }

    public static DataCacheHandler getCurrentUser() {
        return INSTANCE;
    }

    public static void setLogoutCallback(OkCallBackEcho<Void> callback) {
        logoutCallback = callback;
    }

    public static OkCallBackEcho<Void> getLogoutCallback() {
        return logoutCallback;
    }

    /**
     * 清除用户数据：uid、昵称、类型、角色及防沉迷登录信息，并停止该用户的定时登录和心跳
     */
    public static void clearUserData() {
        LoginModel.cancelRefresh();
        OkIsAllowPlayMode.getInstance().cancel();
        // The init and config replies and the logout callback are left untouched here, since they
        // are not tied to the user.
        uid = null;
        userName = null;
        userType = null;
        roleEntity = null;
        bindPhone = false;
        phone = null;
        tourist = false;
        realName = false;
        realNameValue = null;
        idNumber = null;
    }

    public static boolean isLoggedIn() {
        // Logged in means a non-empty uid, so null and "" both count as logged out; setUid("")
        // fails this check but keeps the other user fields.
        return !TextUtils.isEmpty(uid);
    }

    public static String getUserId() {
        return uid == null ? "" : uid;
    }

    public static void setUid(String id) {
        uid = id;
    }

    public static String getUserName() {
        return userName == null ? "" : userName;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void setUserType(String type) {
        userType = type;
    }

    public static void setRoleEntity(OkRoleEntity role) {
        roleEntity = role;
    }

    /**
     * @return 最近上报的角色，未上报时为null
     */
    public static OkRoleEntity getRoleInfo() {
        return roleEntity;
    }

    /**
     * Callers must pass a non-null reply: isGiftCodeEnable, getHeartbeatInterval and the term
     * getters call into it without a check.
     */
    public static void cacheGiftCodeRuleData(ResponseGiftCodeRuleData data) {
        giftCodeRuleData = data;
    }

    public static ResponseGiftCodeRuleData getGiftCodeRuleData() {
        return giftCodeRuleData;
    }

    /**
     * 初始化返回的配置（联系方式、协议勾选、心跳间隔等）
     */
    public static ResponseGiftCodeRuleData getInitConfig() {
        // Returns the same object as getGiftCodeRuleData, because the init reply carries both the
        // gift rules and the general config.
        return giftCodeRuleData;
    }

    public static boolean isGiftCodeEnable() {
        return giftCodeRuleData.isEnable();
    }

    /**
     * The reply must be non-null for the same reason: hasGift calls into it directly.
     */
    public static void cacheCondDesc(ResponseCondDesc desc) {
        condDesc = desc;
    }

    public static ResponseCondDesc getGiftConfig() {
        return condDesc;
    }

    public static boolean hasGift() {
        return condDesc.hasGift();
    }

    /**
     * WallLoginResponse getters already turn missing strings into "", so after this call phone,
     * real name and id number are "" rather than null.
     */
    public static void saveLoginInfo(WallLoginResponse response) {
        bindPhone = response.isBindPhone();
        phone = response.getPhone();
        tourist = response.isTourist();
        realName = response.isRealNameVerified();
        realNameValue = response.getRealName();
        idNumber = response.getIdNumber();
    }

    /**
     * 绑定手机成功后更新
     */
    public static void setPhone(String boundPhone) {
        // Also marks the phone as bound, so isBindPhone and isPhoneBound turn true even if the
        // wall login reported false.
        phone = boundPhone;
        bindPhone = true;
    }

    /**
     * @return 心跳间隔（秒），未知时为60
     */
    public int getHeartbeatInterval() {
        int interval = giftCodeRuleData.getHeartbeatInterval();
        // Zero (no init reply yet or a missing key) and negative values fall back to 60 seconds;
        // e.g. 30 stays 30 and 0 becomes 60.
        return interval > 0 ? interval : 60;
    }

    public String getRoleId() {
        // Returns "" when no role was reported or the role has no id.
        return roleEntity == null || roleEntity.getRoleId() == null ? "" : roleEntity.getRoleId();
    }

    /**
     * isBindPhone and isPhoneBound read the same field, as do isTourist and isGuest, and
     * isRealName and isRealNameVerified.
     */
    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isPhoneBound() {
        return bindPhone;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public boolean isTourist() {
        return tourist;
    }

    public boolean isGuest() {
        return tourist;
    }

    public boolean isRealName() {
        return realName;
    }

    public boolean isRealNameVerified() {
        return realName;
    }

    public String getRealName() {
        return realNameValue == null ? "" : realNameValue;
    }

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    /**
     * Both term getters read the cached init reply, so they return false until init answers.
     */
    public boolean isTermCheckedAfterLogin() {
        return giftCodeRuleData.isTermCheckedAfterLogin();
    }

    public boolean isTermCheckedByDefault() {
        return giftCodeRuleData.isTermCheckedByDefault();
    }
}
