package gifts;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantaren.ui.view.LuckyPoolNumberPanelView;
import com.lantaren.ui.view.LuckyPoolNumberView;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The gift dialog's lucky Duo jackpot: the pool panel over the Duo tab, its winners and its rules. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class LuckyPoolJobsTest extends RoomBase {

    /** A treasure gift chosen on the Duo tab shows the pool panel with the pool's digits (a tenth of the treasure
     *  gifts sent) and its lucky meter; once one is sent, the digits show the grown pool. */
    @Test public void poolPanelShowsThePoolGrowingWithTreasureGifts() throws Exception {
        enterPoolRoom("Pool Room");
        DialogFragment gifts = openDuoPool();
        assertEquals("an empty pool", "0", poolDigits(gifts));
        in(gifts, "gift_title_text").performClick();
        idle(2000);
        assertEquals("the Treasure Chest paid", 900, me().gold);
        dismissAll();
        gifts = openDuoPool();
        assertEquals("a tenth of the Treasure Chest", "10", poolDigits(gifts));
        View meter = in(gifts, "lucky_pool_progress");
        List<String> texts = new ArrayList<>();
        collectAll(meter, texts);
        assertTrue("the lucky meter: " + texts, meter.isShown() && texts.contains("1%"));
    }

    /** The panel's winners picture puts the winners in place of the gifts: a jackpot win the server gave a treasure
     *  gift of mine is a row (my name, its coins), and my rank is 1st with its coins; a tap outside goes back. */
    @Test public void winnersShowAJackpotWinAndMyRank() throws Exception {
        enterPoolRoom("Winners Room");
        d.server.state().jackpotWin = 5;
        DialogFragment gifts = openDuoPool();
        in(gifts, "gift_title_text").performClick();
        idle(2000);
        assertEquals("the win paid", 905, me().gold);
        dismissAll();
        gifts = openDuoPool();
        in(gifts, "iv_lucky_pool_help").performClick();
        idle(1500);
        assertTrue("the winners show", in(gifts, "gift_top_panel_layout").isShown());
        assertFalse("in place of the gifts", in(gifts, "gift_pager").isShown());
        assertTrue("under the pool panel", in(gifts, "panel_lucky_pool_number").isShown());
        RecyclerView wins = (RecyclerView) in(gifts, "gift_gift_list");
        assertEquals(1, wins.getAdapter().getItemCount());
        List<String> row = new ArrayList<>();
        collectAll(wins.getChildAt(0), row);
        assertTrue("the win's row: " + row, row.contains(me().nickname) && row.contains("5"));
        assertTrue("its share of the pool (a half)", in(gifts, "iv_item_lucky_pool_jackpot_multiplier").isShown());
        assertEquals("my rank", "1", text(gifts, "gift_tip_text"));
        assertEquals("my coins from it", "5", text(gifts, "gift_time_text"));

        in(gifts, "gift_mask_view").performClick();
        idle(500);
        assertTrue("back to the gifts", in(gifts, "gift_pager").isShown());
        assertFalse(in(gifts, "gift_top_panel_layout").isShown());
    }

    /** The lucky moment ranks the jackpot's winners by the coins it gave them: the bigger winner first, and I am 2nd. */
    @Test public void luckyMomentRanksTheWinners() throws Exception {
        State.User host = enterPoolRoom("Moment Room");
        host.gold = 500;
        d.server.state().jackpotWin = 30;
        call(host.token, "gift/send/gift", "giftId", "14", "recvUserIdList", List.of(me().id), "roomId", host.roomId);
        d.server.state().jackpotWin = 5;
        DialogFragment gifts = openDuoPool();
        in(gifts, "gift_title_text").performClick();
        idle(2000);
        dismissAll();
        gifts = openDuoPool();
        in(gifts, "iv_lucky_pool_help").performClick();
        idle(1500);
        in(gifts, "gift_desc_text").performClick();
        idle(1500);
        RecyclerView ranks = (RecyclerView) in(gifts, "gift_rank_list");
        assertTrue("the lucky moment shows", ranks.isShown());
        assertEquals(2, ranks.getAdapter().getItemCount());
        List<String> first = new ArrayList<>();
        collectAll(ranks.getChildAt(0), first);
        assertTrue("the bigger winner first: " + first, first.contains("Moment Host") && first.contains("30"));
        assertEquals("my rank", "2", text(gifts, "gift_tip_text"));
    }

    /** The panel's rules picture shows the rules under the pool panel; their winners picture leads to the winners. */
    @Test public void rulesShowUnderThePoolAndLeadToTheWinners() throws Exception {
        enterPoolRoom("Rules Room");
        DialogFragment gifts = openDuoPool();
        in(gifts, "iv_lucky_pool_gift").performClick();
        idle(500);
        assertTrue("the rules show", in(gifts, "gift_mic_layout").isShown() && texts(gifts).toString().contains("50%"));
        assertTrue("under the pool panel", in(gifts, "panel_lucky_pool_number").isShown());
        assertFalse("in place of the gifts", in(gifts, "gift_pager").isShown());
        in(gifts, "gift_frame_image").performClick();
        idle(1500);
        assertTrue("the winners show", in(gifts, "gift_top_panel_layout").isShown());
        assertFalse(in(gifts, "gift_mic_layout").isShown());
    }

    private State.User enterPoolRoom(String name) throws Exception {
        State.User host = otherUser(name.replace("Room", "Host"));
        seatedHostRoom(host, name);
        enterFromList(name);
        me().gold = 1000;
        return host;
    }

    /** The host's card, Gift, the Lucky duo tab, its Treasure Chest: the pool panel over the tab. */
    private DialogFragment openDuoPool() throws Exception {
        DialogFragment gifts = openGiftDialogFor(0);
        pickGift(gifts, "Lucky duo", "Treasure Chest");
        idle(1500);
        return gifts;
    }

    /** The digits the pool panel shows, left to right. */
    private String poolDigits(DialogFragment gifts) {
        LuckyPoolNumberPanelView panel = (LuckyPoolNumberPanelView) in(gifts, "panel_lucky_pool_number");
        assertTrue("the pool's digits show", panel.isShown() && panel.getWidth() > 0);
        StringBuilder digits = new StringBuilder();
        for (LuckyPoolNumberView slot : panel.getSlotViews()) if (slot.getDefaultKey() >= 0) digits.append(slot.getDefaultKey());
        return digits.toString();
    }

    private String text(DialogFragment f, String id) {
        return ((TextView) in(f, id)).getText().toString();
    }
}
