package roomtools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lantaren.ui.dialog.lantaren.LantaRenCardDialog;
import com.lantaren.ui.fragment.lantarenAc.LantaRenRocketActAnimFragment;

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
import static org.junit.Assert.assertTrue;

/** The room's gift activity (the rocket), its levels and the rewards it gave, reached from the room. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RoomEventsJobsTest extends RoomBase {

    /** Job 28. With the rocket running, the room shows it; a gift I send completes its first level, which gives me,
     *  the top giver, the level's coins on the server, and the level-up shows its rewards; the rocket's panel shows
     *  the next level's progress, and its record lists my reward. */
    @Test public void job28_rocketLevelRewardsTheTopGiver() throws Exception {
        // Each entry pairs a level's target with its reward: level 1 needs 10 and pays 50 coins,
        // and level 2's target of 1000 is what the panel shows later.
        d.server.state().rocketLevels.add(new long[]{10, 50});
        d.server.state().rocketLevels.add(new long[]{1000, 200});
        State.User host = otherUser("Rocket Host");
        String roomId = otherRoom(host, "Rocket Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        // The host takes seat 0, so the gift dialog can be opened for that seat.
        call(host.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "0");
        enterFromList("Rocket Room");
        assertTrue("the room shows the rocket", d.view("ll_room_act_rocket").isShown());
        assertTrue("the room's animation layer, where a level-up's rocket plays", ((FragmentActivity) d.activity())
                .getSupportFragmentManager().findFragmentById(d.id("fl_voice_room_rocket_act_anim")) instanceof LantaRenRocketActAnimFragment);

        // My gold is set to 100 just before sending, so the balance check below starts from a
        // known amount.
        me().gold = 100;
        DialogFragment gifts = openGiftDialogFor(0);
        tapGift(gifts.getDialog().getWindow().getDecorView(), "Heart");
        // This click is the step that sends the chosen gift; the gold and the reward records
        // checked after it show whether the gift went out.
        in(gifts, "gift_title_text").performClick();
        idle(2000);
        // 100 - 10 + 50 = 140: the Heart's price of 10 leaves, and the first level's 50-coin
        // reward comes back to me as its only giver.
        assertEquals("the gift's price out, the level's reward in", 100 - 10 + 50, me().gold);
        assertEquals(1, d.server.state().rocketRewards.size());
        // A reward record holds the rewarded user's id at index 1.
        assertEquals(me().id, d.server.state().rocketRewards.get(0)[1]);
        DialogFragment rewards = dialog("LantaRenActivityRewardsDialog");
        assertNotNull("the level-up shows its rewards", rewards);
        List<String> shown = cardTexts(rewards);
        // The reward cards must name both the room's owner and me.
        assertTrue("the room's owner and the rewarded giver: " + shown, shown.contains("Rocket Host") && shown.contains(me().nickname));
        rewards.dismissAllowingStateLoss();
        idle(300);

        d.view("ll_room_act_rocket").performClick();
        idle(1500);
        DialogFragment act = dialog("LantaRenActDialogFragment");
        assertNotNull("the rocket's panel opens", act);
        // With the first level done, the panel moves on to LV2, with nothing yet given toward its
        // target of 1000.
        assertEquals("the level now running", "LV2", ((TextView) in(act, "tv_top_level")).getText().toString());
        assertEquals("0/1000 0%", ((TextView) in(act, "tv_progress")).getText().toString());

        in(act, "tv_record").performClick();
        idle(1500);
        DialogFragment record = dialog("LantaRenRewardDetailListDialog");
        assertNotNull("the reward record opens", record);
        List<String> texts = new ArrayList<>();
        StartDriver.collectTexts(in(record, "rv_reward_detail"), texts);
        // The record's row names the level and the coins the server paid for it.
        assertTrue("my reward is listed: " + texts, texts.contains("Level 1 reward: 50 coins"));
    }
}
