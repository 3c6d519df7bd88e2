/*
 * Robolectric tests that set up couples and gift totals on the local server over HTTP, then drive
 * the app to the CP ranking screen and read its top three places and countdown. Each test makes
 * users with user(), which creates the account in the server state and logs it in so its token is
 * set. It pairs them with couple() and sends gifts with gift(), which credits the exact cost
 * before posting. It then polls the screen with waitFor. Each test starts a fresh StartDriver in
 * start and stops it in stop.
 */
package cptop;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The top part of the CP ranking (its top three couples and the period's countdown). */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class CpRankingTopJobsTest {
    /**
     * Shared and stateless; only call uses it, to serialize request bodies.
     */
    private static final Gson GSON = new Gson();
    StartDriver d;

    @Before
    public void start() throws Exception {
        d = new StartDriver();
    }

    @After
    public void stop() {
        d.stop();
    }

    /** Job 14. The CP ranking's top part shows the three couples with the most gifts between them, in order, and the day's countdown;
     *  the rows, the couples' days together. */
    @Test
    public void job14_cpRankingTopShowsTopThreeCouplesAndCountdown() throws Exception {
        // Eight users make four couples; Ken and Barbie get no gifts, so they must stay out of the
        // top three.
        State.User romeo = user("Romeo", "M"), juliet = user("Juliet", "F"), tom = user("Tom", "M"), jerry = user("Jerry", "F"),
                adam = user("Adam", "M"), eve = user("Eve", "F"), ken = user("Ken", "M"), barbie = user("Barbie", "F");
        couple(romeo, juliet);
        couple(tom, jerry);
        couple(adam, eve);
        couple(ken, barbie);
        // gift/send/gift needs a roomId, so one room is created first by Romeo.
        String room = call(romeo.token, "voice-room/create", "name", "Verona", "micMode", "TEN", "tagId", "1").get("roomId").getAsString();
        // Gifts are sent out of ranking order, so the assertion below checks that the screen sorts
        // by total.
        gift(tom, jerry, room, "2", 3);      // 30 between Tom and Jerry
        gift(romeo, juliet, room, "3", 5);   // 495 between Romeo and Juliet
        gift(eve, adam, room, "2", 1);       // 10 between Adam and Eve
        d.toMain();
        waitFor("the ranking entry", () -> d.view("view_side_ranking_click_area") != null);
        d.tap("view_side_ranking_click_area");
        d.until("CpRankingActivity", 10_000);
        // text returns null for a hidden view, so the null check is needed as well as the "--"
        // placeholder check.
        waitFor("the top three", () -> !"--".equals(text("tv_cp_top3_value")) && text("tv_cp_top3_value") != null);
        assertEquals(List.of(List.of("Romeo", "Juliet", "495"), List.of("Tom", "Jerry", "30"), List.of("Adam", "Eve", "10")),
                List.of(place(1), place(2), place(3)));
        assertTrue("the fourth couple is not in the top part: " + d.texts(), !List.of(place(1), place(2), place(3)).toString().contains("Ken"));
        waitFor("the countdown", () -> text("tv_cp_ranking_top_count_down") != null && !text("tv_cp_ranking_top_count_down").isEmpty());
        String shown = text("tv_cp_ranking_top_count_down");
        // Accepts an optional hours part: "05:09" and "23:59:59" both match.
        assertTrue("a countdown mm:ss or hh:mm:ss: " + shown, shown.matches("(\\d\\d:)?\\d\\d:\\d\\d"));
        // shown was captured before this wait, so any change of the text within 15 s counts as a
        // tick.
        waitFor("the countdown ticks", () -> !shown.equals(text("tv_cp_ranking_top_count_down")));
        assertTrue("the rows show the couples' days: " + d.texts(), d.texts().contains("CP day: 1"));
    }

    /** With fewer than three couples, the places without a couple stay empty ("--"); the day ranking shows its tip. */
    @Test
    public void job14_cpRankingTopLeavesMissingPlacesEmpty() throws Exception {
        State.User romeo = user("Romeo", "M"), juliet = user("Juliet", "F");
        couple(romeo, juliet);
        String room = call(romeo.token, "voice-room/create", "name", "Verona", "micMode", "TEN", "tagId", "1").get("roomId").getAsString();
        // One gift "2" gives 10, the same price per gift as the 3 gifts giving 30 in the first
        // test.
        gift(romeo, juliet, room, "2", 1);
        d.toMain();
        waitFor("the ranking entry", () -> d.view("view_side_ranking_click_area") != null);
        d.tap("view_side_ranking_click_area");
        d.until("CpRankingActivity", 10_000);
        // This waits on the name, not the value, because places 2 and 3 keep "--".
        waitFor("the first place", () -> "Romeo".equals(text("tv_cp_top1_name")));
        assertEquals(List.of(List.of("Romeo", "Juliet", "10"), List.of("--", "--", "--"), List.of("--", "--", "--")),
                List.of(place(1), place(2), place(3)));
        assertTrue("the day ranking's tip is shown", d.view("tv_cp_ranking_top_daily_tip").isShown());
    }

    /**
     * List.of rejects null elements, so place throws NullPointerException if any of the three
     * views is missing or hidden.
     */
    private List<String> place(int n) {
        return List.of(text("tv_cp_top" + n + "_name"), text("tv_cp_top" + n + "_cp_name"), text("tv_cp_top" + n + "_value"));
    }

    private String text(String id) {
        View v = d.view(id);
        // Yields null for a missing view, a view that is not a TextView, or a view that is not
        // shown.
        return v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    /**
     * Each round idles the driver 100 ms before checking, against a 15 s wall-clock deadline. The
     * error names the current activity and its texts.
     */
    private void waitFor(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            d.idle(100);
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("not shown: " + what + "; on " + d.activity().getClass().getSimpleName() + " " + d.texts());
    }

    /** Two users as a couple, as an accepted CP proposal leaves them. */
    private static void couple(State.User a, State.User b) {
        // Only the in-memory state fields are set on both sides; no server endpoint is called.
        a.cpUserId = b.id;
        b.cpUserId = a.id;
    }

    /** An account with a password, logged in through the server. */
    private State.User user(String nickname, String gender) throws Exception {
        // The password comes from the nickname's hashCode, so equal nicknames get equal passwords.
        // The login result is discarded, and later calls read u.token.
        State.User u = d.server.state().createAccount(nickname, gender, "pw-" + nickname.hashCode());
        call(null, "user/login/password/v2", "userId", u.id, "password", u.password);
        return u;
    }

    /** A gift sent through gift/send/gift, the sender credited first as a recharge would. */
    private void gift(State.User from, State.User to, String roomId, String giftId, int num) throws Exception {
        // The credit is exactly price times num: gift "2" sent 3 times credits 30.
        d.server.state().credit(from.id, d.server.state().gifts.get(giftId).price * num);
        call(from.token, "gift/send/gift", "giftId", giftId, "recvUserIdList", new String[]{to.id}, "sendNum", num,
                "roomId", roomId, "giftSource", "GOLD");
    }

    /** One request in the app's envelope {context:{access}, data}; returns data, fails on a code other than 200. */
    private JsonObject call(String token, String path, Object... kv) throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        // kv alternates key and value; an odd length throws ArrayIndexOutOfBoundsException. Null
        // values are kept, unlike in Backend.call.
        for (int i = 0; i < kv.length; i += 2) data.put((String) kv[i], kv[i + 1]);
        Map<String, Object> ctx = new LinkedHashMap<>();
        // A null token sends an empty context, as the login does.
        if (token != null) ctx.put("access", "bearer " + token);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("context", ctx);
        body.put("data", data);
        // baseUrl and path are joined as they are, so paths are given without a leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(d.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, before the code check runs.
        JsonObject a = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Success is judged by the JSON code field, not by the HTTP status.
        if (a.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + a);
        // A missing, null or non-object data field yields an empty object.
        return a.has("data") && a.get("data").isJsonObject() ? a.getAsJsonObject("data") : new JsonObject();
    }
}
