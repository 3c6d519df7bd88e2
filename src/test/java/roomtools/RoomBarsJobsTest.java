/*
 * Checks the room screen's top bar against the server state. One test enters another user's
 * ordinary room and taps each of the bar's buttons in turn, checking the dialog each one opens and
 * the follow flag on the server. The other test checks that a PK room puts a different fragment in
 * the bar's rank slot. text reads a TextView by its id name, and rankSlot reaches the rank
 * fragment nested inside the top-bar fragment.
 */
package roomtools;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import room.RoomBase;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The room screen's top bar, reached from the program's start, and the panels its own buttons open. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RoomBarsJobsTest extends RoomBase {

    /** The top bar shows the room's name, id and online members as the server holds them; its buttons open the
     *  room info, the member list, the room ranking and the exit dialog, and follow the room on the server. */
    @Test public void job23_topBarShowsTheRoomAndOpensItsPanels() throws Exception {
        // The host enters its own room so that, together with me, the room has the two online
        // members asserted below.
        State.User host = otherUser("Bar Host");
        String roomId = otherRoom(host, "Bar Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        enterFromList("Bar Room");
        // Dialogs that opened on entering are closed so the bar's views can be read and tapped.
        dismissAll();

        assertEquals("Bar Room", text("tv_room_name"));
        assertEquals("ID: " + roomId, text("tv_room_id"));
        int[] id = new int[2], seat = new int[2];
        d.view("tv_room_id").getLocationInWindow(id);
        seats().getLocationInWindow(seat);
        // Compares positions within the window: the id text's bottom edge (its top plus its
        // height) must not pass below the top of the seats.
        assertTrue("the name and id sit above the seats", id[1] + d.view("tv_room_id").getHeight() <= seat[1]);
        assertNotNull("the room's background layer shows its image", ((android.widget.ImageView) d.view("iv_room_background")).getDrawable());
        // The count on screen must equal the size of the server's online set, which holds two: the
        // host and me.
        assertEquals(String.valueOf(room(roomId).online.size()), text("tv_online_count"));
        assertEquals(2, room(roomId).online.size());
        RecyclerView members = (RecyclerView) d.view("rv_online_member");
        assertEquals(2, members.getAdapter().getItemCount());

        d.tap("cl_top_bar_room");
        idle(1000);
        assertNotNull("the room info opens", dialog("RoomInfoV2Dialog"));
        dismissAll();

        d.tap("iv_follow");
        idle(1000);
        // Following is checked both in the server's followers set and in the button's selected
        // state; a second tap must take me off again.
        assertTrue("I follow the room on the server", room(roomId).followers.contains(me().id));
        assertTrue(d.view("iv_follow").isSelected());
        d.tap("iv_follow");
        idle(1000);
        assertFalse("a second tap unfollows", room(roomId).followers.contains(me().id));

        // Tapping the first member's row opens the full member list.
        members.getLayoutManager().findViewByPosition(0).performClick();
        idle(1000);
        assertNotNull("the member list opens", dialog("LantaRenMembersDialog"));
        dismissAll();

        // In an ordinary room the rank slot holds the ordinary top-bar fragment, the contrast to
        // the PK test below.
        assertEquals("LantaRenTopBarOrdinaryFragment", rankSlot().getClass().getSimpleName());
        d.tap("iv_ranking_list_fg");
        idle(1000);
        assertNotNull("the room ranking opens", dialog("LantaRenRankingDialogFragment"));
        dismissAll();

        d.tap("iv_exit");
        idle(500);
        assertNotNull("the exit dialog opens", dialog("ExitHotLantaRenDialog"));
    }

    /** The rule: in a PK room the rank slot holds the PK ranking, whose tap opens the PK ranking page. */
    @Test public void job26_pkRoomShowsThePkRanking() throws Exception {
        State.User host = otherUser("Pk Bar Host");
        call(host.token, "voice-room/create", "name", "Pk Bar", "micMode", "PK_NINE", "tagId", "1");
        enterFromList("Pk Bar");
        dismissAll();
        Fragment slot = rankSlot();
        assertEquals("LantaRenTopBarPkRankingFragment", slot.getClass().getSimpleName());
        slot.requireView().performClick();
        // The PK ranking opens as its own activity, not as a dialog, so the test waits up to ten
        // seconds for that activity.
        d.until("PkRankingActivity", 10_000);
    }

    String text(String idName) {
        return ((TextView) d.view(idName)).getText().toString();
    }

    Fragment rankSlot() {
        // The rank slot is a child fragment: first the top-bar fragment in fl_voice_room_top_bar
        // is found, then the fragment in its fl_top_bar_rank.
        Fragment bar = ((FragmentActivity) d.activity()).getSupportFragmentManager().findFragmentById(d.id("fl_voice_room_top_bar"));
        return bar.getChildFragmentManager().findFragmentById(d.id("fl_top_bar_rank"));
    }
}
