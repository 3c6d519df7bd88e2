package money;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

/** The backpack's ID card, used to choose the number the profile shows. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class BackpackJobsTest extends WalletBase {
    /** The backpack's tab of ID cards (its sixth tab). */
    static final int ID_CARD_TAB = 5;

    /** One request in the app's envelope as the user's app sends it; returns the envelope. */
    JsonObject post(String token, String path, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(d.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"context\":{\"access\":\"bearer " + token + "\"},\"data\":" + data + "}";
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The shown view of that id under v. */
    View shown(View v, String id) {
        if (v.getId() == d.id(id) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = shown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    /** From the start: an ID card bought in the mall, the backpack's ID-card tab, the card's Wear, the use dialog with `number` entered and sent. */
    ActivityController<? extends Activity> useIdCard(String number) throws Exception {
        d.toMain();
        ActivityController<? extends Activity> mainC = d.screen;
        d.server.state().credit(me().id, 700);
        JsonObject bought = post(me().token, "voice-room/voice/room/privilege/market/items/payItem", "{\"id\":\"m7\"}");
        assertEquals(bought.toString(), 200, bought.get("code").getAsInt());
        d.tap("rlMine");
        d.idle(500);
        d.tap("iv_bag");
        d.until("UserBackpackActivity", 10_000);
        d.idle(1500);
        ((TabLayout) d.view("tab_user_backpack_title")).getTabAt(ID_CARD_TAB).view.performClick();
        d.idle(1500);
        RecyclerView cards = (RecyclerView) shown(d.root(), "rv_user_backpack_fragment_list");
        assertNotNull("the ID-card tab lists the card", cards);
        List<String> row = new ArrayList<>();
        StartDriver.collectTexts(cards.findViewHolderForAdapterPosition(0).itemView, row);
        assertTrue(row.toString(), row.contains("Lucky ID card"));
        firstClickable(cards.findViewHolderForAdapterPosition(0).itemView).performClick();
        d.idle(1000);
        DialogFragment op = dialog(d.activity(), "UserBackpackOperationDialog");
        op.getDialog().findViewById(d.id("tv_user_backpack_right")).performClick();          // Wear
        d.idle(1000);
        DialogFragment use = dialog(d.activity(), "UseIdCardDialog");
        assertNotNull(use);
        View page = use.getDialog().getWindow().getDecorView();
        ((EditText) shown(page, "edt_input")).setText(number);
        shown(page, "tv_use_id_card_commit").performClick();
        d.idle(1500);
        return mainC;
    }

    /** Job 51 (ID card). The number chosen with the card is saved on the user; the dialog turns to its success page and the Me tab shows the number. */
    @Test public void job51_idCardNumberShowsOnTheProfile() throws Exception {
        ActivityController<? extends Activity> mainC = useIdCard("888888");
        assertEquals("888888", me().cuteId);
        DialogFragment use = dialog(d.activity(), "UseIdCardDialog");
        assertNotNull(shown(use.getDialog().getWindow().getDecorView(), "tv_use_id_card_success_ok"));
        TextView time = (TextView) shown(use.getDialog().getWindow().getDecorView(), "tv_use_id_card_success_time");
        assertNotNull("the success page shows the card's time", time);
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("Acquisition time: 20"));
        back(mainC);
        d.tap("rlChar");
        d.idle(500);
        d.tap("rlMine");                                              // the Me tab reloads the user
        d.idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("888888"));
    }

    /** Job 51 rule: a number another user holds is refused; nothing is saved and the form stays. */
    @Test public void job51_idCardNumberTakenRefused() throws Exception {
        State.User other = d.server.state().createAccount("Other", "1", "pw1");
        useIdCard(other.id);
        assertNull(me().cuteId);
        assertEquals("this ID is taken", ShadowToast.getTextOfLatestToast());
        DialogFragment use = dialog(d.activity(), "UseIdCardDialog");
        assertNotNull(shown(use.getDialog().getWindow().getDecorView(), "tv_use_id_card_commit"));
    }
}
