/*
 * The stand-in server's users (part of StubServer): accounts with password and token login, SMS
 * codes, phone binding and password change, real-name facts, the recharge check (refused while the
 * ID number's birth date makes the user under 18), the user's messages and rebates. A user is
 * found by the request's uid, or else by its login token.
 */
package com.obmetro.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.obmetro.stub.StubServer.obj;
import static com.obmetro.stub.StubServer.param;

class StubUsers {

    private static final String SECRET = "stub-server-secret";
    static final String[] ACT_TYPES = {"1", "2"};

    static class User {
        String uid;
        String userName;
        String password;
        int userType;
        String phone = "";
        String loginToken;
        String realName = "";
        String idNumber = "";
        int fails;
        boolean alipayAuth;
        double balance;
        final List<JSONObject> messages = new ArrayList<>();
        final Map<String, JSONObject> rebates = new LinkedHashMap<>();
    }

    private final Map<String, User> byUid = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;

    void routes(Map<String, StubServer.Api> r) {
        r.put("/v2/user/register", this::register);
        r.put("/v2/user/login", this::login);
        r.put("/v2/user/token_login", this::tokenLogin);
        r.put("/v2/user/send_code", this::sendCode);
        r.put("/v2/user/sms_login", this::smsLogin);
        r.put("/v2/user/bind_phone", this::bindPhone);
        r.put("/v2/user/modify_password", this::modifyPassword);
        r.put("/v2/user/load", this::load);
        r.put("/v2/wall/login", this::wallLogin);
        r.put("/v2/wall/auth", this::wallAuth);
        r.put("/v2/wall/recharge", this::recharge);
        r.put("/v2/message/unread", this::unread);
        r.put("/v2/message/list", this::messageList);
        r.put("/v2/message/detail", this::messageDetail);
        r.put("/v2/rebate/list", this::rebateList);
        r.put("/v2/rebate/receive", this::rebateReceive);
        r.put("/v2/rebate/exchange", this::rebateExchange);
        r.put("/v2/rebate/alipay_auth", this::alipayAuth);
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    /** the request's user (uid, else login token), or null */
    User find(Map<String, String> p) {
        User u = byUid.get(param(p, "uid"));
        return u != null ? u : byToken(param(p, "token"));
    }

    private User byToken(String token) {
        for (User u : byUid.values()) {
            if (!token.isEmpty() && token.equals(u.loginToken)) {
                return u;
            }
        }
        return null;
    }

    private User need(Map<String, String> p) throws StubServer.Fail {
        User u = find(p);
        if (u == null) {
            throw new StubServer.Fail(101, "用户不存在或未登录");
        }
        return u;
    }

    private User byName(String name) {
        for (User u : byUid.values()) {
            if (u.userName.equals(name)) {
                return u;
            }
        }
        return null;
    }

    private User byPhone(String phone) {
        for (User u : byUid.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private User create(String name, String password, int type) throws JSONException {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.userName = name;
        u.password = password;
        u.userType = type;
        long now = System.currentTimeMillis() / 1000;
        // 两条初始消息：一条已读(level 1)，一条未读的礼包消息(level 0, status 1)
        u.messages.add(obj("id", u.uid + "01", "status", 0, "level", 1, "title", "欢迎来到游戏",
                "content", "欢迎 " + name + "，祝您游戏愉快。", "expire_time", now + 30 * 86400));
        u.messages.add(obj("id", u.uid + "02", "status", 1, "level", 0, "title", "新手礼包",
                "content", "新手礼包兑换码：" + StubServer.sha256(u.uid + "welcome").substring(0, 10).toUpperCase(),
                "expire_time", now + 7 * 86400));
        for (String t : ACT_TYPES) {
            for (int n = 1; n <= 2; n++) {
                String id = t + "0" + n;
                u.rebates.put(id, obj("receive_id", id, "hb_id", Integer.parseInt(u.uid + id), "act_type", t,
                        "title", ("1".equals(t) ? "登录红包 " : "充值红包 ") + n,
                        "amount", String.format("%.2f", Integer.parseInt(t) * n * 1.0)));
            }
        }
        byUid.put(u.uid, u);
        return u;
    }

    private JSONObject loginData(User u) throws JSONException {
        if (u.loginToken == null) {
            u.loginToken = String.format("%032x", new BigInteger(128, random));
        }
        long time = System.currentTimeMillis() / 1000;
        return obj("uid", u.uid, "user_name", u.userName, "login_token", u.loginToken, "user_type", u.userType,
                "time", time, "vsign", StubServer.sha256(u.uid + time + SECRET));
    }

    private JSONObject register(Map<String, String> p) throws Exception {
        String name = param(p, "username");
        String pwd = param(p, "password");
        if (name.isEmpty() || pwd.isEmpty()) {
            throw new StubServer.Fail(109, "账号或密码为空");
        }
        if (byName(name) != null) {
            throw new StubServer.Fail(102, "账号已存在");
        }
        return obj("uid", create(name, pwd, 1).uid);
    }

    private JSONObject login(Map<String, String> p) throws Exception {
        String name = param(p, "username");
        String pwd = param(p, "password");
        if (name.isEmpty() || pwd.isEmpty()) {
            throw new StubServer.Fail(109, "账号或密码为空");
        }
        User u = byName(name);
        if (u == null) {
            throw new StubServer.Fail(106, "账号不存在");
        }
        if (u.fails >= 5) {
            throw new StubServer.Fail(110, "密码错误次数过多");
        }
        if (!u.password.equals(pwd)) {
            u.fails++;
            throw u.fails >= 5 ? new StubServer.Fail(110, "密码错误次数过多") : new StubServer.Fail(107, "密码错误");
        }
        u.fails = 0;
        return loginData(u);
    }

    private JSONObject tokenLogin(Map<String, String> p) throws Exception {
        User u = byToken(param(p, "login_token"));
        if (u == null) {
            throw new StubServer.Fail(101, "登录已失效，请重新登录");
        }
        return loginData(u);
    }

    private static String checkPhone(Map<String, String> p) throws StubServer.Fail {
        String phone = param(p, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail(103, "手机号格式错误");
        }
        return phone;
    }

    /** 校验并用掉验证码 */
    private void checkCode(String phone, Map<String, String> p) throws StubServer.Fail {
        String code = codes.get(phone);
        if (code == null || !code.equals(param(p, "code"))) {
            throw new StubServer.Fail(105, "验证码错误");
        }
        codes.remove(phone);
    }

    private JSONObject sendCode(Map<String, String> p) throws Exception {
        String phone = checkPhone(p);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return obj("notice", "验证码已发送至 " + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    private JSONObject smsLogin(Map<String, String> p) throws Exception {
        String phone = checkPhone(p);
        checkCode(phone, p);
        User u = byPhone(phone);
        if (u == null) {
            u = create(phone, "", 2);
            u.phone = phone;
        }
        return loginData(u);
    }

    private JSONObject bindPhone(Map<String, String> p) throws Exception {
        String phone = checkPhone(p);
        User u = need(p);
        User owner = byPhone(phone);
        if (owner != null && owner != u) {
            throw new StubServer.Fail(104, "该手机号已绑定其他账号");
        }
        checkCode(phone, p);
        u.phone = phone;
        return obj("username", u.userName, "phone", phone);
    }

    private JSONObject modifyPassword(Map<String, String> p) throws Exception {
        String phone = checkPhone(p);
        User u = byPhone(phone);
        if (u == null) {
            throw new StubServer.Fail(106, "该手机号未绑定账号");
        }
        if (param(p, "password").isEmpty()) {
            throw new StubServer.Fail(109, "密码为空");
        }
        checkCode(phone, p);
        u.password = param(p, "password");
        u.fails = 0;
        return new JSONObject();
    }

    private JSONObject load(Map<String, String> p) throws Exception {
        User u = find(p);
        return obj("uid", u == null ? "" : u.uid, "content", u == null ? "" : u.userName);
    }

    private JSONObject wallLogin(Map<String, String> p) throws Exception {
        User u = need(p);
        boolean verified = !u.realName.isEmpty();
        String id = u.idNumber;
        String masked = id.isEmpty() ? "" : id.charAt(0) + "****************" + id.charAt(id.length() - 1);
        return obj("bind_phone", !u.phone.isEmpty(), "phone", u.phone, "tourist", false,
                "real_name_verified", verified, "real_name", u.realName, "id_number", masked,
                "need_real_name", verified ? 0 : 1, "show_real_name_tip", !verified,
                "user_data", obj("uid", u.uid, "user_name", u.userName));
    }

    private JSONObject wallAuth(Map<String, String> p) throws Exception {
        User u = need(p);
        String name = param(p, "name");
        String id = param(p, "id_card_num").toUpperCase();
        if (name.isEmpty()) {
            throw new StubServer.Fail(10050, "请输入真实姓名");
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            throw new StubServer.Fail(10051, "身份证号码格式错误");
        }
        u.realName = name;
        u.idNumber = id;
        return new JSONObject();
    }

    /** 令牌所指用户的身份证出生日期（第 7-14 位，yyyyMMdd）晚于 18 年前的今天则未成年，不允许充值 */
    private JSONObject recharge(Map<String, String> p) throws Exception {
        User u = byToken(param(p, "token"));
        String birth = u == null || u.idNumber.isEmpty() ? "" : u.idNumber.substring(6, 14);
        return obj("allow", birth.compareTo(LocalDate.now().minusYears(18).format(DateTimeFormatter.BASIC_ISO_DATE)) <= 0);
    }

    private JSONObject unread(Map<String, String> p) throws Exception {
        User u = find(p);
        int status = 0;
        if (u != null) {
            for (JSONObject m : u.messages) {
                if (m.optInt("level") == 0) {
                    status = 1;
                }
            }
        }
        return obj("status", status);
    }

    private JSONObject messageList(Map<String, String> p) throws Exception {
        return obj("items", new JSONArray(need(p).messages));
    }

    private JSONObject messageDetail(Map<String, String> p) throws Exception {
        for (JSONObject m : need(p).messages) {
            if (m.optString("id").equals(param(p, "id"))) {
                m.put("level", 1);
                return obj("content", m.optString("content"));
            }
        }
        throw new StubServer.Fail(10070, "消息不存在");
    }

    private JSONObject rebateList(Map<String, String> p) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject r : need(p).rebates.values()) {
            if (r.optString("act_type").equals(param(p, "act_type"))) {
                items.put(r);
            }
        }
        return obj("items", items);
    }

    private static JSONObject rebateAnswer(User u, String message) throws JSONException {
        return obj("amount", String.format("%.2f", u.balance), "message", message);
    }

    private JSONObject rebateReceive(Map<String, String> p) throws Exception {
        User u = need(p);
        JSONObject r = u.rebates.get(param(p, "receive_id"));
        if (r == null || !r.optString("hb_id").equals(param(p, "hb_id"))) {
            throw new StubServer.Fail(10027, "红包不存在或已领取");
        }
        u.rebates.remove(param(p, "receive_id"));
        u.balance += r.optDouble("amount");
        return rebateAnswer(u, "领取成功，获得 " + r.optString("amount") + " 元");
    }

    private JSONObject rebateExchange(Map<String, String> p) throws Exception {
        User u = need(p);
        double rmb;
        try {
            rmb = Double.parseDouble(param(p, "rmb"));
        } catch (NumberFormatException e) {
            rmb = 0;
        }
        if (rmb <= 0) {
            throw new StubServer.Fail(10029, "提现金额错误");
        }
        if (!u.alipayAuth) {
            throw new StubServer.Fail(401, "请先授权支付宝");
        }
        if (rmb > u.balance + 1e-9) {
            throw new StubServer.Fail(10028, "余额不足");
        }
        u.balance -= rmb;
        return rebateAnswer(u, "已提现 " + String.format("%.2f", rmb) + " 元");
    }

    private JSONObject alipayAuth(Map<String, String> p) throws Exception {
        User u = need(p);
        u.alipayAuth = true;
        return rebateAnswer(u, "支付宝授权成功");
    }
}
