/*
 * Stand-in for the SDK's server (https://api.sdk.example): a JDK HttpServer on 127.0.0.1 that
 * answers every /v2/... path the SDK's requests use with {"code","msg","data"}, computed from the
 * form parameters and what it holds in memory (StubUsers: accounts, SMS codes, real names,
 * messages, rebates; StubGame: config, roles, gift codes, products, orders). Sign-in and billing are
 * not rebuilt: orders stay unpaid unless a test says otherwise. Every request is recorded.
 */
package com.obmetro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public static final int DEFAULT_PORT = 18080;

    /** 一个接口：表单参数 -> data，出错时抛 Fail */
    interface Api {
        JSONObject call(Map<String, String> p) throws Exception;
    }

    /** 业务错误：code != 0 */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Api> routes = new HashMap<>();
    private final List<Map<String, String>> requests = new ArrayList<>();
    private final StubUsers users = new StubUsers();
    private final StubGame game = new StubGame(this);
    private HttpServer server;
    private int port = DEFAULT_PORT;

    public StubServer() {
        users.routes(routes);
        game.routes(routes);
    }

    public StubServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    /** port 0 = any free port, see getPort() */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        this.port = server.getAddress().getPort();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return port;
    }

    String base() {
        return "http://127.0.0.1:" + port;
    }

    // ---- hooks for tests and the example ----

    /** every request: "path" plus its parameters, oldest first */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    /** parameters of the latest request to path, or null */
    public synchronized Map<String, String> lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (path.equals(requests.get(i).get("path"))) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** the SMS code last sent to phone, or null */
    public synchronized String lastCode(String phone) {
        return users.lastCode(phone);
    }

    /** the next heartbeat answers this message */
    public synchronized void pushHeartbeatMessage(String message) {
        game.heartbeats.add(message);
    }

    /** billing answers unpaid unless a test sets this */
    public synchronized void setPaid(boolean paid) {
        game.paid = paid;
    }

    /** a version below this one must update (held: 0.9) */
    public synchronized void setLowestVersion(String version) {
        game.lowestVersion = version;
    }

    /** orders placed: order_id, product_id, amount, status, uid, gamecno, role_id, ... */
    public synchronized List<Map<String, String>> orders() {
        return copy(game.orders.values());
    }

    /** role reports received (create and login): "path" plus the role parameters */
    public synchronized List<Map<String, String>> roles() {
        return copy(game.roles);
    }

    private static List<Map<String, String>> copy(Iterable<Map<String, String>> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) {
            out.add(new LinkedHashMap<>(m));
        }
        return out;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new LinkedHashMap<>();
        p.put("path", path);
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        String type = "application/json; charset=utf-8";
        String body;
        synchronized (this) {
            requests.add(p);
            if (path.equals("/v2/pay/cashier") || path.equals("/v2/pay/result")) {
                type = "text/html; charset=utf-8";
                body = game.page(path, p.get("order_id"));
            } else {
                body = answer(routes.get(path), p);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String answer(Api api, Map<String, String> p) {
        int code = 0;
        String msg = "ok";
        JSONObject data = new JSONObject();
        try {
            if (api == null) {
                throw new Fail(404, "unknown path " + p.get("path"));
            }
            data = api.call(p);
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            code = 500;
            msg = String.valueOf(e);
        }
        try {
            return obj("code", code, "msg", msg, "data", data).toString();
        } catch (JSONException e) {
            return "{\"code\":500,\"msg\":\"json\",\"data\":{}}";
        }
    }

    private static void parseForm(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers shared by StubUsers and StubGame ----

    /** obj("k1", v1, "k2", v2, ...) */
    static JSONObject obj(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stub server on " + s.base() + " (port " + s.getPort() + ")");
    }
}
