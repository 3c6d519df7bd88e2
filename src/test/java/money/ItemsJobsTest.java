package money;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** VIP, my level, mall and points, backpack, tasks and sign-in, invites. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class ItemsJobsTest extends WalletBase {
    /** The first view of that id under v that is shown. */
    View shown(View v, String id) {
        if (v.getId() == d.id(id) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = shown(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The shown list of that id that has rows. */
    RecyclerView shownList(String id) {
        List<View> all = new ArrayList<>();
        collect(d.root(), id, all);
        for (View v : all)
            if (v.isShown() && rows(((RecyclerView) v).getAdapter()) > 0)
                return (RecyclerView) v;
        return null;
    }

    /** The data rows of a list's adapter (not its empty view). */
    static int rows(RecyclerView.Adapter<?> a) {
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    void collect(View v, String id, List<View> out) {
        if (v.getId() == d.id(id)) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    static List<String> texts(DialogFragment f) {
        List<String> shown = new ArrayList<>();
        StartDriver.collectTexts(f.getDialog().getWindow().getDecorView(), shown);
        return shown;
    }

    /** Job 48. VIP1 bought from the coin balance: the server takes the price and records the VIP; the page shows it held. */
    @Test public void job48_buyVipFromTheCoinBalance() throws Exception {
        d.toMain();
        d.server.state().credit(me().id, 5000);
        fromMe("click_vip", "LantaRenVipActivity");
        assertTrue(d.texts().toString(), d.texts().contains("VIP price: 3000 30"));
        shown(d.root(), "tv_buy").performClick();
        d.idle(300);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        d.idle(2000);
        assertEquals(2000, me().gold);
        assertEquals(1, me().vipLevel);
        assertTrue(d.texts().toString(), d.texts().contains("Renew VIP"));               // VIP1 is held now
        assertTrue(d.texts().toString(), shown(d.root(), "tv_vip_time") != null);          // with its time
    }

    /** Job 48 rule: a VIP the balance cannot pay for is refused; nothing is taken. */
    @Test public void job48_vipAboveTheBalanceRefused() throws Exception {
        d.toMain();
        d.server.state().credit(me().id, 1000);
        fromMe("click_vip", "LantaRenVipActivity");
        shown(d.root(), "tv_buy").performClick();
        d.idle(300);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        d.idle(2000);
        assertEquals(1000, me().gold);
        assertEquals(0, me().vipLevel);
        assertEquals("balance too low", ShadowToast.getTextOfLatestToast());
    }

    /** Job 49. My level shows the wealth level the server computes, and the charm level on its tab. */
    @Test public void job49_myLevelShowsWealthAndCharm() throws Exception {
        d.toMain();
        me().wealth = 450;   // level 2
        me().charm = 1000;   // level 3
        fromMe("iv_level", "LantaRenMyLevelActivity");
        List<String> wealth = d.texts();
        d.view("rb_voice_room_my_level_charm").performClick();
        d.idle(1500);
        List<String> charm = d.texts();
        assertTrue(wealth.toString(), wealth.contains("Level: 2"));
        assertTrue(charm.toString(), charm.contains("Level: 3"));
    }

    /** The price the buy dialog shows (the one number among its texts other than the balance). */
    static String priceShown(List<String> shown, String balance) {
        for (String t : shown) if (t.matches("[0-9]+") && !t.equals(balance)) return t;
        return null;
    }

    /** Job 50. Mall: a category lists the server's goods; buying one takes its price and puts it in the backpack. */
    @Test public void job50_mallBuyPutsTheItemInTheBackpack() throws Exception {
        d.toMain();
        d.server.state().credit(me().id, 1000);
        fromMe("click_mall", "MallActivity");
        RecyclerView goods = shownList("recycler_view");
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1000);
        DialogFragment buy = dialog(d.activity(), "MallBuyGoodsDialog");
        assertNotNull(buy);
        List<String> shown = texts(buy);
        buy.getDialog().findViewById(d.id("tv_buy")).performClick();
        d.idle(1500);
        assertEquals(1, me().items.size());                       // the item bought is in the backpack
        State.Item got = me().items.get(0);
        assertTrue(shown.toString(), shown.contains(got.name));   // the one the dialog showed
        assertEquals(priceShown(shown, "1000"), String.valueOf(1000 - me().gold)); // paid its price from the coins
    }

    /** Buys the first goods of the shown mall category; returns the name the buy dialog showed. */
    State.Item buyInMall() throws Exception {
        shownList("recycler_view").findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1000);
        DialogFragment buy = dialog(d.activity(), "MallBuyGoodsDialog");
        buy.getDialog().findViewById(d.id("tv_buy")).performClick();
        d.idle(1500);
        return me().items.get(me().items.size() - 1);
    }

    /** From the mall's redeem tab, taps the redeem dialog's button (buy or send) of the first goods listed;
     *  returns the dialog's texts. */
    List<String> redeemFirst(String button) throws Exception {
        fromMe("click_mall", "MallActivity");
        d.tap("tv_redeem_title");
        d.idle(1500);
        shownList("recyclerview").findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1000);
        DialogFragment redeem = dialog(d.activity(), "RedeemBuyGoodsDialog");
        assertNotNull(redeem);
        List<String> shown = texts(redeem);
        redeem.getDialog().findViewById(d.id(button)).performClick();
        d.idle(1500);
        return shown;
    }

    /** Job 50 (points). Goods redeemed with points: the server takes the points and the item is owned. */
    @Test public void job50_redeemWithPoints() throws Exception {
        d.toMain();
        me().points = 100;
        List<String> shown = redeemFirst("tv_buy");
        assertTrue(shown.toString(), shown.contains("100"));       // the points balance the dialog shows
        assertEquals(1, me().items.size());                          // the goods are owned now
        assertTrue(me().points < 100);                               // paid in points, not coins
        assertEquals(0, me().gold);
    }

    /** Job 50 rule: too few points are refused; nothing is owned. */
    @Test public void job50_redeemAboveThePointsRefused() throws Exception {
        d.toMain();
        me().points = 5;
        redeemFirst("tv_buy");
        assertEquals(5, me().points);
        assertTrue(me().items.isEmpty());
        assertEquals("not enough points", ShadowToast.getTextOfLatestToast());
    }

    /** Job 50 (send). Redeemed goods sent to a friend: tap the friend, confirm; the friend owns them, my points paid. */
    @Test public void job50_redeemSentToAFriend() throws Exception {
        d.toMain();
        me().points = 100;
        State.User pal = d.server.state().createAccount("Pal", "1", "pw1");
        me().following.add(pal.id);
        pal.following.add(me().id);
        redeemFirst("tv_send");
        Activity send = d.until("RedeemSendGoodsActivity", 10_000);
        d.idle(1500);
        shownList("rvUserList").findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1000);
        dialog(send, "RedeemSendGoodsBottomDialog").getDialog().findViewById(d.id("tv_send")).performClick();
        d.idle(1500);
        assertEquals(1, pal.items.size());           // the friend owns the goods
        assertTrue(me().items.isEmpty());
        assertEquals(30, me().points);               // the 70 points were mine to pay
    }

    /** Job 44 (go-charge prompt). A user who has recharged and cannot pay for a mall item is asked to recharge; yes opens the wallet. */
    @Test public void job44_goChargePromptOpensTheWallet() throws Exception {
        d.toMain();
        d.server.state().credit(me().id, 100);                      // recharged once: no first-recharge offer any more
        d.tap("rlMine");
        d.idle(1500);                                               // the Me tab reloads the user
        d.tap("click_mall");
        d.until("MallActivity", 10_000);
        d.idle(1500);
        shownList("recycler_view").findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1000);
        DialogFragment buy = dialog(d.activity(), "MallBuyGoodsDialog");
        buy.getDialog().findViewById(d.id("tv_buy")).performClick();
        d.idle(1500);
        assertEquals(100, me().gold);                               // the server refused: too little
        assertTrue(me().items.isEmpty());
        DialogFragment ask = dialog(d.activity(), "GoChargeDialog");
        assertNotNull(ask);
        ask.getDialog().findViewById(d.id("tvConfirm")).performClick();
        d.until("LantaRenWalletActivity", 10_000);
    }

    /** Job 51. The backpack lists what was bought in the mall; its operation dialog shows the expiry, and Wear puts it in use. */
    @Test public void job51_backpackItemIsWorn() throws Exception {
        d.toMain();
        org.robolectric.android.controller.ActivityController<? extends Activity> mainC = d.screen;
        d.server.state().credit(me().id, 1000);
        fromMe("click_mall", "MallActivity");
        State.Item got = buyInMall();
        back(mainC);
        d.tap("iv_bag");
        d.until("UserBackpackActivity", 10_000);
        d.idle(1500);
        RecyclerView bag = shownList("rv_user_backpack_fragment_list");        // the tab of the item's kind
        assertEquals(1, rows(bag.getAdapter()));
        List<String> row = new ArrayList<>();
        StartDriver.collectTexts(bag.findViewHolderForAdapterPosition(0).itemView, row);
        assertTrue(row.toString(), row.contains(got.name));
        firstClickable(bag.findViewHolderForAdapterPosition(0).itemView).performClick();
        d.idle(1000);
        DialogFragment op = dialog(d.activity(), "UserBackpackOperationDialog");
        assertNotNull(op);
        op.getDialog().findViewById(d.id("tv_user_backpack_right")).performClick();        // Wear
        d.idle(1500);
        assertTrue(got.using);
    }

    /** The sign-in page the Rooms tab's sign entry opens (in the boot pop-up dialog). */
    DialogFragment openSignIn() throws Exception {
        d.toMain();
        d.idle(1000);
        shown(d.root(), "sign_task_entry").performClick();
        d.idle(2000);
        DialogFragment b = dialog(d.activity(), "LoginBannerDialog");
        assertNotNull(b);
        return b;
    }

    /** Job 52. Sign-in: today's sign is recorded by the server and the page counts it; a second sign the same day is refused. */
    @Test public void job52_signInOnceADay() throws Exception {
        DialogFragment b = openSignIn();
        View page = b.getDialog().getWindow().getDecorView();
        assertTrue(texts(b).toString(), texts(b).contains("Sign task signed days: 0"));
        shown(page, "sign").performClick();
        d.idle(1500);
        assertEquals(1, me().checkinDays.size());
        assertEquals("Sign task success", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(b).toString(), texts(b).contains("Sign task signed days: 1"));
        shown(page, "sign").performClick();                     // again the same day
        d.idle(1500);
        assertEquals("already checked in", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me().checkinDays.size());
    }

    /** The row of a list whose texts include `text` (scrolled to, as a user scrolls). */
    View rowWith(RecyclerView l, String text) throws Exception {
        for (int p = 0; p < l.getAdapter().getItemCount(); p++) {
            l.scrollToPosition(p);
            d.idle(100);
            RecyclerView.ViewHolder h = l.findViewHolderForAdapterPosition(p);
            if (h == null) continue;
            List<String> t = new ArrayList<>();
            StartDriver.collectTexts(h.itemView, t);
            if (t.contains(text)) return h.itemView;
        }
        return null;
    }

    /** Job 52. Task center: a daily task the server counts as done is claimed; its points go to the balance and it reads done. */
    @Test public void job52_taskCenterClaimsADoneTask() throws Exception {
        d.toMain();
        State.User other = d.server.state().createAccount("Other", "1", "pw1");
        me().following.add(other.id);                                  // the "Follow someone" task is done
        fromMe("cl_task_center", "TaskCenterActivity");
        RecyclerView tasks = (RecyclerView) shown(d.root(), "rv_daily_task_list");
        View row = rowWith(tasks, "Follow someone");
        assertNotNull(row);
        String get = d.activity().getString(d.app.getResources().getIdentifier("tv_user_task_get", "string", StartDriver.PACKAGE));
        String done = d.activity().getString(d.app.getResources().getIdentifier("tv_user_task_done", "string", StartDriver.PACKAGE));
        withText(row, get).performClick();
        d.idle(1500);
        assertEquals(10, me().points);
        row = rowWith(tasks, "Follow someone");
        assertEquals("10", String.valueOf(((TextView) d.view("tv_num")).getText()));   // the points balance shown
        assertNotNull(withText(row, done));                            // claimed: the button reads done
        assertNull(withText(rowWith(tasks, "Send a gift"), get));     // a task not done cannot be claimed
    }

    /** Job 53. Invite: a new user enters the inviter's code; the server binds them and the page shows the bound code. */
    @Test public void job53_enterAnInviteCode() throws Exception {
        State.User inviter = d.server.state().createAccount("Inviter", "1", "pw1");
        d.toMain();
        fromMe("cl_invite", "LantaRenInviteActivity");
        assertEquals(me().id, String.valueOf(((TextView) d.view("lantaren_invite_label_desc")).getText()));   // my own code
        ((android.widget.EditText) d.view("lantaren_invite_input_field")).setText(inviter.id);
        d.tap("lantaren_invite_label_count");
        d.idle(1500);
        assertEquals(inviter.id, String.valueOf(((TextView) d.view("lantaren_invite_label_subtitle")).getText()));
        assertTrue(d.view("lantaren_invite_layout_left").isShown());                  // the bound code, no input any more
        assertTrue(!d.view("lantaren_invite_layout_top").isShown());
    }

    /** Job 53 rule: one's own code is refused; nothing is bound. */
    @Test public void job53_ownCodeRefused() throws Exception {
        d.toMain();
        fromMe("cl_invite", "LantaRenInviteActivity");
        ((android.widget.EditText) d.view("lantaren_invite_input_field")).setText(me().id);
        d.tap("lantaren_invite_label_count");
        d.idle(1500);
        assertEquals("invalid invite code", ShadowToast.getTextOfLatestToast());
        assertTrue(d.view("lantaren_invite_layout_top").isShown());                   // still asks for a code
        assertTrue(!d.view("lantaren_invite_layout_left").isShown());
    }
}
