package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.device.DeviceInfo2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start for the job tests: the stand-in server, the app's own Base_Url setting pointing at it, then the
 * app's LaunchActivity and its own flow, following each activity it starts. toMain() logs in with a new Google
 * account and completes the profile as a user would, up to MainActivity. Tests run with AppTestRunner and
 * {@code @LazyApplication(ON)}, {@code @Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages =
 * "com.alibaba.android.arouter")}, like StartRun.
 */
public final class StartDriver {
    public static final String PACKAGE = "com.emicaluclator.loancalculations";
    public static final String ACTIVITIES = "com.selrevik.module_login.ui.activity.";
    public final StandInServer server;
    public Application app;
    public ActivityController<? extends Activity> screen;

    /** The first server's port: each test's server takes it again, since the app builds some URLs once a process. */
    private static int port;

    public StartDriver() throws Exception {
        freshProcess();
        StandInServer s;
        try {
            s = StandInServer.start(port);
        } catch (java.net.BindException e) {
            s = StandInServer.start(0);
        }
        server = s;
        port = server.port();
        hiddenButMeant = null;
        org.robolectric.shadows.ShadowView.removeGlobalPerformClickListener(PERSON_TAPS);
        org.robolectric.shadows.ShadowView.addGlobalPerformClickListener(PERSON_TAPS);
        prefs("domain_config", entry("Base_Url", server.baseUrl()) + entry("Base_H5_WWW_Url", server.h5WwwUrl())
                + entry("Base_H5_INAPP_Url", server.h5InappUrl()));
    }

    /** A view the first commit hides whose tap is the job itself (job 3's visitor login); the check lets it pass. */
    public static View hiddenButMeant;

    /** A tap that test code makes lands on what a person can tap: a shown view, neither 0 wide nor 0 high. The
     *  app's own taps (the caller of performClick is app code) are not checked. */
    static final View.OnClickListener PERSON_TAPS = v -> {
        if (v == hiddenButMeant || !tappedByTest()) return;
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0)
            throw new AssertionError("a person cannot tap " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "#" + v.getId())
                    + " (" + v.getClass().getSimpleName() + ", shown=" + v.isShown() + ", " + v.getWidth() + "x" + v.getHeight() + ")");
    };

    /** Whether the nearest caller of performClick outside the framework is a test class. */
    static boolean tappedByTest() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        int i = 0;
        while (i < st.length && !st[i].getMethodName().contains("performClick")) i++;
        for (; i < st.length; i++) {
            String c = st[i].getClassName();
            if (st[i].getMethodName().contains("performClick") || c.matches("(android|androidx|com\\.android|org\\.robolectric|java|jdk|sun|kotlin)\\..*")) continue;
            return new File("target/test-classes/" + c.replaceAll("\\$.*", "").replace('.', '/') + ".class").exists();
        }
        return false;
    }

    /**
     * The tests of one class share a sandbox, so the app's statics outlive each test's application: the router
     * bound to the first one, the API clients built for the first server, the stored token, the language read, the
     * activity stack, the domain dialog's flag, the floating window, the IM stand-in's state.
     * A new process starts without them.
     */
    static void freshProcess() throws Exception {
        java.lang.reflect.Field init = com.alibaba.android.arouter.launcher.ARouter.class.getDeclaredField("hasInit");
        init.setAccessible(true);
        if (init.getBoolean(null)) com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        for (String cls : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            java.lang.reflect.Field f = Class.forName(cls).getDeclaredField("hasInit");
            f.setAccessible(true);
            f.set(null, false);
        }
        java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        com.net.retrofit.http.RetrofitManager2.INSTANCE.resetClient();
        com.example.module_net.http.RetrofitManager m = com.example.module_net.http.RetrofitManager.INSTANCE;
        m.setLoginToken("");
        java.lang.reflect.Field api = com.example.module_net.http.RetrofitManager.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(m, null);
        com.example.common.utils.GlobalState.serverUrl = null;
        DeviceInfo2.Companion.setCachedLanguage(null);
        com.example.common.utils.ActivityStackManager.INSTANCE.activityStack.clear();
        com.example.common.utils.domain.ChangeDomainUtil.INSTANCE.setDialogShowing(false);
        com.lantaren.widgets.floatview.FloatViewManager.instance = null;
        // the IM stand-in's in-process state (messages, sessions, observers of the last application)
        for (java.lang.reflect.Field f : Class.forName("com.netease.nimlib.sdk.NimCore").getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getName().equals("services")) continue;
            f.setAccessible(true);
            Object v = f.get(null);
            if (v instanceof java.util.Collection) ((java.util.Collection<?>) v).clear();
            else if (v instanceof java.util.Map) ((java.util.Map<?, ?>) v).clear();
            else if (v != null && f.getType().getSimpleName().equals("Observers")) {
                java.lang.reflect.Field list = f.getType().getDeclaredField("list");
                list.setAccessible(true);
                ((java.util.Collection<?>) list.get(v)).clear();
            } else if (!java.lang.reflect.Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                f.set(null, f.getType() == com.netease.nimlib.sdk.StatusCode.class ? com.netease.nimlib.sdk.StatusCode.UNLOGIN : null);
            }
        }
    }

    /** Writes a preference file of the app before it starts (the application is made on first use). */
    public StartDriver prefs(String file, String entries) throws Exception {
        File f = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir").toFile(),
                "shared_prefs/" + file + ".xml");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" + entries + "</map>\n")
                .getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public static String entry(String key, String value) {
        return "    <string name=\"" + key + "\">" + value + "</string>\n";
    }

    /** Makes the app and opens its launcher. */
    public StartDriver start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        screen = open(new Intent().setClassName(app, ACTIVITIES + "LaunchActivity"));
        return this;
    }

    /** From the launcher: logs in with a new Google account and completes the profile, up to MainActivity. */
    public Activity toMain() throws Exception {
        if (app == null) start();
        until("LoginActivity", 20_000);
        CheckBox agreement = first(root(), CheckBox.class);
        if (agreement != null) agreement.setChecked(true);
        System.out.println("start: LoginActivity: agreement ticked, tap Google");
        tap("clLoginByGoogle");
        Intent signIn = nextStarted("SignInHubActivity", 10_000);
        if (signIn == null) throw new AssertionError("the account chooser did not open");
        chooseGoogleAccount(screen.get(), signIn, "start" + System.nanoTime());
        until("SelectSexActivity", 20_000);
        System.out.println("start: SelectSexActivity: tap Next");
        tap("btNext");
        return until("MainActivity", 20_000);
    }

    /** The Google account chooser answers with this account (its id token is what the backend reads). */
    public static void chooseGoogleAccount(Activity login, Intent signIn, String id) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"sub\":\"" + id + "\",\"email\":\"" + id + "@example.com\",\"name\":\"Start User\","
                + "\"given_name\":\"Start\",\"family_name\":\"User\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".x";
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + id + "\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"" + id + "@example.com\",\"displayName\":\"Start User\",\"givenName\":\"Start\","
                + "\"familyName\":\"User\",\"expirationTime\":\"" + (now + 3600) + "\",\"obfuscatedIdentifier\":\"" + id + "\","
                + "\"grantedScopes\":[\"email\",\"openid\"]}");
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** Runs the main looper for ms, following each activity started (the account chooser is left to the caller). */
    public void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(20);
            step(null);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles and follows started activities until the shown activity's simple name is `name`. */
    public Activity until(String name, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            step(null);
            if (screen.get().getClass().getSimpleName().equals(name)) return screen.get();
        }
        throw new AssertionError("did not reach " + name + ", stopped at " + screen.get().getClass().getName());
    }

    /** Idles until an activity whose class name contains `part` is started; returns its intent (not opened). */
    public Intent nextStarted(String part, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Intent found = step(part);
            if (found != null) return found;
        }
        return null;
    }

    private Intent step(String held) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            String cls = next.getComponent() == null ? "" : next.getComponent().getClassName();
            if (held != null && cls.contains(held)) return next;
            if (cls.isEmpty() || cls.contains("SignInHubActivity")) continue;
            try {
                screen = open(next);
            } catch (ClassNotFoundException e) {
                System.out.println("start: not an app activity: " + cls);
            }
        }
        return null;
    }

    public static ActivityController<? extends Activity> open(Intent i) throws Exception {
        System.out.println("start: opening " + i.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
    }

    public Activity activity() {
        return screen.get();
    }

    public View root() {
        return screen.get().getWindow().getDecorView();
    }

    public int id(String idName) {
        return app.getResources().getIdentifier(idName, "id", PACKAGE);
    }

    /** The view of that id name on the shown activity (null if none). */
    public View view(String idName) {
        return screen.get().findViewById(id(idName));
    }

    public void tap(String idName) {
        View v = view(idName);
        if (v == null) throw new AssertionError("no view " + idName + " on " + screen.get().getClass().getSimpleName());
        v.performClick();
    }

    /** A finger's tap at the middle of the view `idName`, scrolled to as it shows: whatever is on top there takes it. */
    public void touch(String idName) throws Exception {
        View root = root(), v = shownView(root, id(idName));
        if (v == null) throw new AssertionError("no shown view " + idName + " on " + screen.get().getClass().getSimpleName());
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);  // scrolled to
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();                                // the click is posted
    }

    static View shownView(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownView(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts shown under a view (the shown activity's window by default). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collectTexts(root(), out);
        return out;
    }

    public static void collectTexts(View v, List<String> out) {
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

    public static <T extends View> T first(View v, Class<T> type) {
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

    public void stop() {
        server.stop();
        // The app's Rx timers (the main screen's heartbeat, countdowns) would go on into the next test's app.
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }
}
