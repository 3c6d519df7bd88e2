package money;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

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

/** Issue 13, the screens and dialogs of jobs 43-53 the wallet and items tests do not reach. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class MoneyMoreJobsTest extends WalletBase {
    /** From the start to the Me tab, then a tap on one of its entries; returns the screen it opens. */
    Activity fromMe(String entry, String screen) throws Exception {
        d.tap("rlMine");
        d.idle(500);
        d.tap(entry);
        Activity a = d.until(screen, 10_000);
        d.idle(1500);
        return a;
    }

    static List<String> texts(DialogFragment f) {
        List<String> shown = new ArrayList<>();
        StartDriver.collectTexts(f.getDialog().getWindow().getDecorView(), shown);
        return shown;
    }

    /** Job 47. A merchant's contact button asks for the user's WhatsApp once; the server keeps it and the chat opens. */
    @Test public void job47_whatsappToAMerchantThenChat() throws Exception {
        State.User merchant = d.server.state().createAccount("Gold Seller", "1", "pw1");
        merchant.crystalTrader = true;
        toWallet();
        com.youth.banner.Banner banner = (com.youth.banner.Banner) d.view("bvp_voice_room_recommend");
        RecyclerView pages = StartDriver.first(banner, RecyclerView.class);
        pages.findViewHolderForAdapterPosition(((androidx.viewpager2.widget.ViewPager2) pages.getParent()).getCurrentItem()).itemView.performClick();
        Activity list = d.until("NorriNoListActivity", 10_000);
        org.robolectric.android.controller.ActivityController<? extends Activity> listC = d.screen;
        d.idle(1500);
        RecyclerView rows = (RecyclerView) d.view("rv_list");
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(d.id("tv_button")).performClick();
        d.idle(1500);
        DialogFragment ask = WalletJobsTest.dialog(list, "WhatsAppContactDialog");
        assertNotNull(ask);                                              // not sent before: asks
        ((EditText) ask.getDialog().findViewById(d.id("cl_merchant_info"))).setText("5551234");
        ask.getDialog().findViewById(d.id("btn_contact")).performClick();
        d.until("Chatp2pActivity", 10_000);
        State.Notice told = d.server.state().notices.get(d.server.state().notices.size() - 1);
        assertEquals(merchant.id + " " + me().id + " 5551234", told.userId + " " + told.fromId + " " + told.content);   // the merchant has the number
        back(listC);                                                     // again: straight to the chat
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(d.id("tv_button")).performClick();
        d.until("Chatp2pActivity", 10_000);
        assertNull(WalletJobsTest.dialog(list, "WhatsAppContactDialog"));
    }
}
