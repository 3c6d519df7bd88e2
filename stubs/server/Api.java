// Stands in for the app's backend: the request/answer envelope, the path -> handler map and the helpers
// the handlers share. Requests arrive as the app's interceptors send them; answers are {code,msg,data}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Api {
    /** One endpoint: builds the answer's data from the request and the state. */
    interface Handler {
        Object handle(Req r);
    }

    /** An answer with a code other than 200 (the app reads code and msg). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Paths the app sends without a token (AuthInterceptor's list); all others need a known token. */
    static final Set<String> PUBLIC = Set.of("user/banner/boot", "app/start/info", "user/login/google",
            "user/login/password/v2", "app/config/system", "user/login/visitor");

    static final Map<String, Handler> ROUTES = new HashMap<>();

    static void on(String path, Handler h) {
        ROUTES.put(path, h);
    }

    static {
        AccountApi.register();
        RoomApi.register();
        GiftWalletApi.register();
        MessageApi.register();
        MiscApi.register();
        AgencyApi.register();
        RocketApi.register();
        ChatGiftApi.register();
        RoomGamesApi.register();
    }

    /** One request: its path, its data fields (form, JSON body or query), its context and its caller. */
    static final class Req {
        final String path;
        final JsonObject data;
        final JsonObject context;
        final State st;
        final StandInServer server;
        final State.User user;

        Req(String path, JsonObject data, JsonObject context, State st, StandInServer server, State.User user) {
            this.path = path;
            this.data = data;
            this.context = context;
            this.st = st;
            this.server = server;
            this.user = user;
        }

        State.User me() {
            if (user == null) throw new Fail(504, "token invalid");
            return user;
        }

        boolean has(String k) {
            JsonElement e = data.get(k);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String s(String k) {
            return s(k, null);
        }

        String s(String k, String def) {
            JsonElement e = data.get(k);
            if (e == null || e.isJsonNull()) return def;
            if (e.isJsonPrimitive()) {
                String v = e.getAsString();
                // numbers from @Body JSON may come as 5.0 after the app's own re-serialisation
                if (v.endsWith(".0") && e.getAsJsonPrimitive().isNumber()) v = v.substring(0, v.length() - 2);
                return v;
            }
            return e.toString();
        }

        String need(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Fail(400, k + " is required");
            return v;
        }

        long l(String k, long def) {
            String v = s(k);
            if (v == null || v.isEmpty() || v.equals("null")) return def;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, k + " is not a number");
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        boolean b(String k, boolean def) {
            String v = s(k);
            return v == null ? def : v.equals("true") || v.equals("1");
        }

        /** A list field: a JSON array, or a comma list / bracketed list as form fields carry it. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = data.get(k);
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) out.add(x.isJsonPrimitive() ? strip(x.getAsString()) : x.toString());
                return out;
            }
            String v = e.getAsString().trim();
            if (v.startsWith("[") && v.endsWith("]")) v = v.substring(1, v.length() - 1);
            for (String p : v.split(",")) if (!p.isBlank()) out.add(strip(p.trim()));
            return out;
        }

        private static String strip(String v) {
            if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
            if (v.endsWith(".0")) v = v.substring(0, v.length() - 2);
            return v;
        }

        /** The caller's country (context territory), USA when absent. */
        String region() {
            JsonElement e = context == null ? null : context.get("territory");
            return e == null || e.isJsonNull() ? "USA" : e.getAsString();
        }

        String ctx(String k) {
            JsonElement e = context == null ? null : context.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int offset() {
            return Math.max(0, i("offset", 0));
        }
    }

    static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }
}
