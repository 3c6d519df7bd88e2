package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stand-in backend, the app's own Base_Url setting pointing at it, the app's own MainApplication,
 * then LaunchActivity and the app's own flow, choosing a Google account on the login screen and completing the
 * profile as a user would, up to the main screen, which it prints and saves to target/start-screen.png.
 * App classes are named, not imported, so this compiles while the chain is still out of the build.
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class StartRun {
    static final String PACKAGE = "com.emicaluclator.loancalculations";
    static final String ACTIVITIES = "com.selrevik.module_login.ui.activity.";
    static final long TIMEOUT_MS = 90_000;

    private StandInServer server;

    @Before
    public void serveAndPointTheAppAtIt() throws IOException {
        server = StandInServer.start(0);
        // MainApplication.onCreate already reads domain_config. The application is made on first use
        // (LazyApplication), so the setting is written first, into the data directory Robolectric made for the app.
        File prefs = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir").toFile(),
                "shared_prefs/domain_config.xml");
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + entry("Base_Url", server.baseUrl()) + entry("Base_H5_WWW_Url", server.h5WwwUrl())
                + entry("Base_H5_INAPP_Url", server.h5InappUrl()) + "</map>\n").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start: " + app.getClass().getName() + " started, Base_Url = "
                + app.getSharedPreferences("domain_config", 0).getString("Base_Url", null));

        ActivityController<? extends Activity> screen = launch(new Intent().setClassName(app, ACTIVITIES + "LaunchActivity"));
        Set<Activity> handled = new HashSet<>();
        long end = System.currentTimeMillis() + TIMEOUT_MS, settledAt = 0;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().contains("SignInHubActivity")) {
                    chooseGoogleAccount(screen.get(), next);
                } else {
                    screen = launch(next);
                }
                continue;
            }
            Activity shown = screen.get();
            if (handled.add(shown)) actOn(shown);
            if (shown.getClass().getName().equals(ACTIVITIES + "MainActivity")) {
                if (settledAt == 0) settledAt = System.currentTimeMillis();
                if (System.currentTimeMillis() - settledAt > 3000) break; // its tabs and first requests
            }
        }
        print(screen.get());
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start: opening " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** What a user does on the screens that wait for one. */
    private static void actOn(Activity screen) {
        String name = screen.getClass().getSimpleName();
        View root = screen.getWindow().getDecorView();
        if (name.equals("LoginActivity")) {
            CheckBox agreement = first(root, CheckBox.class);
            if (agreement != null) agreement.setChecked(true);
            click(screen, "clLoginByGoogle");
        } else if (name.equals("SelectSexActivity")) {
            click(screen, "btNext"); // nickname, birthday and gender as the screen proposes them
        }
    }

    /** The Google account chooser answers with this account (its id token is what the backend reads). */
    private static void chooseGoogleAccount(Activity login, Intent signIn) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"sub\":\"start-" + now + "\",\"email\":\"start@example.com\",\"name\":\"Start User\","
                + "\"given_name\":\"Start\",\"family_name\":\"User\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".x";
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"start-" + now + "\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"start@example.com\",\"displayName\":\"Start User\",\"givenName\":\"Start\","
                + "\"familyName\":\"User\",\"expirationTime\":\"" + (now + 3600) + "\",\"obfuscatedIdentifier\":\"start\","
                + "\"grantedScopes\":[\"email\",\"openid\"]}");
        System.out.println("start: choosing the Google account start@example.com");
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    private static void click(Activity screen, String idName) {
        int id = screen.getResources().getIdentifier(idName, "id", PACKAGE);
        View v = id == 0 ? null : screen.findViewById(id);
        System.out.println("start: " + screen.getClass().getSimpleName() + ": tap " + idName + (v == null ? " (not found)" : ""));
        if (v != null) v.performClick();
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen reached: its activity, its visible texts and a screenshot. */
    private static void print(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("start: screen " + screen.getClass().getName());
        System.out.println("start: texts " + texts);
        System.out.println("start: last toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screenshot " + png.getAbsolutePath());
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }

    private static String entry(String key, String value) {
        return "    <string name=\"" + key + "\">" + value + "</string>\n";
    }
}
