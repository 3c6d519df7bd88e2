package discover;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home room list of the Rooms tab, its banner, its ranking entry and its country tabs. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class HomeRoomsJobsTest extends DiscoverBase {

    /** Job 9. The Rooms tab lists the open rooms, busiest first; tapping a card starts that room's entry. */
    @Test
    public void job09_homeListShowsRoomsAndEntersOne() throws Exception {
        State.User quiet = b.user("Quiet Host", "M"), busy = b.user("Busy Host", "F");
        b.room(quiet, "Quiet Room");
        String busyRoom = b.room(busy, "Busy Room");
        b.enter(busy, busyRoom);
        d.toMain();
        waitFor("both rooms", () -> roomNames().containsAll(List.of("Quiet Room", "Busy Room")));
        List<String> names = roomNames();
        assertTrue("the room with people in it comes first: " + names, names.indexOf("Busy Room") < names.indexOf("Quiet Room"));

        Views.tapText(d.root(), "Busy Room");
        Intent room = d.nextStarted("LantaRenActivity", 10_000);
        assertNotNull("the room screen is started", room);
        assertEquals(busyRoom, room.getStringExtra("roomId"));
    }

    /** The home banner shows the events running now (not one that has ended); a tap opens the event's page. */
    @Test
    public void job09_bannerShowsRunningEventsAndOpensItsPage() throws Exception {
        long now = System.currentTimeMillis();
        String url = d.server.h5InappUrl() + "event/spring";
        d.server.state().activities.add(new State.Activity("1", "Spring Event", "", url, now - 3_600_000L, now + 86_400_000L));
        d.server.state().activities.add(new State.Activity("2", "Past Event", "", url + "-past", now - 7_200_000L, now - 3_600_000L));
        d.toMain();
        waitFor("the banner", () -> banner() != null && banner().getItemCount() > 0);
        assertEquals("only the running event", 1, banner().getItemCount());

        View page = Views.firstClickable(d.view("bvp_voice_room_recommend"));
        assertNotNull("the banner page takes taps", page);
        page.performClick();
        Intent web = d.nextStarted("H5WebActivity", 10_000);
        assertNotNull("the event page opens", web);
        assertEquals(url, web.getStringExtra("url"));
    }

    /** The ranking entry of the header opens the leaderboards; its side area opens the CP ranking. */
    @Test
    public void job09_rankingEntryOpensLeaderboardsAndCpRanking() throws Exception {
        d.toMain();
        waitFor("the ranking entry", () -> d.view("view_main_ranking_click_area") != null);
        d.tap("view_main_ranking_click_area");
        Intent ranking = d.nextStarted("RankingActivity", 10_000);
        assertNotNull("the leaderboards open", ranking);
        assertTrue(ranking.getComponent().getClassName().endsWith(".RankingActivity"));
        d.tap("view_side_ranking_click_area");
        assertNotNull("the CP ranking opens", d.nextStarted("CpRankingActivity", 10_000));
    }

    /** A country tab of the home list shows only the rooms of hosts from that country. */
    @Test
    public void job09_countryTabShowsThatCountrysRooms() throws Exception {
        State.User saudi = b.user("Saudi Host", "M"), egypt = b.user("Egypt Host", "M");
        saudi.region = "SAU";
        egypt.region = "EGY";
        b.room(saudi, "Riyadh Room");
        b.room(egypt, "Cairo Room");
        d.toMain();
        waitFor("both rooms", () -> roomNames().containsAll(List.of("Riyadh Room", "Cairo Room")));
        waitFor("the country tabs", () -> Views.described(d.root(), "EGY") != null);
        Views.described(d.root(), "EGY").performClick();
        waitFor("only the Egyptian room", () -> roomNames().equals(List.of("Cairo Room")));
    }

    private com.youth.banner.Banner<?, ?> banner() {
        return (com.youth.banner.Banner<?, ?>) d.view("bvp_voice_room_recommend");
    }

    /** The room names of the shown room list, scrolled through. */
    private List<String> roomNames() {
        return listed("rv_recommend_voice_room", "tv_room_name");
    }
}
