/*
 * Checks the first-recharge offer's buy button through the wallet, the server's stored pay orders
 * and the billing client. The test opens the wallet, taps the first top-up tier and finds the
 * offer dialog, then taps buy twice: once with no purchase recorded, once after recording one.
 * After each tap it counts orders with the orders helper and reads the user's coin balance from
 * server state.
 */
package money;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The first-recharge offer's buy button (job 44). */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class FirstChargeJobsTest extends WalletBase {

    /** Job 44. Buy on the first-recharge offer makes an order for the chosen tier and opens billing: unpaid
     *  changes nothing; paid, the server credits the tier's coins. */
    @Test public void job44_firstRechargeOfferBuysThroughBilling() throws Exception {
        Activity wallet = toWallet();
        ((RecyclerView) d.view("rv_voice_room_wallet_top_up_list")).findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1500);
        DialogFragment offer = dialog(wallet, "FirstChargeDialog");
        assertNotNull("the offer opens", offer);
        View buy = offer.getDialog().getWindow().getDecorView().findViewById(d.id("img_first_recharge_bottom_btn"));

        // No purchase is recorded yet, so this tap should create an order but leave the balance at
        // 0.
        buy.performClick();
        d.idle(2500);
        assertEquals("an order for the first tier", 1, orders("1"));
        assertEquals("billing answered unpaid", 0, me().gold);

        // The same buy view is reused, and orders are counted cumulatively, so the second tap
        // should bring the count to 2.
        BillingClient.recordPurchaseForTests("coins_600");
        buy.performClick();
        d.idle(2500);
        assertEquals(2, orders("1"));
        assertEquals("the server credited the purchase", 600, me().gold);
        assertNotNull("the order's state shows", dialog(wallet, "PayOrderStatusDialog"));
    }

    /**
     * Counts server pay orders where field 1 is my user id and field 2 equals priceId.
     */
    int orders(String priceId) {
        int n = 0;
        for (String[] o : d.server.state().payOrders) if (o[1].equals(me().id) && o[2].equals(priceId)) n++;
        return n;
    }
}
