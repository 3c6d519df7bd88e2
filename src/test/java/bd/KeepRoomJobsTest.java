/*
 * Drives the app into another user's room and checks that keeping the room on leaving finishes its
 * screen, while the room service, the server membership and a floating window stay. Tapping that
 * window must reopen the screen as a recovery on the same service instance. A second test starts
 * the room service directly, with no room, and expects it to stop itself. serveRoomService
 * replaces RoomBase's version: on each call it drains the started-service intents, builds or
 * restarts a single LantaRenService controller, records every other started service as a
 * keep-alive service, and hands the binder once to each view-model connection, using the inherited
 * service and served fields.
 */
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

import room.RoomBase;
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

/** Keeping the room alive while its screen is gone, and the floating window's way back. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class KeepRoomJobsTest extends RoomBase {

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
        // keepAlive is filled only by serveRoomService, so this checks that one of the two
        // keep-alive services was asked to start while the room opened.
        assertTrue("a keep-alive foreground service started",
                keepAlive.contains(PlayForegroundService.class.getName()) || keepAlive.contains(RTCPlayForegroundService.class.getName()));
        // Kept so that the assertSame checks after leaving and after returning prove no new
        // service instance was built.
        LantaRenService kept = service.get();

        back(screen);
        // Pressing back opens the exit dialog; the keep button is looked up inside that dialog.
        in(dialog("ExitHotLantaRenDialog"), "iBtnChatRoomExitKeepRoom").performClick();
        idle(1500);
        assertTrue(screen.isFinishing());
        assertEquals("MainActivity", d.activity().getClass().getSimpleName());
        assertTrue("still in the room on the server", room(roomId).online.contains(me().id));
        assertSame("the same room service still runs", kept, service.get());
        View floating = FloatViewManager.getInstance().floatingView;
        assertNotNull("a floating window shows the kept room", floating);
        assertTrue("shown over the main screen", floating.isShown());

        // The floating view gets raw touch events, not a performClick call.
        tapFloating(floating);
        Activity back = until("LantaRenActivity", 10_000);
        idle(1500);
        // The isRecovery extra is what marks a return through the floating window rather than a
        // fresh join.
        assertTrue("reopened as a recovery", back.getIntent().getBooleanExtra("isRecovery", false));
        assertSame("on the same room session", kept, service.get());
        assertEquals(roomId, kept.getBinder().getRoomId());
        assertNull("the floating window is gone", FloatViewManager.getInstance().floatingView);
        assertTrue(room(roomId).online.contains(me().id));
    }

    /** Job 66, the error path: a start of the room service with no room to keep stops it at once. */
    @Test public void job66_startWithoutARoomStops() throws Exception {
        // The start intent carries no room extras, so the service has no room to keep.
        ServiceController<LantaRenService> s = Robolectric.buildService(LantaRenService.class,
                new Intent(RuntimeEnvironment.getApplication(), LantaRenService.class)).create().startCommand(0, 1);
        assertTrue(shadowOf(s.get()).isStoppedBySelf());
        assertNull(s.get().getBinder().getRoomId());
        s.destroy();
    }

    // ---------- helpers beside room.RoomBase's ----------

    void tapFloating(View v) throws Exception {
        long t = SystemClock.uptimeMillis();
        // A down and an up at point (5, 5), 20 ms apart at the same spot, make a short tap with no
        // drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(300);
    }

    /** The room service as room.RoomBase serves it, also recording the keep-alive services started and calling
     *  onUnbind when the last connection goes. */
    final Set<String> keepAlive = new HashSet<>();

    @Override protected void serveRoomService() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent started;
        // getNextStartedService removes each intent it returns, so this loop empties the queue of
        // starts made since the last call.
        while ((started = app.getNextStartedService()) != null) {
            // An intent with no component maps to the empty string, which does not match the room
            // service and is recorded in keepAlive.
            String cls = started.getComponent() == null ? "" : started.getComponent().getClassName();
            if (!cls.equals(LantaRenService.class.getName())) {
                keepAlive.add(cls);
                continue;
            }
            // A new controller is built when none exists or the old one stopped itself; served is
            // cleared so every connection receives the new binder.
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                if (service != null) service.destroy();
                service = Robolectric.buildService(LantaRenService.class, started).create();
                served.clear();
            }
            service.withIntent(started).startCommand(0, 1);
        }
        // A self-stopped service is destroyed only once no view-model connection is bound; while
        // the room is kept, it lives on.
        if (service != null && shadowOf(service.get()).isStoppedBySelf() && app.getBoundServiceConnections().stream()
                .noneMatch(c -> c.getClass().getName().contains("LantaRenViewModel"))) {
            service.destroy();
            service = null;
            served.clear();
        }
        if (service == null) return;
        for (ServiceConnection c : app.getBoundServiceConnections()) {
            // served.add returns false for a connection already handled, so each one gets
            // onServiceConnected once per service instance.
            if (c.getClass().getName().contains("LantaRenViewModel") && served.add(c))
                c.onServiceConnected(new ComponentName(RuntimeEnvironment.getApplication(), LantaRenService.class), service.get().onBind(null));
        }
        // Example: with one view-model bound, served is {c}; after it unbinds, retainAll empties
        // served while had is true, so onUnbind runs once, and on the next call had is false, so
        // it does not repeat.
        boolean had = !served.isEmpty();
        served.retainAll(app.getBoundServiceConnections());
        if (had && served.isEmpty()) service.get().onUnbind(new Intent(RuntimeEnvironment.getApplication(), LantaRenService.class));
    }

}
