/*
 * Each test reaches the main screen, sets up rooms and members through server calls, enters a room
 * or shows a dialog, then polls with short idles until the screen shows the expected state. The
 * two seat tests create a room in a given seat mode and pass the seat fragment's class name and
 * seat count to assertSeatsShow. That helper uses find, which searches nested fragment managers,
 * and then waits for the seat list to lay out. The exit-panel test matches hot-room rows by their
 * text through row. It checks the switch on both the screen and the server.
 */
package room;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.view.dialog.LantaRenTipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The seats of CP and PK rooms, and the hot rooms of the exit panel, from the program's start. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RoomModesJobsTest extends RoomBase {

    /** A CP room shows its twelve seats: the CP layout holds CPMicSeatFragment's seat list. */
    @Test public void cpRoomShowsItsSeats() throws Exception {
        mainActivity = d.toMain();
        call(me().token, "voice-room/create", "name", "CP Corner", "micMode", "CP_TWELVE", "tagId", "1");
        enterMyRoom();
        // The count follows the mode: CP_TWELVE gives 12 seats, and PK_NINE below gives 9.
        assertSeatsShow("CPMicSeatFragment", 12);
    }

    /** A PK room shows its nine seats: the PK layout holds LantaRenPkMicSeatFragment's seat list. */
    @Test public void pkRoomShowsItsSeats() throws Exception {
        mainActivity = d.toMain();
        call(me().token, "voice-room/create", "name", "PK Corner", "micMode", "PK_NINE", "tagId", "1");
        enterMyRoom();
        assertSeatsShow("LantaRenPkMicSeatFragment", 9);
    }

    /** Back opens the exit panel; its hot rooms list the open rooms with mine marked, and a tap on another
     *  room asks, then, confirmed, enters that room. */
    @Test public void exitPanelHotRoomSwitchesRoom() throws Exception {
        // Another user's room is made open first, so the hot list has two rooms to show: this one
        // and mine.
        String other = otherRoom(otherUser("Hot Host"), "Hot Lounge");
        mainActivity = d.toMain();
        String mine = myRoom("Quiet Den");
        enterMyRoom();
        // Kept so the switch can be detected as a different activity instance on top.
        android.app.Activity first = d.activity();
        back(first);
        DialogFragment panel = dialog("ExitHotLantaRenDialog");
        assertNotNull("Back opens the exit panel", panel);
        Fragment hot = find(panel.getChildFragmentManager(), "LantaRenHotRoomsFragment");
        assertNotNull("the panel holds the hot rooms", hot);
        RecyclerView list = hot.getView().findViewById(d.id("hot_list"));
        // Waits up to 30 × 100 ms for at least two rows; row throws if either room is still
        // missing after that.
        for (int i = 0; i < 30 && list.getChildCount() < 2; i++) idle(100);
        View mineRow = row(list, "Quiet Den"), otherRow = row(list, "Hot Lounge");
        assertEquals("the room I am in is marked", View.VISIBLE, mineRow.findViewById(d.id("border")).getVisibility());
        assertEquals(View.GONE, otherRow.findViewById(d.id("border")).getVisibility());

        otherRow.performClick();
        idle(500);
        DialogFragment ask = dialog("LantaRenTipsDialog");
        assertNotNull("the switch asks first: " + dialogs(), ask);
        in(ask, "btn_dialog_anim_set_confirm").performClick();
        // Ten-second wall-clock deadline; the loop runs until a new activity is on top and the
        // server lists me online in the other room. Each is then asserted on its own, so a timeout
        // shows which part failed.
        long end = System.currentTimeMillis() + 10_000;
        while ((d.activity() == first || !room(other).online.contains(me().id)) && System.currentTimeMillis() < end) idle(200);
        assertNotSame("another room screen opened", first, d.activity());
        assertEquals("LantaRenActivity", d.activity().getClass().getSimpleName());
        assertTrue("I am in the other room", room(other).online.contains(me().id));
        assertTrue("and left mine", !room(mine).online.contains(me().id));
    }

    /** The switch question's confirm runs the confirm callback, not the cancel one. */
    @Test public void tipsDialogConfirmRunsOnConfirm() throws Exception {
        mainActivity = d.toMain();
        List<String> ran = new ArrayList<>();
        // Built directly with argument 0 and shown on the main screen, so the callbacks are tested
        // without any room.
        LantaRenTipsDialog tips = new LantaRenTipsDialog(0);
        tips.setOnConfirm(() -> { ran.add("confirm"); return Unit.INSTANCE; });
        tips.setOnCancel(() -> { ran.add("cancel"); return Unit.INSTANCE; });
        tips.show(((FragmentActivity) d.activity()).getSupportFragmentManager(), "LantaRenTipsDialog");
        idle(300);
        in(tips, "btn_dialog_anim_set_confirm").performClick();
        // Exactly one "confirm" means the confirm callback ran once and the cancel callback did
        // not run.
        assertEquals(List.of("confirm"), ran);
    }

    /** The switch question shows again when the screen is recreated under it (e.g. rotated), and confirm closes it. */
    @Test public void tipsDialogShowsAgainAfterRecreation() throws Exception {
        mainActivity = d.toMain();
        new LantaRenTipsDialog(0).show(((FragmentActivity) d.activity()).getSupportFragmentManager(), "LantaRenTipsDialog");
        idle(300);
        // Recreation destroys and rebuilds the activity, so the dialog is looked up again rather
        // than reusing the old instance.
        d.screen.recreate();
        idle(300);
        DialogFragment tips = dialog("LantaRenTipsDialog");
        assertNotNull("the question shows again: " + dialogs(), tips);
        in(tips, "btn_dialog_anim_set_confirm").performClick();
        idle(300);
        assertNull("confirm closes it", dialog("LantaRenTipsDialog"));
    }

    // ---------- helpers ----------

    private void assertSeatsShow(String fragmentName, int seats) throws Exception {
        // Polls up to 50 × 100 ms for the fragment, because the room screen places its seat layout
        // after it opens.
        Fragment f = null;
        for (int i = 0; i < 50 && f == null; i++) {
            idle(100);
            f = find(((FragmentActivity) d.activity()).getSupportFragmentManager(), fragmentName);
        }
        assertNotNull(fragmentName + " is placed", f);
        RecyclerView rv = f.getView().findViewById(d.id("rv_voice_room_mic"));
        // Waits up to 3 s for the rows. Adapter count and child count must both equal the seat
        // count, so every seat has a laid-out view, not just adapter data.
        for (int i = 0; i < 30 && rv.getChildCount() < seats; i++) idle(100);
        assertEquals("the seat list holds the room's seats", seats, rv.getAdapter().getItemCount());
        assertEquals("each seat is laid out", seats, rv.getChildCount());
        assertTrue("the seats show", rv.isShown() && rv.getHeight() > 0);
    }

    /**
     * Depth-first search by simple class name, in each manager's fragment order. It descends only
     * into added fragments and returns null when nothing matches.
     */
    static Fragment find(FragmentManager fm, String simpleName) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), simpleName) : null;
            if (in != null) return in;
        }
        return null;
    }

    /**
     * Only the list's current child views are searched. A row counts as the room's when any text
     * inside it equals the name exactly.
     */
    private static View row(RecyclerView list, String roomName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collectAll(list.getChildAt(i), t);
            if (t.contains(roomName)) return list.getChildAt(i);
        }
        throw new AssertionError("no hot room \"" + roomName + "\"");
    }
}
