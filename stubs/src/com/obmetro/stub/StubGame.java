/*
 * The stand-in server's game side (part of StubServer): the SDK config (init, config, the update
 * check against the lowest version it accepts, H5 URL), device activation, role reports, gift
 * codes by level rule (rule 0: every enabled role-level rule the level meets), the product
 * catalogue, orders with their cashier page (billing answers unpaid), the anti-addiction heartbeat,
 * and the rebate texts.
 */
package com.obmetro.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import static com.obmetro.stub.StubServer.obj;
import static com.obmetro.stub.StubServer.param;

class StubGame {

    /** 商品目录：product_id -> 金额(元)，前缀与 manifest 的 BUT_PRODUCT 一致 */
    static final Map<String, String> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("but.gold60", "6");
        CATALOGUE.put("but.gold300", "30");
        CATALOGUE.put("but.gold680", "68");
    }

    private final StubServer server;
    private final JSONArray roleRules;
    private final JSONArray vipRules;
    final Queue<String> heartbeats = new ArrayDeque<>();
    final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    final List<Map<String, String>> roles = new ArrayList<>();
    boolean paid;
    /** 最低可用版本，低于它的版本必须更新 */
    String lowestVersion = "0.9";
    private int orderSeq;

    StubGame(StubServer server) {
        this.server = server;
        try {
            roleRules = new JSONArray()
                    .put(obj("id", 1, "cond_type", 4, "cond_level", 10, "enable", true, "title", "10级礼包"))
                    .put(obj("id", 2, "cond_type", 4, "cond_level", 30, "enable", true, "title", "30级礼包"));
            vipRules = new JSONArray()
                    .put(obj("id", 3, "cond_type", 3, "cond_level", 1, "enable", true, "title", "VIP1礼包"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void routes(Map<String, StubServer.Api> r) {
        r.put("/v2/sdk/activate", this::activate);
        r.put("/v2/sdk/activate_login", this::activate);
        r.put("/v2/sdk/init", this::init);
        r.put("/v2/sdk/config", this::config);
        r.put("/v2/sdk/update", p -> obj("force_update",
                sortable(param(p, "version")).compareTo(sortable(lowestVersion)) < 0,
                "download_url", server.base() + "/download/game.apk"));
        r.put("/v2/sdk/h5_url", p -> obj("content", h5Url(p)));
        r.put("/v2/role/create", this::role);
        r.put("/v2/role/login", this::role);
        r.put("/v2/gift/code", this::giftCode);
        r.put("/v2/order/submit", p -> new JSONObject());
        r.put("/v2/pay/products", this::products);
        r.put("/v2/pay/order", this::placeOrder);
        r.put("/v2/pay/status", this::payStatus);
        r.put("/v2/wall/heartbeat", p -> obj("message", heartbeats.isEmpty() ? "" : heartbeats.poll()));
        r.put("/v2/rebate/init", p -> obj("act_types", new JSONArray(StubUsers.ACT_TYPES)));
        r.put("/v2/rebate/rule", p -> obj("content", "返利规则：\n1. 登录红包：每日登录可领取。\n2. 充值红包：充值后可领取。"
                + "\n3. 提现前需授权支付宝，提现金额不能超过余额。"));
        r.put("/v2/rebate/download", p -> obj("url", server.base() + "/download/rebate.apk"));
    }

    private String h5Url(Map<String, String> p) {
        return server.base() + "/h5/index.html?game_id=" + param(p, "game_id");
    }

    private JSONObject activate(Map<String, String> p) throws Exception {
        if (param(p, "device_id").isEmpty()) {
            throw new StubServer.Fail(10001, "缺少设备号");
        }
        return new JSONObject();
    }

    private JSONObject init(Map<String, String> p) throws Exception {
        return obj("gift_code_enable", true, "role_level_rules", roleRules, "vip_level_rules", vipRules,
                "heartbeat_interval", 60, "show_contact_us", true, "contact", "客服QQ: 800012345",
                "term_checked_default", true, "term_checked_after_login", true);
    }

    private JSONObject config(Map<String, String> p) throws Exception {
        return obj("gift_enable", true, "has_gift", roleRules.length() + vipRules.length() > 0);
    }

    private JSONObject role(Map<String, String> p) throws Exception {
        if (param(p, "role_id").isEmpty()) {
            throw new StubServer.Fail(10060, "角色信息不完整");
        }
        roles.add(p);
        return new JSONObject();
    }

    private JSONObject rule(String id) {
        for (JSONArray rules : new JSONArray[]{roleRules, vipRules}) {
            for (int i = 0; i < rules.length(); i++) {
                if (rules.optJSONObject(i).optString("id").equals(id)) {
                    return rules.optJSONObject(i);
                }
            }
        }
        return null;
    }

    /** rule 0（用户中心的礼包入口）：角色等级满足的每条已启用的角色等级规则各一个码，没有则为空列表 */
    private JSONObject giftCode(Map<String, String> p) throws Exception {
        boolean all = "0".equals(param(p, "rule_id"));
        JSONObject rule = rule(param(p, "rule_id"));
        if (!all && (rule == null || !rule.optBoolean("enable"))) {
            throw new StubServer.Fail(10031, "礼包不存在");
        }
        if (param(p, "role_id").isEmpty()) {
            throw new StubServer.Fail(10060, "角色信息不完整");
        }
        int level;
        try {
            level = Integer.parseInt(param(p, "role_level"));
        } catch (NumberFormatException e) {
            level = 0;
        }
        if (!all && rule.optInt("cond_type") == 4 && level < rule.optInt("cond_level")) {
            throw new StubServer.Fail(10032, "未达到领取条件");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; all && i < roleRules.length(); i++) {
            JSONObject r = roleRules.optJSONObject(i);
            if (r.optBoolean("enable") && level >= r.optInt("cond_level")) {
                list.put(giftItem(p, r));
            }
        }
        return obj("list", all ? list : list.put(giftItem(p, rule)));
    }

    /** 同一用户、角色、规则总是得到同一个码 */
    private static JSONObject giftItem(Map<String, String> p, JSONObject rule) throws JSONException {
        String code = StubServer.sha256(param(p, "uid") + "|" + param(p, "role_id") + "|" + rule.optString("id"))
                .substring(0, 12).toUpperCase();
        return obj("title", rule.optString("title"), "code", code);
    }

    /** 版本名的每段补齐到同一宽度，按字符串比较即按数字逐段比较（"1.10" > "1.9"） */
    private static String sortable(String version) {
        StringBuilder sb = new StringBuilder();
        for (String part : version.split("\\.")) {
            sb.append(String.format("%9s.", part));
        }
        return sb.toString();
    }

    private JSONObject products(Map<String, String> p) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : CATALOGUE.entrySet()) {
            list.put(obj("product_id", e.getKey(), "charge", e.getValue()));
        }
        return obj("products", list);
    }

    private JSONObject orderData(Map<String, String> o) throws JSONException {
        o.put("status", paid ? "paid" : "unpaid");
        return obj("order_id", o.get("order_id"), "amount", o.get("amount"), "pay_url", o.get("pay_url"),
                "status", o.get("status"));
    }

    private JSONObject placeOrder(Map<String, String> p) throws Exception {
        String charge = CATALOGUE.get(param(p, "product_id"));
        if (charge == null) {
            throw new StubServer.Fail(10040, "商品不存在");
        }
        String id = "OK" + System.currentTimeMillis() / 1000 + String.format("%04d", ++orderSeq);
        Map<String, String> o = new LinkedHashMap<>();
        o.put("order_id", id);
        o.put("amount", charge);
        o.put("pay_url", server.base() + "/v2/pay/cashier?order_id=" + id);
        for (String k : new String[]{"product_id", "uid", "role_id", "role_name", "server_id", "server_name",
                "role_level", "vip_level", "gamecno", "channel", "extra_data"}) {
            o.put(k, param(p, k));
        }
        orders.put(id, o);
        return orderData(o);
    }

    private JSONObject payStatus(Map<String, String> p) throws Exception {
        Map<String, String> o = orders.get(param(p, "order_id"));
        if (o == null) {
            throw new StubServer.Fail(10042, "订单不存在");
        }
        return orderData(o);
    }

    /** 收银台与结果页（HTML） */
    String page(String path, String orderId) {
        Map<String, String> o = orders.get(orderId);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>");
        if (o == null) {
            sb.append("<p>订单不存在</p>");
        } else {
            o.put("status", paid ? "paid" : "unpaid");
            sb.append("<p>订单号：").append(orderId).append("</p><p>商品：").append(o.get("product_id"))
                    .append("</p><p>金额：").append(o.get("amount")).append(" 元</p><p id=\"status\">")
                    .append(paid ? "已支付" : "未支付").append("</p>");
            if (path.endsWith("/cashier")) {
                sb.append("<a id=\"result\" href=\"").append(server.base()).append("/v2/pay/result?order_id=")
                        .append(orderId).append("\">完成</a>");
            }
        }
        return sb.append("</body></html>").toString();
    }
}
