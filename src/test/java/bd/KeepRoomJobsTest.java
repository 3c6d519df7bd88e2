package bd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantaren.services.LantaRenService;
import com.lantaren.services.keeplive.PlayForegroundService;
import com.lantaren.services.keeplive.RTCPlayForegroundService;
import com.lantaren.widgets.floatview.FloatViewManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15 job 66: keeping the room alive while its screen is gone, and the floating window's way back. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class KeepRoomJobsTest {
    StartDriver d;

    @Before public void start() throws Exception {
        d = new StartDriver();
        d.server.state().onRoomEvent((chatRoomId, attach) -> NIMClient.deliver(roomMessage(chatRoomId, "system", attach)));
        NIMClient.setServerHook(new NIMClient.ServerHook() {
            @Override public String onSend(IMMessage m) { return d.server.state().chatRoomSender(m.getFromAccount()); }
            @Override public void onCustomNotification(CustomNotification n) { }
        });
    }

    @After public void stop() {
        NIMClient.setServerHook(null);
        if (service != null) service.destroy();
        service = null;
        d.stop();
    }

    /** Job 66. In a room, the room service keeps a foreground keep-alive service running; "keep" on leaving
     *  closes the screen but the user stays in the room with a floating window; tapping it brings the room
     *  screen back onto the same session. */
    @Test public void job66_keepRoomThenComeBackThroughTheFloatingWindow() throws Exception {
        State.User host = otherUser("Keep Host");
        String roomId = otherRoom(host, "Kept Room");
        d.toMain();
        idle(300);
        waitForText("Kept Room", 10_000);
        tapText("Kept Room");
        Activity screen = until("LantaRenActivity", 10_000);
        idle(1500);
        assertNotNull("the room service runs", service);
        assertTrue("a keep-alive foreground service started",
                keepAlive.contains(PlayForegroundService.class.getName()) || keepAlive.contains(RTCPlayForegroundService.class.getName()));
        LantaRenService kept = service.get();

        back(screen);
        in(dialog("ExitHotLantaRenDialog"), "iBtnChatRoomExitKeepRoom").performClick();
        idle(1500);
        assertTrue(screen.isFinishing());
        assertEquals("MainActivity", d.activity().getClass().getSimpleName());
        assertTrue("still in the room on the server", room(roomId).online.contains(me().id));
        assertSame("the same room service still runs", kept, service.get());
        View floating = FloatViewManager.getInstance().floatingView;
        assertNotNull("a floating window shows the kept room", floating);
        assertTrue("shown over the main screen", floating.isShown());

        tapFloating(floating);
        Activity back = until("LantaRenActivity", 10_000);
        idle(1500);
        assertTrue("reopened as a recovery", back.getIntent().getBooleanExtra("isRecovery", false));
        assertSame("on the same room session", kept, service.get());
        assertEquals(roomId, kept.getBinder().getRoomId());
        assertNull("the floating window is gone", FloatViewManager.getInstance().floatingView);
        assertTrue(room(roomId).online.contains(me().id));
    }

    /** Job 66, the error path: a start of the room service with no room to keep stops it at once. */
    @Test public void job66_startWithoutARoomStops() throws Exception {
        ServiceController<LantaRenService> s = Robolectric.buildService(LantaRenService.class,
                new Intent(RuntimeEnvironment.getApplication(), LantaRenService.class)).create().startCommand(0, 1);
        assertTrue(shadowOf(s.get()).isStoppedBySelf());
        assertNull(s.get().getBinder().getRoomId());
        s.destroy();
    }

    // ---------- helpers (as src/test/java/room/RoomJobsTest.java drives the room) ----------

    void tapFloating(View v) throws Exception {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(300);
    }

    static ChatRoomMessageImpl roomMessage(String chatRoomId, String from, String attachJson) {
        ChatRoomMessageImpl m = new ChatRoomMessageImpl(chatRoomId, MsgTypeEnum.custom);
        m.setFromAccount(from);
        m.setAttachStr(attachJson);
        return m;
    }

    /** The room service as Android runs it: created on the first start, each start handed to onStartCommand,
     *  its binder handed to the room screen's connection, onUnbind when the last connection goes. */
    ServiceController<LantaRenService> service;
    final Set<ServiceConnection> served = new HashSet<>();
    final Set<String> keepAlive = new HashSet<>();

    void serveRoomService() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent started;
        while ((started = app.getNextStartedService()) != null) {
            String cls = started.getComponent() == null ? "" : started.getComponent().getClassName();
            if (!cls.equals(LantaRenService.class.getName())) {
                keepAlive.add(cls);
                continue;
            }
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                if (service != null) service.destroy();
                service = Robolectric.buildService(LantaRenService.class, started).create();
                served.clear();
            }
            service.withIntent(started).startCommand(0, 1);
        }
        if (service != null && shadowOf(service.get()).isStoppedBySelf() && app.getBoundServiceConnections().stream()
                .noneMatch(c -> c.getClass().getName().contains("LantaRenViewModel"))) {
            service.destroy();
            service = null;
            served.clear();
        }
        if (service == null) return;
        for (ServiceConnection c : app.getBoundServiceConnections()) {
            if (c.getClass().getName().contains("LantaRenViewModel") && served.add(c))
                c.onServiceConnected(new ComponentName(RuntimeEnvironment.getApplication(), LantaRenService.class), service.get().onBind(null));
        }
        boolean had = !served.isEmpty();
        served.retainAll(app.getBoundServiceConnections());
        if (had && served.isEmpty()) service.get().onUnbind(new Intent(RuntimeEnvironment.getApplication(), LantaRenService.class));
    }

    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    void closeFinished() {
        if (d.screen == null) return;
        if (screens.isEmpty() || screens.get(screens.size() - 1) != d.screen) screens.add(d.screen);
        while (screens.size() > 1 && screens.get(screens.size() - 1).get().isFinishing()) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
            d.screen = screens.get(screens.size() - 1);
            if (!d.screen.get().isFinishing()) d.screen.resume();
        }
    }

    void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            d.idle(50);
            serveRoomService();
            closeFinished();
        } while (System.currentTimeMillis() < end);
    }

    Activity until(String name, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (d.activity().getClass().getSimpleName().equals(name) && !d.activity().isFinishing()) return d.activity();
        }
        throw new AssertionError("did not reach " + name + ", stopped at " + d.activity().getClass().getName());
    }

    void back(Activity screen) throws Exception {
        ((androidx.activity.ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        idle(500);
    }

    State.User me() {
        for (State.User u : d.server.state().users.values()) if (u.googleKey != null && u.token != null) return u;
        throw new AssertionError("not logged in");
    }

    State.Room room(String id) {
        return d.server.state().rooms.get(id);
    }

    State.User otherUser(String nickname) throws Exception {
        State.User u = d.server.state().createAccount(nickname, "1", "pw" + nickname.hashCode());
        call(null, "user/login/password/v2", "userId", u.id, "password", u.password);
        return u;
    }

    String otherRoom(State.User owner, String name) throws Exception {
        return call(owner.token, "voice-room/create", "name", name, "micMode", "TEN", "tagId", "1").get("roomId").getAsString();
    }

    List<Fragment> dialogs() {
        List<Fragment> out = new ArrayList<>();
        collectDialogs(((FragmentActivity) d.activity()).getSupportFragmentManager(), out);
        return out;
    }

    static void collectDialogs(androidx.fragment.app.FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) out.add(f);
            if (f.isAdded()) collectDialogs(f.getChildFragmentManager(), out);
        }
    }

    DialogFragment dialog(String simpleName) {
        for (Fragment f : dialogs()) if (f.getClass().getSimpleName().equals(simpleName)) return (DialogFragment) f;
        return null;
    }

    View in(DialogFragment f, String idName) {
        if (f == null) throw new AssertionError("no dialog");
        View v = f.getDialog().getWindow().getDecorView().findViewById(d.id(idName));
        if (v == null) throw new AssertionError("no view " + idName + " in " + f.getClass().getSimpleName());
        return v;
    }

    static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    void waitForText(String text, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (withText(d.root(), text) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("\"" + text + "\" not shown: " + d.texts());
            idle(100);
        }
    }

    void tapText(String text) {
        View v = withText(d.root(), text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing takes a tap on \"" + text + "\"");
        v.performClick();
    }

    JsonObject call(String token, String path, Object... kv) throws Exception {
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) data.put((String) kv[i], kv[i + 1]);
        String body = "{\"context\":{" + (token == null ? "" : "\"access\":\"bearer " + token + "\"") + "},\"data\":"
                + new com.google.gson.Gson().toJson(data) + "}";
        HttpURLConnection c = (HttpURLConnection) new URL(d.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        JsonObject a;
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            a = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (a.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + a);
        return a.has("data") && a.get("data").isJsonObject() ? a.getAsJsonObject("data") : new JsonObject();
    }
}
