package discover;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import app.model.VoiceHomeFollowListResponse;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashSet;
import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Follow sub-tab of the Rooms tab, with my room, followed rooms and recent rooms. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class FollowRoomsJobsTest extends DiscoverBase {

    /** Job 10. Followed lists the rooms the user follows (not others), each counted as followed; a tap starts that room's entry. */
    @Test
    public void job10_followedTabListsFollowedRoomsAndEntersOne() throws Exception {
        State.User host = b.user("Followed Host", "F"), other = b.user("Other Host", "M");
        String followed = b.room(host, "Followed Room");
        b.room(other, "Unfollowed Room");
        d.toMain();
        d.server.state().rooms.get(followed).followers.add(me().id);

        openFollowTab(1);
        waitFor("the followed room", () -> followNames().equals(List.of("Followed Room")));
        for (View list : Views.all(d.root(), d.id("item_list")))
            if (list.getGlobalVisibleRect(new Rect()))
                assertTrue("the listed room counts as followed", ((VoiceHomeFollowListResponse.VoiceHomeFollowResponse)
                        ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().get(0)).isFollowed());
        Views.tapText(d.root(), "Followed Room");
        Intent room = d.nextStarted("LantaRenActivity", 10_000);
        assertNotNull("the room screen is started", room);
        assertEquals(followed, room.getStringExtra("roomId"));
    }

    /** Recent lists the rooms the user entered, latest first. */
    @Test
    public void job10_recentTabListsEnteredRoomsLatestFirst() throws Exception {
        State.User a = b.user("First Host", "F"), c = b.user("Second Host", "M");
        String first = b.room(a, "First Room"), second = b.room(c, "Second Room");
        d.toMain();
        b.enter(me(), first);
        b.enter(me(), second);

        openFollowTab(2);
        waitFor("both entered rooms, latest first", () -> followNames().equals(List.of("Second Room", "First Room")));
    }

    /** My room: without a room the create entry shows and opens room creation; with one, it is listed. */
    @Test
    public void job10_myRoomTabOffersCreationOrListsMyRoom() throws Exception {
        d.toMain();
        openFollowTab(0);
        waitFor("the create-room entry", () -> d.view("iv_room_cover") != null && d.view("iv_room_cover").isShown());
        d.tap("iv_room_cover");
        assertNotNull("room creation opens", d.nextStarted("LantaRenDebutActivity", 10_000));

        b.room(me(), "My Own Room");
        openFollowTab(1);
        openFollowTab(0);
        waitFor("my room", () -> followNames().equals(List.of("My Own Room")));
    }

    /** A followed room sent without pkState (the reply may leave the key out) is kept in a set like any other. */
    @Test
    public void job10_followedRoomWithoutPkStateHashes() {
        VoiceHomeFollowListResponse.VoiceHomeFollowResponse room = new Gson().fromJson(
                "{\"id\":\"1\",\"name\":\"Followed Room\"}", VoiceHomeFollowListResponse.VoiceHomeFollowResponse.class);
        assertTrue(new HashSet<>(List.of(room)).contains(room));
    }

    /** The Follow sub-tab of the Rooms tab, then its tab i (0 my room, 1 followed, 2 recent). */
    private void openFollowTab(int i) {
        ((TabLayout) d.view("tb_main_voice_room")).getTabAt(1).select();
        pass(300);
        ((TabLayout) d.view("mi_main_voice_room_follow")).getTabAt(i).select();
        pass(500);
    }

    private List<String> followNames() {
        return listed("item_list", "tv_room_name");
    }
}
