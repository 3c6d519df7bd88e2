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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, jobs 26 and 27: a room's PK and the games played inside a room, from the program's start. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class GamesPkJobsTest extends RoomBase {

    /** Job 27. With the operators offering web games inside rooms, the room's games button shows; it lists the
     *  games, choosing one opens its dialog with the game's page in its WebView, and a landscape game opens in
     *  its own landscape screen. */
    @Test public void job27_roomGamesButtonOpensAWebGame() throws Exception {
        d.server.state().roomGames.add(new State.RoomGame("7", "Sila Slots", "sila", "https://games.example/sila/slots", true));
        State.RoomGame racing = new State.RoomGame("8", "Fu Racing", "fugames", "https://games.example/fu/racing", true);
        racing.orientation = 2;
        d.server.state().roomGames.add(racing);
        mainActivity = d.toMain();
        myRoom("Game Room");
        enterMyRoom();
        View button = waitShown("iv_game_list");
        button.performClick();
        idle(1000);
        DialogFragment list = dialog("LantaRenGameListDialog");
        assertNotNull("the game list opens", list);
        tapRow(list, "rv_voice_room_game_list", "Sila Slots");
        idle(2000);
        assertNull("the list closes", dialog("LantaRenGameListDialog"));
        DialogFragment game = dialog("LantaRenSilaDialog");
        assertNotNull("the game's dialog opens: " + dialogs(), game);
        WebView web = (WebView) in(game, "webview");
        assertEquals("https://games.example/sila/slots", shadowOf(web).getLastLoadedUrl());

        game.dismissAllowingStateLoss();
        idle(500);
        d.view("iv_game_list").performClick();
        idle(1000);
        tapRow(dialog("LantaRenGameListDialog"), "rv_voice_room_game_list", "Fu Racing");
        Activity fu = until("FuGameActivity", 10_000);
        idle(1000);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fu.getRequestedOrientation());
        assertEquals("https://games.example/fu/racing", fu.getIntent().getStringExtra("url"));
        assertNotNull("the game's page shows in it", dialog("LantaRenFuGameDialog"));
    }

    // ---------- helpers ----------

    View waitShown(String idName) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            View v = d.view(idName);
            if (v != null && v.isShown()) return v;
            idle(100);
        }
        throw new AssertionError(idName + " not shown");
    }

    /** My own room, made on the server as the create page would. */
    String myRoom(String name) throws Exception {
        return call(me().token, "voice-room/create", "name", name, "micMode", "TEN", "tagId", "1").get("roomId").getAsString();
    }

    /** The Rooms tab's create button opens the room I own. */
    void enterMyRoom() throws Exception {
        d.tap("img_create_voice_room");
        until("LantaRenActivity", 10_000);
        idle(1500);
        dismissAll();
    }

    List<String> rowTexts(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 800), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + Math.max(rv.getWidth(), 480), rv.getTop() + Math.max(rv.getHeight(), 800));
        View item = rv.getLayoutManager().findViewByPosition(i);
        List<String> t = new ArrayList<>();
        if (item != null) collectAll(item, t);
        return t;
    }

    /** Taps the row of a dialog's list that shows the text. */
    void tapRow(DialogFragment f, String listId, String text) throws Exception {
        RecyclerView rv = (RecyclerView) in(f, listId);
        List<String> seen = new ArrayList<>();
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

    static void collectAll(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), out);
    }
}
