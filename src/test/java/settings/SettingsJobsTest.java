/*
 * Robolectric tests that drive the settings screens through a StartDriver and check the results
 * against its server state and the app's shared preferences. Each test first calls toSettings,
 * which logs in, opens the Me tab and then settings, and keeps that screen's controller in the
 * field settings. back() then tears down the sub-screen on top and resumes that saved controller,
 * so the next step starts from settings again. me() reads the account back from the server's users
 * map, and dump prints a view tree with resource names.
 */
package settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings jobs 54-55: from Me -> Settings. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class SettingsJobsTest {
    /**
     * Replaced by a fresh driver before each test and stopped after it, so no state carries
     * between tests.
     */
    StartDriver d;
    /**
     * Set by toSettings and handed to back() as the screen to return to.
     */
    ActivityController<? extends android.app.Activity> settings;

    @Before public void start() throws Exception { d = new StartDriver(); }
    @After public void stop() { d.stop(); }

    /** Logs in, opens Me and its settings entry. */
    void toSettings() throws Exception {
        d.toMain();
        // The wait lets the Me tab finish laying out before its settings entry is tapped.
        d.tap("rlMine"); d.idle(500);
        d.tap("cl_setting");
        d.until("SettingsActivity", 5000);
        settings = d.screen;
    }

    /** Closes the shown screen (as its back button does) and shows the one under it again. */
    void back(ActivityController<? extends android.app.Activity> under) throws Exception {
        // The shown screen may already have closed itself, as SetPasswordActivity does after a
        // good commit, so finish is only called when it is still open.
        if (!d.activity().isFinishing()) d.activity().finish();
        // Takes the top controller through pause, stop and destroy in lifecycle order before the
        // driver's current screen is switched back.
        d.screen.pause().stop().destroy();
        d.screen = under;
        under.resume();
        d.idle(300);
    }

    /**
     * Takes the last user in the iteration order of the server's users map; the assertions treat
     * it as the logged-in account.
     */
    State.User me() {
        List<State.User> all = new ArrayList<>(d.server.state().users.values());
        return all.get(all.size() - 1);
    }

    /** Job 54. Settings hub: privacy switch stored by the server, feedback sent, language chosen and sent. */
    @Test public void job54_settingsHubPrivacyFeedbackLanguage() throws Exception {
        toSettings();
        d.tap("tvPrivacySettings");
        d.until("PrivacySettingActivity", 5000);
        d.idle(500);
        d.view("sbPrivacySettings").performClick();
        d.idle(800);
        assertEquals("true", String.valueOf(me().privacy.get("showHonorWall")));
        back(settings);

        d.tap("tv_problem_feedback");
        d.until("ProblemFeedbackActivity", 5000);
        ((EditText) d.view("edt_description")).setText("The room list does not refresh");
        d.tap("tv_done");
        d.idle(1000);
        // Each report is an array whose slot 0 holds the sender's id and slot 2 the text, so this
        // finds the report this user just sent.
        assertTrue(d.server.state().reports.stream().anyMatch(r -> r[0].equals(me().id) && r[2].contains("does not refresh")));
        back(settings);

        d.tap("tvLanguage");
        d.until("LanguageActivity", 5000);
        ((android.widget.CompoundButton) d.view("rbtn_language_es")).setChecked(true);
        d.tap("tvSave");
        d.until("MainActivity", 8000);             // every screen closed, the main screen rebuilt
        assertEquals("es", me().lang);
        // The default of -2 makes the check fail if the key was never written.
        assertEquals(7, d.app.getSharedPreferences("amar_sp", 0).getInt("LANGUAFE", -2));   // Spanish kept
    }

    /** Job 54, rules: a VIP-only privacy switch is refused below its level and turns back; an empty report is refused. */
    @Test public void job54_vipSwitchAndEmptyFeedbackRefused() throws Exception {
        toSettings();
        d.tap("tvPrivacySettings");
        d.until("PrivacySettingActivity", 5000);
        d.idle(500);
        com.example.common.widget.SwitchButton sw = (com.example.common.widget.SwitchButton) d.view("sbAntiHarassment");
        sw.performClick();
        assertTrue(sw.isChecked());                             // turned on by the user
        d.idle(1200);
        // No key in the privacy map means the server did not store the switch.
        assertFalse(me().privacy.containsKey("enableMsgPrevent"));
        assertFalse(sw.isChecked());                            // the refusal turns it back
        back(settings);

        d.tap("tv_problem_feedback");
        d.until("ProblemFeedbackActivity", 5000);
        ((EditText) d.view("edt_description")).setText("   ");
        // Forces the button on so the tap reaches its handler, so the blank-text refusal is tested
        // and not a disabled button.
        d.view("tv_done").setEnabled(true);
        d.tap("tv_done");
        d.idle(800);
        assertEquals("Feedback description required", ShadowToast.getTextOfLatestToast());
        // Slot 1 of a report holds its kind; no report of kind "feedback" may exist at all.
        assertFalse(d.server.state().reports.stream().anyMatch(r -> "feedback".equals(r[1])));
        assertEquals("ProblemFeedbackActivity", d.activity().getClass().getSimpleName());
    }

    /** Job 55. Account security: a password is set, then after logging out the password login works with it. */
    @Test public void job55_setPasswordThenPasswordLogin() throws Exception {
        toSettings();
        d.tap("tvAccountSecurity");
        d.until("AccountSecurityActivity", 5000);
        d.idle(300);
        d.tap("tvAccountTip");
        d.until("SetPasswordActivity", 5000);
        ((EditText) d.view("ed_set_password_one")).setText("pass1234");
        ((EditText) d.view("ed_set_password_two")).setText("pass1234");
        d.tap("tv_set_password_commit");
        d.idle(1000);
        State.User u = me();
        assertEquals("pass1234", u.password);
        // After a good commit the screen closes itself, so back() skips its own finish call.
        assertTrue(d.activity().isFinishing());
        back(settings);

        d.tap("tvLoginOut");                                   // settings' log-out, confirmed in its dialog
        d.idle(300);                                           // the dialog is laid out
        // The confirmation is a dialog, so its button is looked up in the latest dialog's views.
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(d.id("tvConfirm")).performClick();
        d.until("LoginActivity", 10_000);
        ((android.widget.CheckBox) d.view("check_box")).setChecked(true);
        d.tap("clLoginByPassword");
        d.until("PasswordLoginActivity", 10_000);
        ((EditText) d.view("ed_login_password_id")).setText(u.id);
        ((EditText) d.view("ed_login_password_password")).setText("pass1234");
        d.tap("tv_login_password_commit");
        d.until("MainActivity", 20_000);
        // The token stored at login must equal the one the server holds for the account whose
        // password was set.
        assertEquals(u.token, d.app.getSharedPreferences("amar_sp", 0).getString("login_user_token", null));
    }

    /** Job 55, rule: two different entries are refused on the screen and nothing is stored. */
    @Test public void job55_mismatchedPasswordsRefused() throws Exception {
        toSettings();
        d.tap("tvAccountSecurity");
        d.until("AccountSecurityActivity", 5000);
        d.tap("tvAccountTip");
        d.until("SetPasswordActivity", 5000);
        ((EditText) d.view("ed_set_password_one")).setText("pass1234");
        ((EditText) d.view("ed_set_password_two")).setText("pass4321");
        d.tap("tv_set_password_commit");
        d.idle(800);
        // A null password means the mismatch stored nothing on the server.
        assertNull(me().password);
        assertEquals("SetPasswordActivity", d.activity().getClass().getSimpleName());
        // Only prints the latest toast; its text is not asserted.
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Recursive debug print of a view tree; the id lookup runs only for positive ids, and a failed
     * lookup falls back to "#" plus the raw id.
     */
    static void dump(View v, int depth) {
        String id = ""; try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#" + v.getId(); }
        // Views at depth 14 or deeper are not printed, but the recursion below still visits all
        // their children.
        if (depth < 14) System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + " " + id + (v.isShown() ? "" : " (hidden)"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
    }
}
