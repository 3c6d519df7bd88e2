package bd;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 63 (BD center) and job 66 (keeping the room alive), from the program's start. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class BdJobsTest {
    StartDriver d;

    @Before public void start() throws Exception { d = new StartDriver(); }
    @After public void stop() { d.stop(); }

    /** The user who logged in last (the one the app is signed in as). */
    State.User me() {
        State.User last = null;
        for (State.User u : d.server.state().users.values()) if (u.token != null) last = u;
        return last;
    }

    /** The Me tab. */
    void openMe() throws Exception {
        d.tap("rlMine");
        d.idle(1500);
    }

    /** The BD center, from the Me tab's BD entry. */
    android.app.Activity openBdCenter() throws Exception {
        d.tap("cl_bd");
        return d.until("BDCenterActivity", 10_000);
    }

    /** Job 63. A BD sees the BD entry on Me; it opens the BD center with their diamond balance and the agencies they brought in. */
    @Test public void job63_bdCenterShowsBalanceAndAgencies() throws Exception {
        d.toMain();
        State st = d.server.state();
        State.User me = me();
        me.bd = true;
        me.diamond = 750;
        State.User owner = st.createAccount("Owner", "1", "pw123456");
        st.createAgency(owner.id, "Sunrise Family").bdId = me.id;
        openMe();
        assertEquals(View.VISIBLE, d.view("cl_bd").getVisibility());
        openBdCenter();
        d.idle(1500);
        List<String> t = d.texts();
        assertTrue(t.toString(), t.contains("750"));
        assertTrue(t.toString(), t.contains("Sunrise Family"));
    }

    /** Job 63. From the BD center: the agencies page lists the agencies the BD brought in; the wallet page shows the balance. */
    @Test public void job63_agencyPageAndWalletPage() throws Exception {
        d.toMain();
        State st = d.server.state();
        State.User me = me();
        me.bd = true;
        me.diamond = 320;
        State.User owner = st.createAccount("Owner", "1", "pw123456");
        State.Agency g = st.createAgency(owner.id, "Moonlight Family");
        g.bdId = me.id;
        openMe();
        android.app.Activity center = openBdCenter();
        d.idle(1000);
        d.tap("view_agency");
        d.until("BDGuildDetailActivity", 10_000);
        d.idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("Moonlight Family"));
        // the agencies page's search: by agency id
        d.tap("ib_voice_search");
        d.until("BDGuildSearchActivity", 10_000);
        d.idle(500);
        ((EditText) d.view("et_search")).setText(g.id);
        d.tap("btn_search");
        d.idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("Moonlight Family"));
        center.findViewById(d.id("view_diamond_balance_bg")).performClick();
        d.until("BDAgencyWithdrawCenterActivity", 10_000);
        d.idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("320"));
    }

    /** Job 63, the rule behind the entry: a user who is not a BD is shown no BD entry on Me. */
    @Test public void job63_plainUserHasNoBdEntry() throws Exception {
        d.toMain();
        openMe();
        assertTrue(d.view("cl_bd").getVisibility() != View.VISIBLE);
    }

    /** Job 63, the harmless mistake: a BD withdrawal (from the withdraw center's button, with its balance) above the
     *  diamond balance is refused and the balance kept. */
    @Test public void job63_withdrawAboveBalanceRefused() throws Exception {
        d.toMain();
        State.User me = me();
        me.bd = true;
        me.diamond = 100;
        me.withdrawWayId = "1";
        me.withdrawAccount = "payee@example.com";
        openMe();
        openBdCenter().findViewById(d.id("view_diamond_balance_bg")).performClick();
        d.until("BDAgencyWithdrawCenterActivity", 10_000);
        d.idle(1500);
        d.tap("btn_withdraw");
        d.until("BDWithdrawActivity", 10_000);
        d.idle(1000);
        assertEquals("100", ((android.widget.TextView) d.view("tv_diamond_balance_amount")).getText().toString());
        EditText amount = (EditText) d.view("et_withdraw_amount");
        amount.setText("500");
        d.idle(300);
        assertTrue("the withdraw button takes a tap", d.view("btn_withdraw").isEnabled());
        d.tap("btn_withdraw");
        d.idle(1500);
        assertEquals(100, me.diamond);
        assertEquals("balance too low", ShadowToast.getTextOfLatestToast());
    }
}
