package money;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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

    /** The first view under v (v included) that takes clicks: a row's own click target. */
    protected static View firstClickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = firstClickable(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    /** From the start to the Me tab, then a tap on one of its entries; returns the screen it opens. */
    protected Activity fromMe(String entry, String screen) throws Exception {
        d.tap("rlMine");
        d.idle(500);
        d.tap(entry);
        Activity a = d.until(screen, 10_000);
        d.idle(1500);
        return a;
    }

    /** The view under v showing exactly `text`. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    protected static DialogFragment dialog(Activity a, String simpleName) {
        for (Fragment f : all(((FragmentActivity) a).getSupportFragmentManager()))
            if (f.getClass().getSimpleName().equals(simpleName)) return (DialogFragment) f;
        return null;
    }

    protected static List<Fragment> all(FragmentManager fm) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            if (f.isAdded()) out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }
}
