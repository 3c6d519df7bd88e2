package gifts;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantaren.services.LantaRenService;
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel;
import com.net.retrofit.bean.LantaRenGiftBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import room.RoomBase;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending a gift in a voice room, reached from the program's start through the app's own taps. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class GiftJobsTest extends RoomBase {

    /** Job 20. A seated member's card offers a gift; the gift dialog shows my coins and the catalog, with the
     *  member chosen as the receiver; a gift sent takes its price from my coins and adds it to the member's
     *  totals on the server; the dialog closes, the room's chat tells of the gift, the seat shows the total and
     *  the room's gift layer its banner. */
    @Test public void job20_sendAGiftToASeatedMember() throws Exception {
        State.User host = otherUser("Gift Host");
        String roomId = seatedHostRoom(host, "Gift Room");
        enterFromList("Gift Room");
        me().gold = 100;
        DialogFragment gifts = openGiftDialogFor(0);
        View root = gifts.getDialog().getWindow().getDecorView();
        assertEquals("my coins show", "100", ((TextView) in(gifts, "gift_info_text")).getText().toString());
        tapGift(root, "Heart");
        in(gifts, "gift_title_text").performClick();
        idle(2000);

        assertEquals("my coins went down by the gift's price", 90, me().gold);
        assertEquals("the receiver's charm went up", 10, host.charm);
        assertEquals("the receiver got diamonds", 5, host.diamond);
        assertEquals(Long.valueOf(10), room(roomId).charm.get(host.id));
        assertNull("the gift dialog closed", dialog("LantaRenGiftDialog"));
        boolean told = false;
        for (String t : chatTexts()) told |= t.contains("Heart");
        assertTrue("the room's chat tells of the gift: " + chatTexts(), told);
        assertTrue("the seat shows the receiver's total: " + seatTexts(0), seatTexts(0).contains("10"));
        // The room's gift layer shows the gift's banner in a side panel: me, the receiver, "x1"
        ViewGroup panel = (ViewGroup) d.view("ll_gift_anim_left");
        assertEquals("one banner in the side panel", 1, panel.getChildCount());
        assertTrue(panel.getChildAt(0).isShown());
        List<String> texts = new ArrayList<>();
        collectAll(panel.getChildAt(0), texts);
        assertTrue("the banner: " + texts, texts.contains(me().nickname) && texts.contains("Gift Host") && texts.contains("x1 "));
    }

    /** The count beside Send opens the count panel; "10" chosen there closes it, shows 10 on the
     *  opener, and Send then gives ten of the gift. */
    @Test public void job20_sendTenOfAGift() throws Exception {
        State.User host = otherUser("Count Host");
        seatedHostRoom(host, "Count Room");
        enterFromList("Count Room");
        me().gold = 200;
        DialogFragment gifts = openGiftDialogFor(0);
        assertEquals("one at first", "1", ((TextView) in(gifts, "gift_subtitle_text")).getText().toString());
        in(gifts, "gift_banner_layout").performClick();
        idle(300);
        android.widget.RadioButton ten = (android.widget.RadioButton) in(gifts, "radio_dialog_gift_num_7");
        assertTrue("the count panel opens", ten.isShown() && ten.getWidth() > 0);
        // A tap checks the radio; performClick is not used, as the radio's own panel closes within the tap,
        // before the tap check (StartDriver.PERSON_TAPS) looks at it.
        ten.setChecked(true);
        assertFalse("the count panel closed", in(gifts, "gift_gift_layout").isShown());
        assertEquals("10", ((TextView) in(gifts, "gift_subtitle_text")).getText().toString());
        tapGift(gifts.getDialog().getWindow().getDecorView(), "Heart");
        in(gifts, "gift_title_text").performClick();
        idle(2000);
        assertEquals("ten Hearts paid", 100, me().gold);
        assertEquals("ten Hearts' charm", 100, host.charm);
    }

    /** Job 20, the harmless mistake: too few coins. The server refuses, nothing moves, and the gift dialog
     *  offers a recharge: to a user who never recharged, the first-charge offer. */
    @Test public void job20_lowBalanceOffersARecharge() throws Exception {
        State.User host = otherUser("Poor Host");
        seatedHostRoom(host, "Poor Room");
        enterFromList("Poor Room");
        me().gold = 5;
        DialogFragment gifts = openGiftDialogFor(0);
        tapGift(gifts.getDialog().getWindow().getDecorView(), "Heart");
        in(gifts, "gift_title_text").performClick();
        idle(1500);
        assertEquals("nothing taken", 5, me().gold);
        assertEquals("nothing given", 0, host.charm);
        assertNotNull("the gift dialog stays", dialog("LantaRenGiftDialog"));
        assertTrue("a new user has the first-charge offer open", com.example.module_net.response.UserBean.UserCacheAccessor.getUserBean().getHasFirstCharge());
        assertNotNull("the first-charge offer shows over the gift dialog", dialog("FirstChargeDialog"));
        assertNull(dialog("GoChargeDialog"));
    }

    /** Job 20, the backpack: the backpack tab lists the gifts I own; one sent from there costs no coins, takes
     *  one from the backpack and still counts for the receiver. */
    @Test public void job20_sendAGiftFromTheBackpack() throws Exception {
        State.User host = otherUser("Pack Host");
        seatedHostRoom(host, "Pack Room");
        enterFromList("Pack Room");
        me().gold = 0;
        me().backpack.put("2", 2);
        DialogFragment gifts = openGiftDialogFor(0);
        in(gifts, "gift_avatar_image").performClick();
        idle(1500);
        View root = gifts.getDialog().getWindow().getDecorView();
        tapGift(root, "Heart");
        in(gifts, "gift_title_text").performClick();
        idle(2000);
        assertEquals("one Heart left in the backpack", Integer.valueOf(1), me().backpack.get("2"));
        assertEquals("no coins spent", 0, me().gold);
        assertEquals("the receiver's charm went up", 10, host.charm);
        assertNull("the gift dialog closed", dialog("LantaRenGiftDialog"));
    }

    /** An empty gift list from the server: a backpack gift picked still shows the default banner above the
     *  gifts, and the dialog stays open. */
    @Test public void emptyGiftListStillShowsTheDefaultBanner() throws Exception {
        seatedHostRoom(otherUser("Empty Host"), "Empty Room");
        enterFromList("Empty Room");
        me().backpack.put("2", 1);
        new ViewModelProvider((FragmentActivity) d.activity()).get(LantaRenGiftViewModel.class).getGiftList().setValue(new LantaRenGiftBean());
        DialogFragment gifts = openGiftDialogFor(0);
        in(gifts, "gift_avatar_image").performClick();
        idle(1500);
        tapGift(gifts.getDialog().getWindow().getDecorView(), "Heart");
        idle(500);
        assertNotNull("the default banner shows", gifts.getChildFragmentManager().findFragmentByTag("DEFAULT"));
        assertNotNull("the gift dialog stays", dialog("LantaRenGiftDialog"));
    }

    /** A tab other than Normal and Lucky sends its gifts as Heart is sent: the Country tab's Flag
     *  Balloon is paid and reaches the receiver, and the dialog closes. */
    @Test public void giftSentFromTheCountryTab() throws Exception {
        State.User host = otherUser("Flag Host");
        seatedHostRoom(host, "Flag Room");
        enterFromList("Flag Room");
        me().gold = 100;
        sendFromTab(openGiftDialogFor(0), "Country", "Flag Balloon");
        assertEquals("the Flag Balloon's 50 paid", 50, me().gold);
        List<State.GiftTx> sent = d.server.state().giftTxs;
        assertEquals(1, sent.size());
        assertEquals("11", sent.get(0).giftId);
        assertEquals(host.id, sent.get(0).toId);
        assertEquals(50, host.charm);
        assertNull("the gift dialog closed", dialog("LantaRenGiftDialog"));
    }

    /** An aristocracy gift above my VIP level: Royal Throne (VIP3) from a user who is no VIP is refused
     *  (101045) and nothing is paid; LowVipLevelDialog tells why and offers to open VIP, and its button opens the
     *  VIP page at VIP3. */
    @Test public void aristocracyGiftAboveMyVipLevelIsRefused() throws Exception {
        DialogFragment low = royalThroneRefused(0, "Noble Room");
        assertTrue(texts(low).toString(), texts(low).contains("VIP level too low") && texts(low).contains("VIP3 or above can send Royal Throne"));
        TextView button = (TextView) in(low, "btn_upgrade_low_vip_level");
        assertEquals(low.getString(com.emicaluclator.loancalculations.R.string.lantaren_text_gift_open_vip), button.getText().toString());
        button.performClick();
        Activity vip = until("LantaRenVipActivity", 5000);
        assertEquals("the VIP page opens at VIP3", 2, vip.getIntent().getIntExtra("vipIndex", -1));
    }

    /** A VIP below the gift's level is refused with the other code (101043), and the dialog offers an
     *  upgrade instead. */
    @Test public void aristocracyGiftAboveALowerVipOffersAnUpgrade() throws Exception {
        DialogFragment low = royalThroneRefused(1, "Knight Room");
        assertEquals(low.getString(com.emicaluclator.loancalculations.R.string.lantaren_text_gift_upgrade_to_vip),
                ((TextView) in(low, "btn_upgrade_low_vip_level")).getText().toString());
    }

    /** A lucky gift chosen from the Lucky tab is sent at once and shows the combo button; each tap on it
     *  sends one more under the same hit session; 4 s after the last tap the combo ends and the button hides. */
    @Test public void luckyGiftSendsAgainFromTheComboButton() throws Exception {
        State.User host = otherUser("Combo Host");
        seatedHostRoom(host, "Combo Room");
        enterFromList("Combo Room");
        me().gold = 100;
        sendLuckyClover();
        // the next frame's layout, without the looper's idling, which here plays the combo's 4 s out at once
        View screen = d.root();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(screen.getLeft(), screen.getTop(), screen.getRight(), screen.getBottom());
        ViewGroup combo = (ViewGroup) d.view("combo_hit_gift_anim");
        View button = combo.getChildAt(combo.getChildCount() - 1);
        assertTrue("the combo button shows", button.isShown());
        button.performClick();
        button.performClick();
        idle(2000);

        assertNull("the gift dialog closed", dialog("LantaRenGiftDialog"));
        assertEquals("three sends of 20", 40, me().gold);
        List<State.GiftTx> sent = d.server.state().giftTxs;
        assertEquals(3, sent.size());
        assertNotNull(sent.get(0).hitSessionId);
        for (State.GiftTx tx : sent) assertEquals("one hit session", sent.get(0).hitSessionId, tx.hitSessionId);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4100));
        idle(300);
        assertFalse("the combo ended", button.isShown());
    }

    /** In a new room, I (VIP level `vip`, 5000 coins) send Royal Throne (VIP3) from the Aristocracy tab: nothing is paid
     *  or sent, and LowVipLevelDialog opens. */
    private DialogFragment royalThroneRefused(int vip, String room) throws Exception {
        seatedHostRoom(otherUser(room.replace("Room", "Host")), room);
        enterFromList(room);
        me().gold = 5000;
        me().vipLevel = vip;
        sendFromTab(openGiftDialogFor(0), "Aristocracy", "Royal Throne");
        assertEquals("nothing paid", 5000, me().gold);
        assertTrue("nothing sent", d.server.state().giftTxs.isEmpty());
        DialogFragment low = dialog("LowVipLevelDialog");
        assertNotNull("LowVipLevelDialog opens", low);
        return low;
    }

    /** The gift dialog's tab `tab`, its gift `gift`, then Send. */
    private void sendFromTab(DialogFragment gifts, String tab, String gift) throws Exception {
        pickGift(gifts, tab, gift);
        in(gifts, "gift_title_text").performClick();
        idle(2000);
    }
}
