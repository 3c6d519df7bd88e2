package room;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.example.common.widget.vap.VapAnimView;
import com.lantaren.ui.fragment.gift.LantaRenSystemAnimFragment2;
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gift dialog's Lucky Duo tab, its treasure gifts sent from the combo button, and the
 *  room's lucky-treasure messages: the jackpot's pool, and a jackpot win's chat row, reward banner and hit effect. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class LuckyDuoJobsTest extends RoomBase {

    /** Treasure Chest (100) from the Duo tab, highlighted when picked, sent again from the combo button: both sends
     *  reach the server under one hit session, and the room hears the jackpot's pool grow by a tenth of each. */
    @Test public void treasureGiftFromTheDuoTabGrowsTheJackpotPool() throws Exception {
        seatedHostRoom(otherUser("Duo Host"), "Duo Room");
        enterFromList("Duo Room");
        me().gold = 1000;
        sendTreasure("Treasure Chest");
        View screen = d.root(); // the next frame's layout, as in GiftJobsTest's combo
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(screen.getLeft(), screen.getTop(), screen.getRight(), screen.getBottom());
        ViewGroup combo = (ViewGroup) d.view("combo_hit_gift_anim");
        combo.getChildAt(combo.getChildCount() - 1).performClick();
        idle(2000);

        assertEquals("two sends of 100", 800, me().gold);
        List<State.GiftTx> sent = d.server.state().giftTxs;
        assertEquals(2, sent.size());
        for (State.GiftTx tx : sent) {
            assertEquals("13", tx.giftId);
            assertEquals("one hit session", sent.get(0).hitSessionId, tx.hitSessionId);
        }
        LantaRenGiftViewModel gifts = new ViewModelProvider((FragmentActivity) d.activity()).get(LantaRenGiftViewModel.class);
        assertEquals("20", gifts.getJackpotPoolUpdate().getValue().getPoolGold());
        assertTrue("no jackpot set, none won", d.server.state().jackpotWins.isEmpty());
    }

    /** A jackpot win the test sets on the server: Golden Egg (500, a pool of 50) wins 25, half the pool. It goes to
     *  my coins, the room chat shows the hit with its tier, and the reward banner and the hit effect play on screen, the
     *  banner's words (who won how much) among the pictures drawn at its first frame. */
    @Test public void jackpotWinReachesMyCoinsTheChatAndTheBanners() throws Exception {
        seatedHostRoom(otherUser("Jackpot Host"), "Jackpot Room");
        enterFromList("Jackpot Room");
        me().gold = 1000;
        d.server.state().jackpotWin = 25;
        List<String> shown = new ArrayList<>(), pictures = new ArrayList<>(), words = new ArrayList<>();
        for (String id : new String[]{"vap_voice_room_system_anim", "vap_lucky_treasure_gift_hit_effect"}) {
            VapAnimView vap = (VapAnimView) d.view(id);
            vap.setOnVideoRenderListener((frame, config) -> {
                if (frame == 0 && vap.isShown() && vap.getWidth() > 0 && vap.getHeight() > 0) shown.add(id);
                if (frame != 0 || !id.equals("vap_voice_room_system_anim")) return kotlin.Unit.INSTANCE;
                for (int i = 0; i < vap.getChildCount(); i++) { // the pictures the banner's clip places, as drawn so far
                    Drawable pic = vap.getChildAt(i) instanceof ImageView ? ((ImageView) vap.getChildAt(i)).getDrawable() : null;
                    if (pic instanceof BitmapDrawable && ((BitmapDrawable) pic).getBitmap() != null)
                        pictures.add(((BitmapDrawable) pic).getBitmap().getWidth() + "x" + ((BitmapDrawable) pic).getBitmap().getHeight());
                }
                for (View slot : FragmentManager.<LantaRenSystemAnimFragment2>findFragment(vap).getPlayer().getResultCache().values()) {
                    TextView desc = slot.findViewById(d.id("tv_gift_desc"));
                    if (desc != null) words.add(desc.getText().toString());
                }
                return kotlin.Unit.INSTANCE;
            });
        }
        sendTreasure("Golden Egg");
        idle(3000);

        assertEquals(1000 - 500 + 25, me().gold);
        assertEquals(25, d.server.state().jackpotWins.get(0).gold);
        List<String> chat = chatTexts();
        assertTrue("the hit's chat row: " + chat, chat.contains(me().nickname) && chat.contains("25") && chat.contains("50%"));
        float dp = d.activity().getResources().getDisplayMetrics().density;
        assertTrue("the banner's description picture (148x34 dp), drawn at its first frame: " + pictures, pictures.contains(Math.round(148 * dp) + "x" + Math.round(34 * dp)));
        assertTrue("the banner says who won how much: " + words, words.size() == 1 && words.get(0).contains(me().nickname) && words.get(0).contains("25"));
        assertEquals("the reward banner and the hit effect, on screen (in either order)", java.util.Set.of("vap_voice_room_system_anim", "vap_lucky_treasure_gift_hit_effect"), new java.util.HashSet<>(shown));
    }

    /** The host's card, Gift, the Lucky Duo tab, `name` (its cell lit as picked), send. */
    void sendTreasure(String name) throws Exception {
        DialogFragment gifts = openGiftDialogFor(0);
        View root = pickGift(gifts, "Lucky duo", name);
        View cell = withText(root, name);
        while (cell.findViewById(d.id("cl_item_gift")) == null) cell = (View) cell.getParent();
        TextView price = cell.findViewById(d.id("tv_item_common_gift_gold"));
        assertEquals("the picked cell's price is lit", 0xFFFFC01E, price.getCurrentTextColor());
        in(gifts, "gift_title_text").performClick();
    }
}
