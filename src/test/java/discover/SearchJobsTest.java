/*
 * Drives the search screen as a user would, from the main screen's search icon, and checks each
 * result. Each test opens the screen with openSearch, then enters a keyword with search. search
 * sets the field, taps the search button and lets the app run for 600 ms. Results are found by
 * their exact shown text through Views. A tapped result is checked through the extras of the
 * screen it starts.
 */
package discover;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Searching rooms and users by id, from the Rooms tab's search icon. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class SearchJobsTest extends DiscoverBase {

    /** Job 11. A user's id finds their room (a tap starts its entry) and, on the user tab, the user (a tap opens the profile). */
    @Test
    public void job11_searchByIdFindsRoomAndUser() throws Exception {
        State.User host = b.user("Searched Host", "F");
        String roomId = b.room(host, "Searched Room");
        openSearch();
        // The host's id is the keyword, and it finds the host's room as well as the host.
        search(host.id);
        waitFor("the room found", () -> Views.text(d.root(), "Searched Room") != null);
        assertFalse("no empty mark", d.view("emptyview").isShown());
        Views.tapText(d.root(), "Searched Room");
        Intent room = d.nextStarted("LantaRenActivity", 10_000);
        assertNotNull("the room screen is started", room);
        assertEquals(roomId, room.getStringExtra("roomId"));

        // The keyword stays in the field, and only the result tab changes.
        d.tap("tv_filter_user");
        waitFor("the user found", () -> Views.text(d.root(), "Searched Host") != null);
        // Views.text matches whole texts only, so the user's row must show exactly "ID:" followed
        // by the id.
        assertNotNull(Views.text(d.root(), "ID:" + host.id));
        Views.tapText(d.root(), "Searched Host");
        Intent profile = d.nextStarted("UserInfo", 10_000);
        assertNotNull("the profile opens", profile);
        assertEquals(host.id, profile.getStringExtra("userId"));
    }

    /** An id nobody has finds nothing: the empty mark shows, on both tabs; an empty search is not sent. */
    @Test
    public void job11_unknownIdFindsNothing() throws Exception {
        b.room(b.user("Some Host", "M"), "Some Room");
        openSearch();
        // An empty keyword comes before any real search, so a hidden empty mark here shows that no
        // empty result was produced.
        search("");
        assertFalse("nothing searched yet", d.view("emptyview").isShown());

        search("999999999");
        waitFor("the empty mark", () -> d.view("emptyview").isShown());
        assertEquals(0, ((android.view.ViewGroup) d.view("fl_search_result")).getChildCount());
        d.tap("tv_filter_user");
        // The empty state already holds, so a wait for it would pass at once; a fixed pause gives
        // the tab switch time to change it.
        pass(500);
        assertTrue("still nothing on the user tab", d.view("emptyview").isShown());
        assertEquals(0, ((android.view.ViewGroup) d.view("fl_search_result")).getChildCount());
    }

    private void openSearch() throws Exception {
        d.toMain();
        d.tap("img_create_voice_search");
        d.until("SearchLantaRenActivity", 10_000);
    }

    private void search(String keyword) {
        ((EditText) d.view("edt_search")).setText(keyword);
        d.tap("tv_search");
        // A fixed pause, so most results can arrive before the tests check for them; the tests'
        // own waits cover slower answers.
        pass(600);
    }
}
