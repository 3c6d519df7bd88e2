/*
 * Drives the app from its start against the server state to check room games and the room PK. Each
 * test first seeds d.server.state() with the games offered, the content restriction, users or
 * gold. It then walks the screens through taps and idle waits, and checks both the dialogs and
 * views on screen and the records the server holds. The helpers at the end turn a view id or a
 * row's text into a tap: waitShown polls for a visible view, rowTexts forces a list to lay out one
 * position and reads it, and tapRow scans the positions until a row shows the text.
 */
package roomtools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import room.RoomBase;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A room's PK and the games played inside a room, from the program's start. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class GamesPkJobsTest extends RoomBase {

    /** Job 27. With the operators offering web games inside rooms, the room's games button shows; it lists the
     *  games, choosing one opens its dialog with the game's page in its WebView, and a landscape game opens in
     *  its own landscape screen. */
    @Test public void job27_roomGamesButtonOpensAWebGame() throws Exception {
        // The first game is a plain web game; its URL is what the dialog's WebView must load,
        // which is checked below through the WebView's shadow.
        d.server.state().roomGames.add(new State.RoomGame("7", "Sila Slots", "sila", "https://games.example/sila/slots", true));
        State.RoomGame racing = new State.RoomGame("8", "Fu Racing", "fugames", "https://games.example/fu/racing", true);
        // The assertion further down expects the game carrying orientation 2 to open in its own
        // activity that asks for landscape.
        racing.orientation = 2;
        d.server.state().roomGames.add(racing);
        mainActivity = d.toMain();
        myRoom("Game Room");
        enterMyRoom();
        // The button may not be visible right after entering, so waitShown polls for it for up to
        // ten seconds before it is clicked.
        View button = waitShown("iv_game_list");
        button.performClick();
        idle(1000);
        // Dialogs are looked up by their simple class name; a null here means the tap did not open
        // the list.
        DialogFragment list = dialog("LantaRenGameListDialog");
        assertNotNull("the game list opens", list);
        tapRow(list, "rv_voice_room_game_list", "Sila Slots");
        idle(2000);
        // Choosing a game must close the list, so the game's dialog is the one left open.
        assertNull("the list closes", dialog("LantaRenGameListDialog"));
        DialogFragment game = dialog("LantaRenSilaDialog");
        assertNotNull("the game's dialog opens: " + dialogs(), game);
        // The WebView is found inside the dialog's own view, and its Robolectric shadow reports
        // the last URL it was asked to load without going to the network.
        WebView web = (WebView) in(game, "webview");
        assertEquals("https://games.example/sila/slots", shadowOf(web).getLastLoadedUrl());

        // The first game's dialog is closed before the list is reopened; d.view is enough now
        // because the button has already been shown.
        game.dismissAllowingStateLoss();
        idle(500);
        d.view("iv_game_list").performClick();
        idle(1000);
        tapRow(dialog("LantaRenGameListDialog"), "rv_voice_room_game_list", "Fu Racing");
        // The landscape game leaves the room for an activity of its own, and the test waits up to
        // 10_000 ms for that activity.
        Activity fu = until("FuGameActivity", 10_000);
        idle(1000);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fu.getRequestedOrientation());
        // The game's URL reaches the landscape activity as the intent extra named url.
        assertEquals("https://games.example/fu/racing", fu.getIntent().getStringExtra("url"));
        // Inside that activity the page is again hosted in a dialog, so both the screen and the
        // dialog are checked.
        assertNotNull("the game's page shows in it", dialog("LantaRenFuGameDialog"));
    }

    /** Job 27. The SDK game: a quick game of the home header opens my room and the game's dialog in it, where the
     *  game SDK (its stand-in) loads the game the server names into the dialog. */
    @Test public void job27_homeQuickGameOpensTheSdkGameInMyRoom() throws Exception {
        // This game has an empty URL and false where the web games above have a URL and true;
        // onHome puts it among the home header's quick games.
        State.RoomGame carrom = new State.RoomGame("9", "Carrom", "sud_betting", "", false);
        carrom.onHome = true;
        d.server.state().roomGames.add(carrom);
        mainActivity = d.toMain();
        // The room id from myRoom is kept because the loaded game must carry this same id.
        String roomId = myRoom("My Game Room");
        // the user pulls the home list down to refresh it (the header then shows the quick games)
        View v = d.view("rv_recommend_header");
        while (!(v instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout)) v = (View) v.getParent();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) v).autoRefresh();
        // The refresh runs on the main looper's clock: twenty steps of 100 ms move it two seconds
        // in all, with d.idle between the steps so the app's other work keeps up.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            d.idle(20);
        }
        // The first quick-game entry is the Carrom game seeded above, the only game here marked
        // onHome.
        waitShown("iv_game_entry_1").performClick();
        // The quick game takes the user into the room screen first, and the game's dialog is
        // looked for only after that.
        until("LantaRenActivity", 10_000);
        long end = System.currentTimeMillis() + 10_000;
        while (dialog("LantaRenSudGameDialog") == null && System.currentTimeMillis() < end) idle(200);
        com.lantaren.ui.dialog.game.LantaRenSudGameDialog game = (com.lantaren.ui.dialog.game.LantaRenSudGameDialog) dialog("LantaRenSudGameDialog");
        assertNotNull("the game's dialog opens in my room: " + dialogs(), game);
        // The engine may be set some time after the dialog opens, so up to 50 polls of 100 ms wait
        // for it before the cast.
        for (int i = 0; i < 50 && game.sudEngine == null; i++) idle(100);
        // A null sudEngine casts to a null LoadedGame, so the assertNotNull just below is what
        // reports a game that never loaded.
        tech.renlefen.mgp.core.SudMGP.LoadedGame loaded = (tech.renlefen.mgp.core.SudMGP.LoadedGame) game.sudEngine;
        assertNotNull("the SDK loaded the game", loaded);
        // The expected mgId of 9 is the id string "9" given to the seeded game, read back as a
        // long.
        assertEquals(9L, loaded.param.mgId);
        assertEquals(roomId, loaded.param.roomId);
        // The game's view must sit directly inside the dialog's fl_sud_container.
        assertEquals("the game's view is in the dialog", loaded.getGameView().getParent(), in(game, "fl_sud_container"));
    }

    /** While the operators restrict content, the room keeps its games button hidden though games are offered. */
    @Test public void job27_restrictedContentHidesTheGamesButton() throws Exception {
        // This is the same web game as in the first test, so the hidden button below can only come
        // from contentRestricted.
        d.server.state().roomGames.add(new State.RoomGame("7", "Sila Slots", "sila", "https://games.example/sila/slots", true));
        d.server.state().contentRestricted = true;
        mainActivity = d.toMain();
        myRoom("Quiet Room");
        enterMyRoom();
        idle(2000);
        // Checking the screen first shows that the hidden button belongs to the room, and is not
        // hidden because the room never opened.
        assertEquals("LantaRenActivity", d.activity().getClass().getSimpleName());
        View button = d.view("iv_game_list");
        // The button is still in the room's layout; the restriction hides it rather than removing
        // it.
        assertNotNull("the room has its games button", button);
        assertFalse("the games button is hidden", button.isShown());
    }

    /** Job 26. The owner starts a PK in their PK room; gifts to the red seats (1-4) and the blue seats (5-8) raise
     *  that side's score on the server and on screen, a side's ranking lists its givers (its own tab marked open),
     *  and the PK's end shows the result and joins the room's PK records. */
    @Test public void job26_pkScoreFollowsTheGiftsEachSideReceives() throws Exception {
        // Red and blue will take seats on opposite sides; the fan only sends gifts, with 1000 gold
        // to pay for them.
        State.User red = otherUser("Red Singer"), blue = otherUser("Blue Singer"), fan = otherUser("Pk Fan");
        fan.gold = 1000;
        mainActivity = d.toMain();
        String roomId = call(me().token, "voice-room/create", "name", "PK Arena", "micMode", "PK_NINE", "tagId", "1").get("roomId").getAsString();
        call(red.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        // Seat 1 lies in the red range (1-4) and seat 5 in the blue range (5-8), so the two
        // singers stand on opposite sides.
        call(red.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "1");
        call(blue.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(blue.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "5");
        call(fan.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        enterMyRoom();

        // The PK is started from the room screen and then confirmed in the start dialog, which
        // uses its first offered duration.
        waitShown("tv_start_pk").performClick();
        idle(1000);
        DialogFragment start = dialog("LantaRenPkStartDialog");
        assertNotNull("the PK start dialog opens", start);
        in(start, "tv_voice_room_pk_read").performClick();
        idle(1000);
        State.Room room = room(roomId);
        // With that first duration, the server's start and end times differ by 5 * 60_000 = 300000
        // ms.
        assertEquals("five minutes, the first duration offered", 5 * 60_000L, room.pkEndsAt - room.pkStartedAt);
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < room.pkStartedAt + 500 && System.currentTimeMillis() < end) idle(200);

        // Gift 2 goes three times to red and once to blue; the scores asserted next, 30 and 10,
        // show each gift counting 10 points.
        call(fan.token, "gift/send/gift", "giftId", "2", "sendNum", 3, "recvUserIdList", List.of(red.id), "roomId", roomId);
        call(fan.token, "gift/send/gift", "giftId", "2", "sendNum", 1, "recvUserIdList", List.of(blue.id), "roomId", roomId);
        assertEquals(30, room.pkRed);
        assertEquals(10, room.pkBlue);
        TextView tips = (TextView) d.view("pk_state_tips");
        // The expected tip is the app's own red-leads string, formatted with the lead of 30 - 10 =
        // 20.
        String leads = String.format(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_red_leads), "20");
        // The tip changes only once the server's score reaches the screen, so it is polled for up
        // to five seconds.
        for (int i = 0; i < 50 && !leads.contentEquals(tips.getText()); i++) idle(100);
        assertEquals(leads, tips.getText().toString());

        // the red side's top givers: a tap opens the side's ranking
        ViewGroup redCamp = (ViewGroup) d.view("camp_view_red");
        // The red camp fills with givers after the scores arrive; up to 30 polls of 100 ms wait
        // for its first child before it is tapped.
        for (int i = 0; i < 30 && redCamp.getChildCount() == 0; i++) idle(100);
        redCamp.getChildAt(0).performClick();
        idle(1500);
        DialogFragment ranking = dialog("LantaRenPKRankingDialog");
        assertNotNull("the PK ranking opens: " + dialogs(), ranking);
        List<String> t = new ArrayList<>();
        // Every text in the ranking's window is collected, so the fan's name and the 30 points can
        // be found anywhere in it.
        collectAll(ranking.getDialog().getWindow().getDecorView(), t);
        assertTrue(t.toString(), t.contains("Pk Fan") && t.contains("30"));
        // The first tab view found in the window is taken as the Blue tab; its sibling at index 1
        // is the Red tab, which the tap on the red camp opened.
        View blueTab = StartDriver.first(ranking.getDialog().getWindow().getDecorView(), com.lantaren.ui.dialog.pk.PkRankingTabAdapter.PkRankingTabView.class);
        View redTab = ((ViewGroup) blueTab.getParent()).getChildAt(1);        // only the open Red tab has the selected look
        assertNull("the Blue tab is not open", blueTab.getBackground());
        assertNotNull("the open Red tab has the selected background", redTab.getBackground());
        // 0xccab9790 is the text colour expected on a tab that is not open, and 0xffffffff the
        // colour expected on the open one.
        assertEquals("the Blue tab keeps the normal colour", 0xccab9790, ((TextView) blueTab).getCurrentTextColor());
        assertEquals("the open Red tab has the selected colour", 0xffffffff, ((TextView) redTab).getCurrentTextColor());
        ranking.dismissAllowingStateLoss();

        // the PK's time runs out
        room.pkEndsAt = System.currentTimeMillis() + 500;
        // Moving pkEndsAt to half a second from now ends the PK early; the poll below then waits
        // up to ten seconds for the result dialog.
        end = System.currentTimeMillis() + 10_000;
        while (dialog("LantaRenPKResultDialog") == null && System.currentTimeMillis() < end) idle(200);
        DialogFragment result = dialog("LantaRenPKResultDialog");
        assertNotNull("the result shows", result);
        // Ending the PK must add exactly one entry to the room's PK records.
        assertEquals(1, room.pkRecords.size());
        t.clear();
        collectAll(result.getDialog().getWindow().getDecorView(), t);
        assertTrue(t.toString(), t.contains("Pk Fan"));
        result.dismissAllowingStateLoss();
        idle(500);
        // The PK records are reached from tv_pk_look_result in the room, once the result dialog
        // has been closed.
        d.tap("tv_pk_look_result");
        idle(1500);
        DialogFragment record = dialog("LantaRenPKRecordDialog");
        assertNotNull("the PK records open: " + dialogs(), record);
        t.clear();
        collectAll(record.getDialog().getWindow().getDecorView(), t);
        // The record must show the app's red-side state string, since red ended 30 to 10.
        assertTrue("the red side won: " + t, t.contains(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_room_pk_state_red)));
    }

    // ---------- helpers ----------

    View waitShown(String idName) throws Exception {
        // Polls d.view every 100 ms for up to ten seconds; a view that exists but is hidden does
        // not count as shown.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            View v = d.view(idName);
            if (v != null && v.isShown()) return v;
            idle(100);
        }
        // The failure names the id, so it tells which view never showed.
        throw new AssertionError(idName + " not shown");
    }

    /**
     * Lays the list out just enough to bind position i and returns every text in that row, or an
     * empty list if no row is bound there.
     */
    List<String> rowTexts(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // A list inside a dialog may not be laid out yet and may report a zero size; the size is
        // floored at 480 by 800 so the layout manager has room to bind the row it scrolled to.
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 800), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + Math.max(rv.getWidth(), 480), rv.getTop() + Math.max(rv.getHeight(), 800));
        // findViewByPosition returns null when no row is attached at i, hence the null check
        // before collecting.
        View item = rv.getLayoutManager().findViewByPosition(i);
        List<String> t = new ArrayList<>();
        if (item != null) collectAll(item, t);
        return t;
    }

    /** Taps the row of a dialog's list that shows the text. */
    void tapRow(DialogFragment f, String listId, String text) throws Exception {
        // Unlike the tapRow in RoomMusicJobsTest, this one needs one of the row's texts to equal
        // the given text, not just a part of the row's joined text.
        RecyclerView rv = (RecyclerView) in(f, listId);
        List<String> seen = new ArrayList<>();
        // Rows are tried in order, and the first one showing the text is clicked; every text seen
        // on the way goes into the failure message if none match.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            List<String> t = rowTexts(rv, i);
            seen.addAll(t);
            if (t.contains(text)) {
                rv.getLayoutManager().findViewByPosition(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + f.getClass().getSimpleName() + ": " + seen);
    }
}
