package money;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import server.State;
import start.StartDriver;

/** What the money tests share: the start, the signed-in user on the stand-in server, the wallet from the Me tab. */
public abstract class WalletBase {
    protected StartDriver d;
    protected ActivityController<? extends Activity> walletC;

    @Before public void start() throws Exception { d = new StartDriver(); }
    @After public void stop() { d.stop(); }

    /** The signed-in user, as the stand-in server holds it. */
    protected State.User me() {
        State.User found = null;
        for (State.User u : d.server.state().users.values()) if (u.googleKey != null) found = u;
        return found;
    }

    /** From the Me tab to the wallet (after the start, when the test has seeded what it needs). */
    protected Activity wallet() throws Exception {
        d.tap("rlMine");
        d.idle(500);
        d.tap("click_wallet");
        Activity wallet = d.until("LantaRenWalletActivity", 10_000);
        walletC = d.screen;
        d.idle(1500);
        return wallet;
    }

    /** From the start to the wallet. */
    protected Activity toWallet() throws Exception {
        d.toMain();
        return wallet();
    }

    /** Leaves the shown activity (as the back key does) and shows `to` again. */
    protected void back(ActivityController<? extends Activity> to) throws Exception {
        ActivityController<? extends Activity> c = d.screen;
        c.get().finish();
        c.pause().stop().destroy();
        d.screen = to;
        to.restart().resume();
        d.idle(1500);
    }

    protected String text(String id) {
        return String.valueOf(((TextView) d.view(id)).getText());
    }
}
