package account;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start, the accounts and the main screen, each from the launcher. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class AccountJobsTest {
    StartDriver d;

    @Before public void start() throws Exception {
        d = new StartDriver();
    }

    @After public void stop() { d.stop(); }

    // ----- job 1: bootstrap -----

    /** Job 1. MainApplication.onCreate runs whole: router table, notification channels, and, with a stored
     *  login, the device is activated once on the server and marked so. */
    @Test public void job1_bootstrapActivatesTheDeviceOfAStoredLogin() throws Exception {
        State.User u = d.server.state().createAccount("Boot", "M", "pw123456");
        storeLogin(httpLogin(u.id, "pw123456"));
        d.start();
        d.until("MainActivity", 20_000);
        NotificationManager nm = d.app.getSystemService(NotificationManager.class);
        assertEquals(2, nm.getNotificationChannels().size());
        assertNotNull(u.deviceId);
        assertFalse("a device without an Android ID gets an id of its own: " + u.deviceId, u.deviceId.endsWith("null"));
        assertEquals("activate", amar().getString("device_is_active_v2", null));
        assertNotNull(com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/module_mine/providers/mine").navigation());
    }

    /** Job 1, first start: without a login the activation is held back (no token) and not marked. */
    @Test public void job1_firstStartHoldsTheActivationUntilLogin() throws Exception {
        d.start();
        d.until("LoginActivity", 20_000);
        assertNull(amar().getString("device_is_active_v2", null));
    }

    // ----- job 2: splash routing -----

    /** Job 2. A stored token of a complete profile: the splash goes to the main screen. */
    @Test public void job2_splashWithTokenOfCompleteProfileGoesToMain() throws Exception {
        State.User u = d.server.state().createAccount("Kim", "F", "pw123456");
        storeLogin(httpLogin(u.id, "pw123456"));
        d.start();
        assertNotNull(d.until("MainActivity", 20_000));
    }

    /** Job 2. A stored token of a profile never completed (status 0): the splash goes to SelectSexActivity. */
    @Test public void job2_splashWithTokenOfNewProfileGoesToSelectSex() throws Exception {
        State.User u = d.server.state().createAccount("", "", "pw123456");
        u.status = "0";
        storeLogin(httpLogin(u.id, "pw123456"));
        d.start();
        assertNotNull(d.until("SelectSexActivity", 20_000));
    }

    /** Job 2. A launch banner the operators publish: the splash shows it, keeps it for a day, then goes on. */
    @Test public void job2_launchBannerShownAndCached() throws Exception {
        long now = System.currentTimeMillis();
        d.server.state().bootBanners.add(new State.Activity("7", "Summer", d.server.rootUrl() + "h5/www/summer.png",
                d.server.h5WwwUrl() + "summer.html", now - 60_000, now + 3_600_000));
        State.User u = d.server.state().createAccount("Kim", "F", "pw123456");
        storeLogin(httpLogin(u.id, "pw123456"));
        d.start();
        d.until("MainActivity", 20_000);
        assertTrue(amar().getString("launch_banner_cache", "").contains("summer.png"));
    }

    /** Job 2. A stored token the server no longer knows: the splash clears it and goes to login. */
    @Test public void job2_splashWithStaleTokenGoesToLogin() throws Exception {
        d.prefs("amar_sp", StartDriver.entry("login_user_token", "stale"));
        d.start();
        d.until("LoginActivity", 20_000);
        assertNull(amar().getString("login_user_token", null));
    }

    // ----- job 3: Google login -----

    /** Job 3. Google login of a new account: refused until the agreement is ticked, then the chosen account
     *  logs in and the new user lands on SelectSexActivity with the Google name proposed. */
    @Test public void job3_googleLoginNewUserGoesToProfile() throws Exception {
        d.start();
        d.until("LoginActivity", 20_000);
        d.tap("clLoginByGoogle");
        assertNull(d.nextStarted("SignInHubActivity", 1_000));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(
                d.app.getString(com.emicaluclator.loancalculations.R.string.text_login_agreement_protocol)));
        ((CheckBox) d.view("check_box")).setChecked(true);
        d.tap("clLoginByGoogle");
        Intent signIn = d.nextStarted("SignInHubActivity", 5_000);
        assertNotNull(signIn);
        chooseGoogle(signIn, "g-new", "Ana Lima", null);
        d.until("SelectSexActivity", 20_000);
        assertEquals("Ana Lima", ((EditText) d.view("edNike")).getText().toString());
        assertEquals(1, d.server.state().users.size());
        assertNotNull(amar().getString("login_user_token", null));
    }

    /** Job 3. The agreement's links open the terms and the privacy policy in the app's web screen. */
    @Test public void job3_agreementLinksOpenTermsAndPrivacy() throws Exception {
        d.start();
        d.until("LoginActivity", 20_000);
        TextView label = (TextView) d.view("label");
        android.text.Spanned text = (android.text.Spanned) label.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(label);
        Intent terms = d.nextStarted("WebActivity", 3_000);
        assertNotNull(terms);
        assertTrue(terms.getStringExtra("key_url").endsWith("terms.html"));
        links[1].onClick(label);
        Intent privacy = d.nextStarted("WebActivity", 3_000);
        assertNotNull(privacy);
        assertTrue(privacy.getStringExtra("key_url").endsWith("privacy.html"));
    }

    /** Job 3. An account pending deletion gets the give-up dialog; giving up re-activates it and logs in. */
    @Test public void job3_pendingDeletionGiveUpLogsIn() throws Exception {
        String id = JsonParser.parseString(http("user/login/google", "{\"token\":\"" + idToken("g-del", "Del User", null) + "\"}"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
        State.User u = d.server.state().user(id);
        u.nickname = "Del";
        u.gender = "M";
        u.status = "3";
        googleLogin("g-del", "Del User", null);
        d.idle(1500);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
        assertEquals("3", u.status);
        tip.findViewById(d.id("tvConfirm")).performClick();
        d.until("MainActivity", 20_000);
        assertEquals("2", u.status);
    }

    /** Job 3. The visitor quick login the screen holds (hidden button): a device account, then the profile. */
    @Test public void job3_visitorQuickLogin() throws Exception {
        d.start();
        d.until("LoginActivity", 20_000);
        StartDriver.hiddenButMeant = d.view("right_panel"); // the first commit keeps the visitor login hidden; its tap is the job
        d.tap("right_panel");
        d.until("SelectSexActivity", 20_000);
        State.User u = d.server.state().users.values().iterator().next();
        assertTrue(u.visitor);
        assertNotNull(u.deviceId);
    }

    // ----- job 4: password login -----

    /** Job 4. An account with a password logs in through PasswordLoginActivity, IM login, main screen. */
    @Test public void job4_passwordLogin() throws Exception {
        State.User u = d.server.state().createAccount("Pat", "F", "secret12");
        toPasswordScreen();
        ((EditText) d.view("ed_login_password_id")).setText(u.id);
        ((EditText) d.view("ed_login_password_password")).setText("secret12");
        d.tap("tv_login_password_commit");
        d.until("MainActivity", 20_000);
        assertEquals(u.token, amar().getString("login_user_token", null));
        assertEquals("sawtna" + u.id, amar().getString("login_user_im_name", null));
    }

    /** Job 4. A wrong password is refused: the screen stays, its loading ends, nothing is stored. */
    @Test public void job4_wrongPasswordRefused() throws Exception {
        State.User u = d.server.state().createAccount("Pat", "F", "secret12");
        toPasswordScreen();
        ((EditText) d.view("ed_login_password_id")).setText(u.id);
        ((EditText) d.view("ed_login_password_password")).setText("nope1234");
        d.tap("tv_login_password_commit");
        d.idle(2000);
        assertEquals("PasswordLoginActivity", d.activity().getClass().getSimpleName());
        for (Fragment f : ((FragmentActivity) d.activity()).getSupportFragmentManager().getFragments())
            assertFalse("still loading", f instanceof com.example.common.basemvp.dialog.BaseLoadingDialog);
        assertNull(u.token);
        assertNull(amar().getString("login_user_token", null));
    }

    // ----- job 5: profile completion -----

    /** Job 5. Complete the profile: nickname, gender, birthday (a drag of the year wheel) go to the server, the Google
     *  picture is uploaded through the server's upload URL as the avatar, IM login, main screen, login kept. */
    @Test public void job5_profileCompletion() throws Exception {
        googleLogin("g-prof", "Ana Lima", d.server.rootUrl() + "h5/www/pic.png");
        d.until("SelectSexActivity", 20_000);
        ((EditText) d.view("edNike")).setText("Ana");
        d.view("rbWoman").performClick();
        d.tap("tvBirth");                                       // the birthday wheels open on 1995
        d.idle(300);
        Dialog wheels = ShadowDialog.getLatestDialog();
        android.view.View year = wheels.findViewById(d.id("wypYear"));
        assertTrue(year.getWidth() > 0);                        // as wide as its years' text
        float row = year.getHeight() / 5f;                      // five rows show
        year.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, row, 0));
        year.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, row * 6, 0));
        wheels.findViewById(d.id("mTvCommit")).performClick();  // dragged five rows down: five years back
        d.tap("btNext");
        d.until("MainActivity", 20_000);
        State.User u = d.server.state().users.values().iterator().next();
        assertEquals("Ana", u.nickname);
        assertEquals("F", u.gender);
        assertEquals("1990-01-01", u.birthDate);
        long end = System.currentTimeMillis() + 10_000;
        while (u.avatarFileId == null && System.currentTimeMillis() < end) d.idle(200);
        assertNotNull(u.avatarFileId);
        assertTrue(u.avatar.startsWith(d.server.rootUrl() + "upload/"));
        assertEquals(u.token, amar().getString("login_user_token", null));
        assertEquals(com.netease.nimlib.sdk.StatusCode.LOGINED, com.netease.nimlib.sdk.NIMClient.getStatus());
    }

    /** Job 5. Next with the nickname field emptied: the profile takes the field's hint as the nickname
     *  (SelectSexPresent.fillUserInfo) instead of failing on a missing hint. */
    @Test public void job5_emptyNicknameTakesTheHint() throws Exception {
        googleLogin("g-empty", "Eve", null);
        d.until("SelectSexActivity", 20_000);
        EditText nickname = (EditText) d.view("edNike");
        nickname.setText("");
        d.tap("btNext");
        d.until("MainActivity", 20_000);
        assertEquals(nickname.getHint().toString(), d.server.state().users.values().iterator().next().nickname);
    }

    /** Job 5. A picture picked for the avatar (the system photo picker, then the crop screen) is uploaded as the
     *  avatar once Next completes the profile. */
    @Test public void job5_pickedPictureBecomesTheAvatar() throws Exception {
        googleLogin("g-pick", "Ana Lima", null);
        Activity profile = d.until("SelectSexActivity", 20_000);
        d.tap("imgAvatar");
        d.idle(500);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull("the photo picker opened", pick);
        java.io.File png = new java.io.File(d.app.getCacheDir(), "avatar" + System.nanoTime() + ".png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        try (OutputStream o = new java.io.FileOutputStream(png)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        Intent crop = d.nextStarted("UCropActivity", 5000);
        assertNotNull("the crop screen opened", crop);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        Activity cropper = org.robolectric.Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        shadowOf(profile).receiveResult(asked.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        d.idle(2000);
        d.tap("btNext");
        d.until("MainActivity", 20_000);
        State.User u = d.server.state().users.values().iterator().next();
        long end = System.currentTimeMillis() + 10_000;
        while (u.avatarFileId == null && System.currentTimeMillis() < end) d.idle(200);
        assertNotNull(u.avatarFileId);
    }

    /** Job 5. Back on the profile screen drops the half-done login: the stored token is cleared. */
    @Test public void job5_leavingTheProfileDropsTheLogin() throws Exception {
        googleLogin("g-back", "Bo", null);
        d.until("SelectSexActivity", 20_000);
        assertNotNull(amar().getString("login_user_token", null));
        ((androidx.activity.ComponentActivity) d.activity()).getOnBackPressedDispatcher().onBackPressed();
        d.idle(300);
        assertTrue(d.activity().isFinishing());
        assertNull(amar().getString("login_user_token", null));
        assertEquals("0", d.server.state().users.values().iterator().next().status);
    }

    // ----- job 6: main screen -----

    /** Job 6. The main screen: the boot pop-ups (LoginBannerDialog) open, and the four tabs each show their
     *  provider's fragment. */
    @Test public void job6_mainScreenTabs() throws Exception {
        d.toMain();
        d.idle(1000);
        assertNull(dialog("AppUpdateDialog"));
        assertNotNull(dialog("LoginBannerDialog"));
        assertEquals("MainVoiceFragment", shownTab());
        d.tap("rlMainGame"); d.idle(500);
        assertEquals("HomeGMFragment", shownTab());
        d.tap("rlChar"); d.idle(500);
        assertEquals("ConversationFragment", shownTab());
        d.tap("rlMine"); d.idle(500);
        assertEquals("MineFragment", shownTab());
        d.tap("rlMainLantaRenIn"); d.idle(500);
        assertEquals("MainVoiceFragment", shownTab());
    }

    /** Job 6. A chat message arriving while the user is on the Rooms tab shows the Chat tab's unread badge. */
    @Test public void job6_incomingMessageShowsChatBadge() throws Exception {
        d.toMain();
        d.idle(500);
        State.User me = d.server.state().users.values().iterator().next();
        State.User peer = d.server.state().createAccount("Peer", "F", "pw1");
        assertFalse(d.view("tvUnreadCount").isShown());
        com.netease.nimlib.session.IMMessageImpl m = (com.netease.nimlib.session.IMMessageImpl)
                com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage("sawtna" + me.id,
                        com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, "hello");
        m.setFromAccount("sawtna" + peer.id);
        assertTrue(com.netease.nimlib.sdk.NIMClient.deliver(m));
        d.idle(800);
        assertTrue(d.view("tvUnreadCount").isShown());
    }

    /** Job 6. A newer version is published: the update dialog comes first with its notes; skipping it lets
     *  the boot pop-ups (LoginBannerDialog) follow. */
    @Test public void job6_updateDialogBeforeBootPopups() throws Exception {
        d.server.state().latestVersion = "99.0.0";
        d.server.state().releaseNotes = "Faster rooms";
        d.toMain();
        d.idle(1000);
        DialogFragment update = dialog("AppUpdateDialog");
        assertNotNull(update);
        assertNull(dialog("LoginBannerDialog"));
        assertEquals("Faster rooms", ((TextView) update.requireView().findViewById(d.id("tv_desc"))).getText().toString());
        update.requireView().findViewById(d.id("tv_skip")).performClick();
        d.idle(1000);
        assertNull(dialog("AppUpdateDialog"));
        assertNotNull(dialog("LoginBannerDialog"));
    }

    // ----- job 7: log out, delete, forced re-login -----

    /** Job 7. Logged in elsewhere (the server issues a new token): the next request with the old token
     *  is refused and the app clears its login and returns to the login screen. */
    @Test public void job7_forcedReloginOnInvalidToken() throws Exception {
        State.User u = d.server.state().createAccount("Lee", "M", "pw123456");
        storeLogin(httpLogin(u.id, "pw123456"));
        d.start();
        d.until("MainActivity", 20_000);
        httpLogin(u.id, "pw123456");              // another device: the stored token is no longer valid
        d.tap("rlMine");
        d.until("LoginActivity", 20_000);
        assertNull(amar().getString("login_user_token", null));
    }

    /** Job 7. Log out from Settings (Me tab): confirm, the stored login is cleared, IM logs out, login screen. */
    @Test public void job7_logoutFromSettings() throws Exception {
        d.toMain();
        d.tap("rlMine"); d.idle(500);
        d.tap("cl_setting");
        d.until("SettingsActivity", 10_000);
        d.tap("tvLoginOut");
        d.idle(300);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        d.until("LoginActivity", 10_000);
        assertNull(amar().getString("login_user_token", null));
        assertNull(amar().getString("login_user_im_token", null));
        assertEquals(com.netease.nimlib.sdk.StatusCode.UNLOGIN, com.netease.nimlib.sdk.NIMClient.getStatus());
    }

    /** Job 7. Delete the account (Settings, account security, LogOutDialog): the server marks it pending
     *  deletion and the app returns to the login screen. */
    @Test public void job7_deleteAccount() throws Exception {
        d.toMain();
        State.User u = d.server.state().users.values().iterator().next();
        d.tap("rlMine"); d.idle(500);
        d.tap("cl_setting");
        d.until("SettingsActivity", 10_000);
        d.tap("tvAccountSecurity");
        d.until("AccountSecurityActivity", 10_000);
        d.tap("tvLogOutTip");
        d.idle(300);
        DialogFragment dialog = dialog("LogOutDialog");
        assertNotNull(dialog);
        dialog.requireView().findViewById(d.id("tvConfirm")).performClick();
        d.until("LoginActivity", 10_000);
        assertEquals("3", u.status);
        assertNull(amar().getString("login_user_token", null));
    }

    // ----- job 8: domain failover -----

    /** Job 8. The operators move the service to another domain: the login screen's domain check shows
     *  ChangeDomainDialog with it, and confirming points the app's API and H5 addresses at it. */
    @Test public void job8_domainSwitch() throws Exception {
        d.server.state().domainSwitchMethod = "AUTO";
        d.server.state().domainsOffered.add("backup.example");
        d.prefs("domain_config", StartDriver.entry("Base_Url", d.server.baseUrl())
                + StartDriver.entry("Base_H5_WWW_Url", d.server.h5WwwUrl()) + StartDriver.entry("Base_H5_INAPP_Url", d.server.h5InappUrl())
                + StartDriver.entry("Domain_Check_Url", d.server.domainCheckUrl()));
        d.start();
        d.until("LoginActivity", 20_000);
        DialogFragment dialog = switchDialog(10_000);
        assertNotNull("no switch dialog", dialog);
        assertEquals("backup.example", ((TextView) dialog.requireView().findViewById(d.id("tvTitle"))).getText().toString());
        dialog.requireView().findViewById(d.id("btn_dialog_notice_confirm")).performClick();
        d.idle(300);
        SharedPreferences dc = d.app.getSharedPreferences("domain_config", 0);
        assertEquals("https://api.backup.example/voice/v1/api/", dc.getString("Base_Url", null));
        assertEquals("https://www.backup.example/", dc.getString("Base_H5_WWW_Url", null));
        assertEquals("https://inapp.backup.example/", dc.getString("Base_H5_INAPP_Url", null));
        assertNull(switchDialog(0));
    }

    /** Job 8. Without a switch (method NONE) the check shows nothing; a login the server cannot be reached
     *  for offers the switch dialog as a network failure. */
    @Test public void job8_unreachableServerOnLoginOffersTheSwitch() throws Exception {
        d.prefs("domain_config", StartDriver.entry("Base_Url", "http://127.0.0.1:9/voice/v1/api/")
                + StartDriver.entry("Domain_Check_Url", d.server.domainCheckUrl()));
        d.start();
        d.until("LoginActivity", 20_000);
        d.idle(1500);
        assertNull(switchDialog(0));
        ((CheckBox) d.view("check_box")).setChecked(true);
        d.tap("clLoginByGoogle");
        chooseGoogle(d.nextStarted("SignInHubActivity", 5_000), "g-off", "Off Line", null);
        DialogFragment dialog = switchDialog(10_000);
        assertNotNull("no switch dialog", dialog);
        assertEquals(d.app.getString(com.emicaluclator.loancalculations.R.string.text_network_connection_failure),
                ((TextView) dialog.requireView().findViewById(d.id("tvTips"))).getText().toString());
        assertTrue(d.server.state().users.isEmpty());
    }

    // ----- helpers -----

    /** The tests of a class share one sandbox: what a new process would not hold over from the last test
     *  (the router bound to the last test's application, API clients bound to the last server, the token,
     *  a domain dialog left open). */
    /** The dialog fragment of that tag shown on the current activity (null if none). */
    DialogFragment dialog(String tag) {
        Fragment f = ((FragmentActivity) d.activity()).getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() ? (DialogFragment) f : null;
    }

    /** The domain switch dialog on the shown activity, waiting up to ms for it. */
    DialogFragment switchDialog(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            DialogFragment f = dialog("SwitchDomainDialog");
            if (f != null) return f;
            d.idle(100);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    void toPasswordScreen() throws Exception {
        d.start();
        d.until("LoginActivity", 20_000);
        ((CheckBox) d.view("check_box")).setChecked(true);
        d.tap("clLoginByPassword");
        d.until("PasswordLoginActivity", 10_000);
    }

    SharedPreferences amar() {
        return d.app.getSharedPreferences("amar_sp", 0);
    }

    /** Logs in over HTTP as another copy of the app would; returns the login answer's data. */
    JsonObject httpLogin(String id, String password) throws Exception {
        JsonObject a = JsonParser.parseString(http("user/login/password/v2",
                "{\"userId\":\"" + id + "\",\"password\":\"" + password + "\"}")).getAsJsonObject();
        assertEquals(a.toString(), 200, a.get("code").getAsInt());
        return a.getAsJsonObject("data");
    }

    /** The login the app stores after a login (LoginActivity.saveLoginInfo), written before it starts. */
    void storeLogin(JsonObject login) throws Exception {
        d.prefs("amar_sp", StartDriver.entry("login_user_token", login.get("token").getAsString())
                + StartDriver.entry("login_user_im_token", login.getAsJsonObject("info").get("imLoginToken").getAsString())
                + StartDriver.entry("login_user_im_name", "sawtna" + login.getAsJsonObject("user").get("id").getAsString()));
    }

    String http(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(d.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String idToken(String id, String name, String picture) {
        String claims = "{\"sub\":\"" + id + "\",\"email\":\"" + id + "@example.com\",\"name\":\"" + name + "\""
                + (picture == null ? "" : ",\"picture\":\"" + picture + "\"") + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".x";
    }

    /** From the start: the agreement ticked, Google tapped on the login screen, the chooser answers this account. */
    void googleLogin(String id, String name, String picture) throws Exception {
        d.start();
        d.until("LoginActivity", 20_000);
        ((CheckBox) d.view("check_box")).setChecked(true);
        d.tap("clLoginByGoogle");
        chooseGoogle(d.nextStarted("SignInHubActivity", 5_000), id, name, picture);
    }

    /** The Google account chooser answers with this account. */
    void chooseGoogle(Intent signIn, String id, String name, String picture) throws Exception {
        assertNotNull("the account chooser did not open", signIn);
        long now = System.currentTimeMillis() / 1000;
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + id + "\",\"tokenId\":\"" + idToken(id, name, picture)
                + "\",\"email\":\"" + id + "@example.com\",\"displayName\":\"" + name + "\",\"expirationTime\":\"" + (now + 3600)
                + "\",\"obfuscatedIdentifier\":\"" + id + "\",\"grantedScopes\":[\"email\",\"openid\"]}");
        shadowOf(d.activity()).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** The simple name of the visible tab fragment of MainActivity. */
    String shownTab() {
        List<String> shown = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) d.activity()).getSupportFragmentManager().getFragments())
            if (f.getTag() != null && f.getTag().startsWith("tab_") && !f.isHidden()) shown.add(f.getClass().getSimpleName());
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }
}
