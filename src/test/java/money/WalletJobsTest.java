package money;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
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
import static org.junit.Assert.assertTrue;

/** Recharge, first-recharge offer, diamonds to gold, history, coin merchants. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class WalletJobsTest extends WalletBase {
    /** The text of the view `id` that sits beside the view `near` (same parent), not inside a list's rows. */
    String besideText(String near, String id) {
        android.view.ViewGroup parent = (android.view.ViewGroup) d.view(near).getParent();
        for (int i = 0; i < parent.getChildCount(); i++)
            if (parent.getChildAt(i).getId() == d.id(id)) return String.valueOf(((TextView) parent.getChildAt(i)).getText());
        throw new AssertionError("no " + id + " beside " + near);
    }

    RecyclerView list(String id) {
        return (RecyclerView) d.view(id);
    }

    /** Job 43. A tap on a price opens the recharge page; its pay call reaches billing: unpaid, then a paid one raises the balance. */
    @Test public void job43_rechargeThroughBillingRaisesTheBalance() throws Exception {
        toWallet();
        assertEquals("0", text("tv_voice_room_wallet_gold"));
        RecyclerView prices = list("rv_voice_room_wallet_top_up_list");
        int n = prices.getAdapter().getItemCount();
        prices.findViewHolderForAdapterPosition(n - 3).itemView.performClick(); // the 600-coin price
        Activity page = d.until("H5WebActivity", 10_000);
        page.getClass().getMethod("openPayChannel", String.class).invoke(page, "1"); // what the recharge page calls
        d.idle(2000);
        assertEquals(0, me().gold);                                   // billing answered unpaid
        BillingClient.recordPurchaseForTests("coins_600");
        page.getClass().getMethod("openPayChannel", String.class).invoke(page, "1");
        d.idle(2500);
        assertEquals(600, me().gold);
        assertNotNull(((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("PayOrderStatusDialog"));
        back(walletC);
        assertEquals("600", text("tv_voice_room_wallet_gold"));
    }

    /** Job 44. A new user's wallet leads with the first-recharge offer; it shows the server's tiers and what each brings. */
    @Test public void job44_firstRechargeOfferShowsTheTiers() throws Exception {
        Activity wallet = toWallet();
        RecyclerView prices = list("rv_voice_room_wallet_top_up_list");
        assertEquals(4, prices.getAdapter().getItemCount());               // the offer, then 3 prices
        prices.findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1500);
        DialogFragment offer = dialog(wallet, "FirstChargeDialog");
        assertNotNull(offer);
        List<String> shown = new ArrayList<>();
        StartDriver.collectTexts(offer.getDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("$0.99", "$4.99", "$9.99")));   // the tiers
        assertTrue(shown.toString(), shown.contains("600"));                                     // the first tier's coins
        assertTrue(shown.toString(), shown.toString().contains("Golden frame"));                 // and its gift
    }

    /** Job 44 rule: once the user has recharged, the wallet has no first-recharge offer. */
    @Test public void job44_noOfferAfterARecharge() throws Exception {
        d.toMain();
        d.server.state().credit(me().id, 600);
        d.tap("rlMine");
        d.idle(1500);                                               // the Me tab reloads the user
        wallet();
        assertEquals(3, list("rv_voice_room_wallet_top_up_list").getAdapter().getItemCount());
        assertEquals("600", text("tv_voice_room_wallet_gold"));
    }

    /** Job 45. Diamonds to gold: the Diamonds tab shows the balance; a price asks, and the exchange moves the balances. */
    @Test public void job45_diamondsToGold() throws Exception {
        d.toMain();
        me().diamond = 650;
        wallet();
        assertEquals("650", besideText("rv_voice_room_diamond_top_up_list", "tv_voice_room_diamond"));
        list("rv_voice_room_diamond_top_up_list").findViewHolderForAdapterPosition(1).itemView.performClick(); // 500 -> 500
        d.idle(300);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        d.idle(1500);
        assertEquals(150, me().diamond);
        assertEquals(500, me().gold);
        assertEquals("150", besideText("rv_voice_room_diamond_top_up_list", "tv_voice_room_diamond"));
    }

    /** Job 45 rule: more diamonds than the balance holds are refused; nothing moves. */
    @Test public void job45_exchangeAboveTheBalanceRefused() throws Exception {
        d.toMain();
        me().diamond = 300;
        wallet();
        list("rv_voice_room_diamond_top_up_list").findViewHolderForAdapterPosition(1).itemView.performClick();
        d.idle(300);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        d.idle(1500);
        assertEquals(300, me().diamond);
        assertEquals(0, me().gold);
        assertEquals("not enough diamonds", ShadowToast.getTextOfLatestToast());
    }

    /** Job 46. The history lists what the server recorded. */
    @Test public void job46_historyShowsTheRecords() throws Exception {
        d.toMain();
        d.server.state().credit(me().id, 1234);
        wallet();
        d.tap("ib_voice_room_wallet_details");
        d.until("TransactionDetailsActivity", 10_000);
        d.idle(1500);
        List<String> t = d.texts();
        assertTrue(t.toString(), t.contains("+1234"));
        assertTrue(t.toString(), t.contains("Recharge"));
    }

    /** Job 47. The wallet's banner leads to the coin merchants the backend has; the list shows them. */
    @Test public void job47_walletBannerListsTheCoinMerchants() throws Exception {
        State.User merchant = d.server.state().createAccount("Gold Seller", "1", "pw1");
        merchant.crystalTrader = true;
        toWallet();
        com.youth.banner.Banner banner = (com.youth.banner.Banner) d.view("bvp_voice_room_recommend");
        assertTrue(banner.isShown());
        RecyclerView pages = StartDriver.first(banner, RecyclerView.class);
        pages.findViewHolderForAdapterPosition(((androidx.viewpager2.widget.ViewPager2) pages.getParent()).getCurrentItem()).itemView.performClick();
        d.until("NorriNoListActivity", 10_000);
        d.idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("Gold Seller"));
    }
}
