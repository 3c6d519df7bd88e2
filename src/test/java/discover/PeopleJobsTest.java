package discover;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.view.dialog.AuthenticationDialog;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The people lists of the Rooms tab (all, online, followings); greeting needs verification. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class PeopleJobsTest extends DiscoverBase {

    /** Job 15. All lists every other user, Online the men, Followings the followed users who are in a room. */
    @Test
    public void job15_peopleListsShowTheServersUsers() throws Exception {
        b.user("Ann Lists", "F");
        b.user("Bob Lists", "M");
        State.User carl = b.user("Carl Lists", "M");
        b.enter(carl, b.room(carl, "Carl Room"));
        d.toMain();
        me().following.add(carl.id);

        openTab(2);
        waitFor("all users", () -> names().containsAll(List.of("Ann Lists", "Bob Lists", "Carl Lists")));
        openTab(3);
        pull(); // the online page loads on a visibility hint, which the home's ViewPager2 never gives, or on a pull
        waitFor("the men", () -> names().containsAll(List.of("Bob Lists", "Carl Lists")));
        assertTrue(names().toString(), !names().contains("Ann Lists"));
        openTab(4);
        waitFor("the followed user in a room", () -> names().equals(List.of("Carl Lists")));
    }

    /** Job 15. A pull shows the list's refresh header with its image while the list reloads. */
    @Test
    public void job15_pullShowsTheHeadersImage() throws Exception {
        d.toMain();
        openTab(3);
        pull();
        View header = ((SmartRefreshLayout) shownList()).getRefreshHeader().getView();
        assertNotNull("the header's image is shown", ((ImageView) header.findViewById(d.id("ivRefresh"))).getDrawable());
    }

    /** Job 15. Followings holds more than a page (20): scrolled to its end, the page loads the rest. */
    @Test
    public void job15_followingsLoadTheirNextPage() throws Exception {
        List<State.User> fans = new ArrayList<>();
        for (int i = 1; i <= 21; i++) {
            State.User u = b.user("Fan " + i, "M");
            b.enter(u, b.room(u, "Fan Room " + i));
            fans.add(u);
        }
        d.toMain();
        for (State.User u : fans) me().following.add(u.id);
        openTab(4);
        waitFor("all 21 followed users", () -> names().size() == 21);
    }

    /** Job 56. Greeting a followed user before one's identity is verified: the server refuses (410), the verification
     *  dialog opens and leads to the verification screen; no greeting is recorded. */
    @Test
    public void job56_greetingUnverifiedLeadsToVerification() throws Exception {
        State.User carl = followedInRoom("Carl Greet");
        greet();
        Dialog dialog = verificationDialog();
        assertNotNull("the verification dialog shows", dialog);
        TextView go = dialog.findViewById(d.id("tvGoAuthentication"));
        assertEquals("Go to authentication", go.getText().toString());
        go.performClick();
        d.until("AuthenticationActivity", 10_000);
        assertFalse(greeted(carl));
    }

    /** Once verified, the greeting is recorded for the greeted user and the button shows it sent. */
    @Test
    public void job56_verifiedGreetingIsRecorded() throws Exception {
        State.User carl = followedInRoom("Carl Hello");
        me().verification = 2;
        View button = greet();
        assertTrue(greeted(carl));
        assertTrue("the button shows the greeting sent", button.isSelected());
        assertNull(verificationDialog());
    }

    /** A man with a room, followed by me, shown on the Followings page. */
    private State.User followedInRoom(String name) throws Exception {
        State.User u = b.user(name, "M");
        b.enter(u, b.room(u, name + " Room"));
        d.toMain();
        me().following.add(u.id);
        openTab(4);
        waitFor("the followed user", () -> names().equals(List.of(name)));
        return u;
    }

    /** Taps the greeting button of the first row of the list on screen. */
    private View greet() {
        View button = shownList().findViewById(d.id("imgStartVideo"));
        button.performClick();
        pass(1500);
        return button;
    }

    private Dialog verificationDialog() {
        for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof AuthenticationDialog && x.isShowing()) return x;
        return null;
    }

    private boolean greeted(State.User u) {
        return d.server.state().notices.stream().anyMatch(n -> n.userId.equals(u.id) && me().id.equals(n.fromId) && "greeting".equals(n.title));
    }

    /** The Rooms tab's tab i (2 all, 3 online, 4 followings). */
    private void openTab(int i) {
        ((TabLayout) d.view("tb_main_voice_room")).getTabAt(i).select();
        pass(800);
    }

    /** Pulls the people list on screen down, as a user refreshes it. */
    private void pull() {
        ((SmartRefreshLayout) shownList()).autoRefresh();
        pass(1500);
    }

    /** The people list on screen (its page; the list itself may be empty and so have no size). */
    private View shownList() {
        for (View v : Views.all(d.root(), d.id("rvUserList"))) {
            View page = (View) v.getParent().getParent();
            if (page.getGlobalVisibleRect(new Rect())) return page;
        }
        throw new AssertionError("no people list on screen");
    }

    private List<String> names() {
        return listed("rvUserList", "tvNike");
    }
}
