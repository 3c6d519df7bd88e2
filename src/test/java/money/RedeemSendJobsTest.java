package money;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 50 (send): goods redeemed with points are sent to a friend. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RedeemSendJobsTest extends WalletBase {
    /** The first row of the shown list of that id. */
    View firstRow(String id) {
        for (View v : MoneyMoreJobsTest.all(d.root(), id))
            if (v.isShown() && ((RecyclerView) v).getAdapter().getItemCount() > 0)
                return ((RecyclerView) v).findViewHolderForAdapterPosition(0).itemView;
        throw new AssertionError("no rows in " + id);
    }

    /** Redeem → Send → tap the friend → confirm: the friend owns the goods, my points paid for them. */
    @Test public void job50_redeemSentToAFriend() throws Exception {
        d.toMain();
        me().points = 100;
        State.User pal = d.server.state().createAccount("Pal", "1", "pw1");
        me().following.add(pal.id);
        pal.following.add(me().id);
        fromMe("click_mall", "MallActivity");
        d.tap("tv_redeem_title");
        d.idle(1500);
        firstRow("recyclerview").performClick();
        d.idle(1000);
        dialog(d.activity(), "RedeemBuyGoodsDialog").getDialog().findViewById(d.id("tv_send")).performClick();
        Activity send = d.until("RedeemSendGoodsActivity", 10_000);
        d.idle(1500);
        firstRow("rvUserList").performClick();
        d.idle(1000);
        dialog(send, "RedeemSendGoodsBottomDialog").getDialog().findViewById(d.id("tv_send")).performClick();
        d.idle(1500);
        assertEquals(1, pal.items.size());           // the friend owns the goods
        assertTrue(me().items.isEmpty());
        assertEquals(30, me().points);               // the 70 points were mine to pay
    }
}
