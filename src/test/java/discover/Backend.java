package discover;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer;
import server.State;

/**
 * Other users of the backend, for the Discover tests: accounts made on the backend side, logged in with their
 * password and acting through the server's own endpoints (create a room, enter it, send a gift), as their apps
 * would.
 */
final class Backend {
    private static final Gson GSON = new Gson();
    private final StandInServer server;

    Backend(StandInServer server) {
        this.server = server;
    }

    /** An account with a password, logged in; returns it (its token is set by the login). */
    State.User user(String nickname, String gender) throws Exception {
        State.User u = server.state().createAccount(nickname, gender, "pw-" + nickname.hashCode());
        call(null, "user/login/password/v2", "userId", u.id, "password", u.password);
        return u;
    }

    /** The user's room, made through voice-room/create; returns its id. */
    String room(State.User owner, String name) throws Exception {
        return room(owner, name, "TEN");
    }

    /** The user's room with that mic mode (a game's mode makes it a room playing that game). */
    String room(State.User owner, String name, String micMode) throws Exception {
        JsonObject d = call(owner.token, "voice-room/create", "name", name, "micMode", micMode, "tagId", "1");
        return d.get("roomId").getAsString();
    }

    /** The user enters the room (voice-room/enterV2), as their app does when they open it. */
    void enter(State.User u, String roomId) throws Exception {
        call(u.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
    }

    /** A gift sent through gift/send/gift (the sender gets the coins first, as a recharge gives them). */
    void gift(State.User from, State.User to, String roomId, String giftId, int num) throws Exception {
        server.state().credit(from.id, server.state().gifts.get(giftId).price * num);
        call(from.token, "gift/send/gift", "giftId", giftId, "recvUserIdList", new String[]{to.id}, "sendNum", num,
                "roomId", roomId, "giftSource", "GOLD");
    }

    /** One request in the app's envelope {context:{access}, data}; returns data, fails on a code other than 200. */
    JsonObject call(String token, String path, Object... kv) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) data.put((String) kv[i], kv[i + 1]);
        Map<String, Object> ctx = new LinkedHashMap<>();
        if (token != null) ctx.put("access", "bearer " + token);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("context", ctx);
        body.put("data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject a = JsonParser.parseString(answer).getAsJsonObject();
        if (a.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + answer);
        return a.has("data") && a.get("data").isJsonObject() ? a.getAsJsonObject("data") : new JsonObject();
    }
}
