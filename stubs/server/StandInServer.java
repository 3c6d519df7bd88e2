// Stands in for the app's backend: a small HTTP server on a loopback port that speaks the app's envelope
// ({"context":{...},"data":{...}} in, {"code":..,"msg":..,"data":..} out) and answers from in-memory state.
// Start: StandInServer s = StandInServer.start(0); s.baseUrl() -> the Base_Url preference; s.stop().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    static final String API_PREFIX = "/voice/v1/api/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;

    private StandInServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.state = new State(rootUrl());
    }

    /** Starts on the loopback port given (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer s = new StandInServer(http, pool);
        http.createContext("/", s::serve);
        http.setExecutor(pool);
        http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String rootUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    /** The value for domain_config's Base_Url (trailing slash included). */
    public String baseUrl() {
        return rootUrl() + API_PREFIX.substring(1);
    }

    /** The value for domain_config's Base_H5_WWW_Url. */
    public String h5WwwUrl() {
        return rootUrl() + "h5/www/";
    }

    /** The value for domain_config's Base_H5_INAPP_Url. */
    public String h5InappUrl() {
        return rootUrl() + "h5/inapp/";
    }

    /** The domain-check address (the JSON the app's domain check reads), pointing back here. */
    public String domainCheckUrl() {
        return rootUrl() + "domain/check";
    }

    public State state() {
        return state;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/upload/")) {
                String key = URLDecoder.decode(path.substring("/upload/".length()), StandardCharsets.UTF_8);
                if (method.equals("PUT") || method.equals("POST")) {
                    state.putFile(key, ex.getRequestBody().readAllBytes());
                    send(ex, 200, "application/json", "{}");
                } else {
                    byte[] b = state.file(key);
                    if (b == null) send(ex, 404, "text/plain", "not found");
                    else send(ex, 200, "application/octet-stream", b);
                }
            } else if (path.startsWith("/h5/") && path.endsWith("/bridge.html")) {
                send(ex, 200, "text/html; charset=UTF-8", BRIDGE_PAGE);
            } else if (path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + path.substring(4) + "</title></head><body>" + path.substring(4) + "</body></html>");
            } else if (path.equals("/domain/check")) {
                send(ex, 200, "application/json", GSON.toJson(Json.obj("type", "SWITCH_DOMAIN", "time", System.currentTimeMillis(),
                        "data", Json.obj("method", state.domainSwitchMethod, "auto", Json.obj("domains",
                                state.domainsOffered.isEmpty() ? Json.arr(rootUrl()) : new java.util.ArrayList<>(state.domainsOffered))))));
            } else if (path.startsWith(API_PREFIX) || path.startsWith("/api/")) {
                api(ex, path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length()) : path);
            } else {
                send(ex, 404, "application/json", GSON.toJson(Json.obj("code", 404, "msg", "no such path")));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 200, "application/json", GSON.toJson(Json.obj("code", 400, "msg", String.valueOf(t))));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject data = new JsonObject();
        JsonObject context = null;
        String token = null;
        boolean envelope = false;
        if (ctype.contains("json") && !body.isBlank()) {
            JsonElement el = JsonParser.parseString(body);
            if (el.isJsonObject() && el.getAsJsonObject().has("context")) {
                // RetrofitManager2's SignInterceptor: {"context":{..., "access":"bearer <token>"}, "data":{...}}
                envelope = true;
                context = el.getAsJsonObject().getAsJsonObject("context");
                JsonElement d = el.getAsJsonObject().get("data");
                if (d != null && d.isJsonObject()) data = d.getAsJsonObject();
                JsonElement a = context.get("access");
                token = a == null || a.isJsonNull() ? null : a.getAsString();
            } else if (el.isJsonObject()) {
                data = el.getAsJsonObject();
            }
        } else if (!body.isBlank()) {
            form(body, data);
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, data);
        if (!envelope) {
            // UserApi (CommonHeaderInterceptor): "Authorization: Bearer <token>"
            token = ex.getRequestHeaders().getFirst("Authorization");
        }
        if (token != null) {
            token = token.trim();
            int sp = token.indexOf(' ');
            if (sp >= 0 && token.substring(0, sp).equalsIgnoreCase("bearer")) token = token.substring(sp + 1).trim();
        }
        State.User user = state.userByToken(token);
        Api.Handler h = Api.ROUTES.get(path);
        if (h == null) {
            // path parameters: a route ending in "/" takes the rest of the path as _tail
            for (var e : Api.ROUTES.entrySet())
                if (e.getKey().endsWith("/") && path.startsWith(e.getKey()) && path.length() > e.getKey().length()) {
                    h = e.getValue();
                    data.addProperty("_tail", path.substring(e.getKey().length()));
                }
        }
        Object answer;
        int http = 200;
        if (h == null) {
            answer = Json.obj("code", 404, "msg", "unknown endpoint " + path);
        } else if (user == null && !Api.PUBLIC.contains(path)) {
            if (envelope) answer = Json.obj("code", 504, "msg", "token invalid");
            else {
                answer = Json.obj("code", 401, "msg", "token invalid");
                http = 401;
            }
        } else {
            try {
                Object d;
                synchronized (state) {
                    d = h.handle(new Api.Req(path, data, context, state, this, user));
                }
                answer = Json.obj("code", 200, "msg", "success", "data", d);
            } catch (Api.Fail f) {
                int code = f.code == 504 && !envelope ? 401 : f.code;
                answer = Json.obj("code", code, "msg", f.getMessage());
                if (code == 401) http = 401;
            }
        }
        send(ex, http, "application/json; charset=UTF-8", GSON.toJson(answer));
    }

    private static void form(String s, JsonObject into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(k, v);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
    }

    /**
     * An H5 page that calls the app's JS bridges as the operator's pages do: on load it asks the "android"
     * bridge (H5WebActivity, ActivityH5BottomSheetDialog) or "NativeBridge" (JsBridge) for the config and the
     * language, then follows its query: route=PATH[&finish=1] (goActivity), user=ID (goOtherUserInfo),
     * room=ID (enterLantaRen), close=1 (exitActivity / closeDialog / destroyWebView). The app's answers land
     * in the callbacks below and are shown in the page (title: the names received).
     */
    static final String BRIDGE_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>bridge</title></head><body>"
            + "<pre id=\"out\"></pre><script>\n"
            + "var got = {};\n"
            + "function note(k, v) { try { v = JSON.parse(v); } catch (e) {} got[k] = v;"
            + " document.title = Object.keys(got).join(','); document.getElementById('out').textContent = JSON.stringify(got); }\n"
            + "function getAppRequestHeaders(v) { note('headers', v); }\n"
            + "function getLangCode(v) { note('lang', v); }\n"
            + "function getAppVersion(v) { note('version', v); }\n"
            + "function payState(v) { note('pay', v); }\n"
            + "var JsBridge = { getConfig: function (v) { note('headers', v); }, getLangCode: function (v) { note('lang', v); } };\n"
            + "window.onload = function () {\n"
            + "  var q = new URLSearchParams(location.search), a = window.android, n = window.NativeBridge;\n"
            + "  if (a) { a.getConfig(); a.getLangCode(); if (a.getVersion) a.getVersion(); }\n"
            + "  else if (n) { n.getConfig(); n.getLangCode(); }\n"
            + "  if (a && q.get('route')) a.goActivity(q.get('finish') === '1', q.get('route'));\n"
            + "  if (a && q.get('user')) a.goOtherUserInfo(q.get('user'));\n"
            + "  if (a && q.get('room')) a.enterLantaRen(q.get('room'));\n"
            + "  if (q.get('close') === '1') { if (a && a.closeDialog) a.closeDialog(); else if (a) a.exitActivity(); else if (n) n.destroyWebView(); }\n"
            + "};\n</script></body></html>";

    static String json(Object o) {
        return GSON.toJson(o);
    }
}
