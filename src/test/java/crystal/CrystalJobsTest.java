package crystal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import money.WalletBase;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;

/** The crystal balance and its exchange to gold coins (the wallet's crystal tab). */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class CrystalJobsTest extends WalletBase {
    /** From the start, as a crystal user holding `crystals`, to the wallet's crystal tab. */
    void toCrystalTab(long crystals) throws Exception {
        d.toMain();
        me().crystalTrader = true;
        me().crystal = crystals;
        wallet();
        List<View> tabs = new ArrayList<>();
        titles(d.view("mi_voice_room_wallet"), tabs);
        assertEquals(3, tabs.size());
        tabs.get(2).performClick();
        d.idle(1500);
    }

    static void titles(View v, List<View> out) {
        if (v.getClass().getSimpleName().equals("SimplePagerTitleView")) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) titles(((ViewGroup) v).getChildAt(i), out);
    }

    /** The crystal tab's exchange button opens the exchange screen (the wallet goes to the background). */
    void toExchange() throws Exception {
        d.tap("tv_btn_exchange");
        d.until("CrystalExchangeQuantityActivity", 10_000);
        walletC.pause().stop();
        d.idle(1000);
    }

    /** Types a quantity, taps confirm and confirms the prompt. */
    void exchange(String quantity) throws Exception {
        ((EditText) d.view("et_crystal_exchange_quantity")).setText(quantity);
        d.tap("tv_crystal_exchange_confirm");
        d.idle(300);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        d.idle(1500);
    }

    /** Job 45. Crystals to gold: the crystal tab shows the balance; an exchanged quantity moves both balances. */
    @Test public void job45_crystalsToGold() throws Exception {
        toCrystalTab(500);
        assertEquals("500", text("tv_my_balance_value"));
        toExchange();
        assertEquals("500", text("tv_crystal_exchange_balance"));
        ((EditText) d.view("et_crystal_exchange_quantity")).setText("120");
        assertEquals("120", text("et_crystal_exchange_gold"));   // the configured ratio is 1
        exchange("120");
        assertEquals(380, me().crystal);
        assertEquals(120, me().gold);
        assertEquals("380", text("tv_crystal_exchange_balance"));
        assertEquals("", text("et_crystal_exchange_quantity"));
        back(walletC);
        assertEquals("380", text("tv_my_balance_value"));
    }

    /** Job 45 rules: an empty quantity is not sent; more crystals than the balance holds are refused; nothing moves. */
    @Test public void job45_emptyOrAboveTheBalanceRefused() throws Exception {
        toCrystalTab(100);
        toExchange();
        exchange("");
        assertEquals("Please enter the amount", ShadowToast.getTextOfLatestToast());
        exchange("150");
        assertEquals("balance too low", ShadowToast.getTextOfLatestToast());
        assertEquals(100, me().crystal);
        assertEquals(0, me().gold);
        assertEquals("100", text("tv_crystal_exchange_balance"));
    }

    /** Job 45, the crystal tab's other action: crystals sent to a user found by id move on the server and the balance drops. */
    @Test public void job45_crystalsToAnotherUser() throws Exception {
        toCrystalTab(300);
        State.User other = d.server.state().createAccount("Crystal Buyer", "1", "secret1");
        ((EditText) d.view("et_search_by_id")).setText(other.id);
        d.tap("tv_btn_search");
        d.idle(1500);
        assertEquals("Crystal Buyer", text("tv_user_name"));
        ((EditText) d.view("et_amount_of_coins")).setText("120");
        d.tap("tv_btn_confirm_transfer");
        d.idle(300);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        d.idle(1500);
        assertEquals(180, me().crystal);
        assertEquals(120, other.crystal);
        assertEquals("180", text("tv_my_balance_value"));
        assertEquals("", text("et_amount_of_coins"));
    }
}
