package discover;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The Games tab, its game list and the quick match into a room playing the game. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class GamesJobsTest extends DiscoverBase {

    /** Job 12. The Games tab lists the games; a game's quick match joins a room playing it. */
    @Test
    public void job12_gameQuickMatchJoinsRoomPlayingIt() throws Exception {
        d.server.state().games.add(new State.Game("TWELVE", "Ludo", ""));
        d.server.state().games.add(new State.Game("NINE", "Domino", ""));
        String ludoRoom = b.room(b.user("Ludo Host", "F"), "Ludo Room", "TWELVE");
        d.toMain();
        d.tap("rlMainGame");
        waitFor("the games", () -> Views.text(d.root(), "Ludo") != null && Views.text(d.root(), "Domino") != null);

        Views.tapText(d.root(), "Ludo");
        d.until("HomeGameMatchActivity", 10_000);
        d.idle(300);
        assertNotNull("the matching page", d.view("tv_match_time"));
        Intent room = started("LantaRenActivity", 10_000);
        assertNotNull("the matched room's screen is started", room);
        assertEquals(ludoRoom, room.getStringExtra("roomId"));
    }

    /** With no room playing the game, the quick match keeps trying, then shows its error page, which offers a room of one's own. */
    @Test
    public void job12_quickMatchWithNoRoomEndsInErrorOfferingCreation() throws Exception {
        d.server.state().games.add(new State.Game("NINE", "Domino", ""));
        b.room(b.user("Chat Host", "M"), "Chat Room");
        d.toMain();
        d.tap("rlMainGame");
        waitFor("the game", () -> Views.text(d.root(), "Domino") != null);
        Views.tapText(d.root(), "Domino");
        d.until("HomeGameMatchActivity", 10_000);
        waitFor("the matching screen", () -> d.view("tv_match_time") != null);
        long end = System.currentTimeMillis() + 25_000;
        while (d.view("cl_game_match_create_room") == null && System.currentTimeMillis() < end) pass(500);
        assertNotNull("the error page after the countdown", d.view("cl_game_match_create_room"));
        d.tap("cl_game_match_create_room");
        assertNotNull("room creation opens", started("LantaRenDebutActivity", 10_000));
    }
}
