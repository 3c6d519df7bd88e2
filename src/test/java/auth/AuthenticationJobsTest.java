package auth;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.view.dialog.AuthenticationDialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import start.*;
import server.State;

@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class AuthenticationJobsTest {
    StartDriver d;

    @Before public void start() throws Exception { d = new StartDriver(); }
    @After public void stop() { d.stop(); }

    State.User me() {
        for (State.User u : d.server.state().users.values()) if (u.googleKey != null && u.token != null) return u;
        throw new AssertionError("no logged-in user");
    }

    /** The dialog as its callers open it (they answer a 410 from greetUser), on the main screen. */
    AuthenticationDialog dialog(Activity main) throws Exception {
        AuthenticationDialog dlg = new AuthenticationDialog(main);
        dlg.show();
        d.idle(1500);
        return dlg;
    }

    /** Job 56. The dialog reads the status (not verified), "Go to authentication" opens the verification
     *  screen with the album the server holds; deleting a photo there removes it on the server. */
    @Test public void job56_verifyFromDialog() throws Exception {
        Activity main = d.toMain();
        State.User me = me();
        me.album.add(new String[]{"9101", "http://127.0.0.1/upload/a.png"});
        AuthenticationDialog dlg = dialog(main);
        TextView go = dlg.findViewById(d.id("tvGoAuthentication"));
        assertEquals("Go to authentication", go.getText().toString());
        go.performClick();
        d.idle(500);
        assertFalse(dlg.isShowing());
        Activity auth = d.until("AuthenticationActivity", 10_000);
        d.idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("Authentication verification"));
        RecyclerView rv = (RecyclerView) d.view("rvAuthenticationAlbum");
        assertEquals(2, rv.getAdapter().getItemCount());           // the photo and the add slot
        View row = rv.getLayoutManager().findViewByPosition(0);
        row.findViewById(d.id("imgAlbumDeL")).performClick();
        d.idle(1500);
        assertTrue(me.album.isEmpty());
        assertEquals(1, rv.getAdapter().getItemCount());           // only the add slot is left
    }

    /** Job 56 rule: while the review runs (server status 1) the dialog says so and its button only closes it. */
    @Test public void job56_underReviewOnlyCloses() throws Exception {
        Activity main = d.toMain();
        me().verification = 1;
        AuthenticationDialog dlg = dialog(main);
        TextView msg = dlg.findViewById(d.id("tvAuthenticationMsg"));
        assertEquals("Authentication is under review", msg.getText().toString());
        ((TextView) dlg.findViewById(d.id("tvGoAuthentication"))).performClick();
        d.idle(500);
        assertFalse(dlg.isShowing());
        assertNull(d.nextStarted("AuthenticationActivity", 1500));
    }

    /** Job 56 rule: a refused check (-1) offers "Re verify", which opens the screen showing the refusal;
     *  once verified (2) the dialog closes by itself. */
    @Test public void job56_notPassedReverifyThenVerified() throws Exception {
        Activity main = d.toMain();
        me().verification = -1;
        AuthenticationDialog dlg = dialog(main);
        assertEquals("Audit not passed", ((TextView) dlg.findViewById(d.id("tvAuthenticationMsg"))).getText().toString());
        TextView go = dlg.findViewById(d.id("tvGoAuthentication"));
        assertEquals("Re verify", go.getText().toString());
        go.performClick();
        d.until("AuthenticationActivity", 10_000);
        d.idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("Audit not passed"));
        me().verification = 2;
        AuthenticationDialog again = dialog(d.activity());
        assertFalse(again.isShowing());
    }
}
