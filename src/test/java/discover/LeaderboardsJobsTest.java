package discover;

import com.example.common.widget.RankCountDownLinearLayout;
import com.example.common.widget.RankCountDownLinearLayoutKt;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The leaderboards, ranked by the server from the gifts sent. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class LeaderboardsJobsTest extends DiscoverBase {

    /** Job 14. The ranking icon opens the wealth ranking: today's senders, by the value of the gifts they sent. */
    @Test
    public void job14_wealthRankingOrdersSendersByGiftsSent() throws Exception {
        State.User big = b.user("Big Sender", "M"), small = b.user("Small Sender", "F");
        String room = b.room(big, "Gift Room");
        b.gift(big, small, room, "3", 5);   // 5 crowns, 495
        b.gift(small, big, room, "2", 1);   // 1 heart, 10
        openRanking();
        waitFor("both senders", () -> "Small Sender".equals(text("second_name")));
        assertEquals(List.of("Big Sender", "495", "Small Sender", "10"),
                List.of(text("first_name"), text("first_num"), text("second_name"), text("second_num")));
        assertEquals("I sent nothing: no rank", "- -", text("text"));
    }

    /** The charm tab ranks the receivers, the room tab the rooms, by the same gifts. */
    @Test
    public void job14_charmAndRoomTabsRankReceiversAndRooms() throws Exception {
        State.User big = b.user("Big Sender", "M"), small = b.user("Small Sender", "F"), host = b.user("Host", "M");
        String busy = b.room(host, "Busy Room"), quiet = b.room(small, "Quiet Room");
        b.gift(big, small, busy, "3", 5);   // Small Sender receives 495 in Busy Room
        b.gift(small, big, quiet, "2", 1);  // Big Sender receives 10 in Quiet Room
        openRanking();
        ((TabLayout) d.view("tab_star")).getTabAt(1).select();
        waitFor("the receivers", () -> "Big Sender".equals(text("second_name")));
        assertEquals(List.of("Small Sender", "495", "Big Sender", "10"),
                List.of(text("first_name"), text("first_num"), text("second_name"), text("second_num")));

        ((TabLayout) d.view("tab_star")).getTabAt(2).select();
        waitFor("the rooms", () -> "Quiet Room".equals(text("second_name")));
        assertEquals(List.of("Busy Room", "495", "Quiet Room", "10"),
                List.of(text("first_name"), text("first_num"), text("second_name"), text("second_num")));
    }

    /** My own row shows my rank and what I sent once I send gifts. */
    @Test
    public void job14_myRowShowsMyRankOnceISend() throws Exception {
        State.User big = b.user("Big Sender", "M"), small = b.user("Small Sender", "F");
        String room = b.room(big, "Gift Room");
        b.gift(big, small, room, "3", 5);
        d.toMain();
        b.gift(me(), small, room, "2", 1);
        d.tap("img_create_ranking");
        d.until("RankingActivity", 10_000);
        waitFor("my rank", () -> "2".equals(text("text")));
        assertEquals("10", text("marquee_one"));
    }

    /** The ranking's countdown, dropping a digit ("10 Day" to "9 Day"), shows the shorter time with no old character left. */
    @Test
    public void job14_countdownDroppingADigitLeavesNoOldCharacter() throws Exception {
        openRanking();
        waitFor("the countdown", () -> d.view("ll_rank_charm_top_count_down") != null);
        RankCountDownLinearLayout countdown = (RankCountDownLinearLayout) d.view("ll_rank_charm_top_count_down");
        countdown.setText("10 Day 00:00:00");
        countdown.setText("9 Day 23:59:59");
        assertEquals("9 Day 23:59:59", RankCountDownLinearLayoutKt.getText(countdown));
    }

    /** The CP ranking (the header's side entry) ranks couples by the gifts between them: the top three above, the rest in the list. */
    @Test
    public void job14_cpRankingRanksCouplesByGiftsBetweenThem() throws Exception {
        State.User romeo = b.user("Romeo", "M"), juliet = b.user("Juliet", "F"), tom = b.user("Tom", "M"), jerry = b.user("Jerry", "F");
        State.User ann = b.user("Ann", "F"), bob = b.user("Bob", "M"), cy = b.user("Cy", "M"), di = b.user("Di", "F");
        couple(romeo, juliet);
        couple(tom, jerry);
        couple(ann, bob);
        couple(cy, di);
        String room = b.room(romeo, "Verona");
        b.gift(tom, jerry, room, "2", 3);      // 30 between Tom and Jerry
        b.gift(romeo, juliet, room, "3", 5);   // 495 between Romeo and Juliet
        b.gift(ann, bob, room, "2", 2);        // 20 between Ann and Bob
        b.gift(cy, di, room, "2", 1);          // 10 between Cy and Di
        d.toMain();
        waitFor("the ranking entry", () -> d.view("view_side_ranking_click_area") != null);
        d.tap("view_side_ranking_click_area");
        d.until("CpRankingActivity", 10_000);
        waitFor("the first couple", () -> pair(1).containsAll(List.of("Romeo", "Juliet")));
        assertTrue("the couple with fewer gifts ranks second: " + pair(2), pair(2).containsAll(List.of("Tom", "Jerry")));
        assertTrue("third: " + pair(3), pair(3).containsAll(List.of("Ann", "Bob")));
        waitFor("the fourth couple in the list", () -> couples().containsAll(List.of("Cy", "Di")));
        assertTrue("the list does not repeat the top three: " + couples(), !couples().contains("Romeo") && !couples().contains("Tom") && !couples().contains("Ann"));
    }

    private List<String> pair(int rank) {
        return List.of(String.valueOf(text("tv_cp_top" + rank + "_name")), String.valueOf(text("tv_cp_top" + rank + "_cp_name")));
    }

    private List<String> couples() {
        return Views.rows(d.root(), d.id("rv_cp_ranking_list"), () -> pass(30));
    }

    /** Two users as a couple, as an accepted CP proposal leaves them. */
    private static void couple(State.User a, State.User b) {
        a.cpUserId = b.id;
        b.cpUserId = a.id;
    }

    private void openRanking() throws Exception {
        d.toMain();
        d.tap("img_create_ranking");
        d.until("RankingActivity", 10_000);
    }

    /** The text of the first view of that id on screen (the shown page), or null. */
    private String text(String id) {
        List<String> t = Views.texts(d.root(), d.id(id));
        for (android.view.View v : Views.all(d.root(), d.id(id)))
            if (v.getGlobalVisibleRect(new android.graphics.Rect()) && v instanceof android.widget.TextView)
                return ((android.widget.TextView) v).getText().toString();
        return t.isEmpty() ? null : t.get(0);
    }
}
