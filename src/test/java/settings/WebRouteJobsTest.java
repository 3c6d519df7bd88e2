package settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.example.common.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import app.model.BannerInfoResponse;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app web pages and their bridges; server-driven navigation. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class WebRouteJobsTest {
    StartDriver d;

    @Before public void start() throws Exception { d = new StartDriver(); }
    @After public void stop() { d.stop(); }

    /** A route as the server sends it in a banner or pop-up (BannerInfoResponse). */
    static BannerInfoResponse route(String json) {
        return new Gson().fromJson(json, BannerInfoResponse.class);
    }

    static <T extends View> T first(View v, Class<T> type) {
        return StartDriver.first(v, type);
    }

    /** Calls a bridge method as the page's script does (Robolectric's WebView runs no script). */
    void call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {    // only what a page can reach
                m.invoke(bridge, args);
                d.idle(200);
                return;
            }
        throw new NoSuchMethodException(name);
    }

    /** Job 64. A web route opens the stand-in's bridge page in H5WebActivity; its "android" bridge answers and navigates. */
    @Test public void job64_h5PageAndItsBridge() throws Exception {
        d.toMain();
        String page = d.server.h5InappUrl() + "bridge.html";
        AppUtils.INSTANCE.handleRouteAction(route("{\"type\":\"web\",\"jumpStatus\":\"YES\",\"title\":\"Bridge\",\"jumpWebUrl\":\"" + page + "\"}"),
                (FragmentActivity) d.activity(), false);
        d.until("H5WebActivity", 8000);
        d.idle(500);
        WebView web = first(d.root(), WebView.class);
        assertNotNull(web);
        ShadowWebView sw = shadowOf(web);
        assertEquals(page, sw.getLastLoadedUrl());
        Object android = sw.getJavascriptInterface("android");
        assertNotNull("the page's bridge", android);
        call(android, "getConfig");                                   // the page asks for the request headers
        d.idle(100);
        String js = sw.getLastEvaluatedJavascript();
        String token = d.app.getSharedPreferences("amar_sp", 0).getString("login_user_token", null);
        assertTrue(js, js.startsWith("javascript:getAppRequestHeaders(") && js.contains("\"access\":\"bearer " + token + "\""));
        call(android, "getLangCode");
        assertEquals("javascript:getLangCode('{\"langCode\":\"en\"}')", sw.getLastEvaluatedJavascript());
        Activity h5 = d.activity();
        call(android, "exitActivity");                                // the page closes itself
        assertTrue(h5.isFinishing());
    }

    /** Job 64. The bridge's navigation: a route opens its screen; a user id opens that user's profile. */
    @Test public void job64_bridgeOpensRouteAndProfile() throws Exception {
        d.toMain();
        AppUtils.INSTANCE.handleRouteAction(route("{\"type\":\"web\",\"title\":\"Bridge\",\"jumpWebUrl\":\"" + d.server.h5InappUrl() + "bridge.html\"}"),
                (FragmentActivity) d.activity(), false);
        d.until("H5WebActivity", 8000);
        Object android = shadowOf(first(d.root(), WebView.class)).getJavascriptInterface("android");
        call(android, "goActivity", false, "/module_lantaren/activity/agency_ranking");
        d.until("AgencyRankingActivity", 8000);
        call(android, "goOtherUserInfo", "100001");
        d.until("UserInfoActivity", 8000);
        assertEquals("100001", d.activity().getIntent().getStringExtra("userId"));
    }

    /** Job 64, rule: once the page has followed a link to another site, the bridge no longer answers with the login token. */
    @Test public void job64_bridgeGivesNoTokenToAnotherSite() throws Exception {
        d.toMain();
        AppUtils.INSTANCE.handleRouteAction(route("{\"type\":\"web\",\"title\":\"Bridge\",\"jumpWebUrl\":\"" + d.server.h5InappUrl() + "bridge.html\"}"),
                (FragmentActivity) d.activity(), false);
        d.until("H5WebActivity", 8000);
        WebView web = first(d.root(), WebView.class);
        web.loadUrl("https://partner.example/offer.html");            // a link on the page leads to another site
        d.idle(200);
        ShadowWebView sw = shadowOf(web);
        call(sw.getJavascriptInterface("android"), "getConfig");     // that site's script asks for the request headers
        d.idle(100);
        String js = sw.getLastEvaluatedJavascript();
        assertTrue(js, js == null || !js.contains("getAppRequestHeaders"));
    }

    /** Job 64. Me's privacy entry opens the www page in WebActivity; the page's CuteeBridge.finishForJs closes it. */
    @Test public void job64_webActivityClosesFromItsPage() throws Exception {
        d.toMain();
        d.tap("rlMine"); d.idle(500);
        d.tap("cl_privacy");
        d.until("WebActivity", 8000);
        d.idle(300);
        ShadowWebView sw = shadowOf(first(d.root(), WebView.class));
        assertTrue(sw.getLastLoadedUrl(), sw.getLastLoadedUrl().startsWith(d.server.h5WwwUrl()));
        Activity web = d.activity();
        call(sw.getJavascriptInterface("CuteeBridge"), "finishForJs");
        d.idle(300);
        assertTrue(web.isFinishing());
    }

    /** Opens a route from the main screen as a banner or pop-up of the server does, and waits for its screen. */
    void routeTo(String json, String screen) throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> main = d.screen;
        AppUtils.INSTANCE.handleRouteAction(route(json), (FragmentActivity) main.get(), false);
        d.until(screen, 8000);
        d.activity().finish();
        d.screen.pause().stop().destroy();
        d.screen = main;
        main.resume();
        d.idle(200);
    }

    /** Job 65. Server-driven routes (app, web, image, chat) open their screens, the orphan screens among them. */
    @Test public void job65_serverRoutesOpenTheirScreens() throws Exception {
        d.toMain();
        String app = "{\"type\":\"app\",\"jumpStatus\":\"YES\",\"jumpPagePath\":\"%s\"}";
        routeTo(String.format(app, "/module_lantaren/activity/voice_coin_merchant_list"), "NorriNoListActivity");
        routeTo(String.format(app, "/module_lantaren/activity/reward_details"), "RewardDetailListActivity");
        routeTo(String.format(app, "/module_lantaren/activity/agency_diamond_earnings"), "AgencyDiamondEarningsActivity");
        routeTo(String.format(app, "/module_bd/activity/bd_diamond_recharge"), "BDDiamondRechargeActivity");
        routeTo(String.format(app, "/module_mine/activity/description"), "UserTaskDescription");
        routeTo("{\"type\":\"web\",\"title\":\"Event\",\"jumpWebUrl\":\"" + d.server.h5InappUrl() + "bridge.html\"}", "H5WebActivity");
        routeTo("{\"type\":\"image\",\"title\":\"Poster\",\"jumpImageUrl\":\"" + d.server.h5InappUrl() + "poster.png\"}", "PreviewBannerImageActivity");
        server.State.User friend = d.server.state().createAccount("Friend", "F", "pw123456");
        routeTo("{\"type\":\"chat\",\"jumpUserId\":\"" + friend.id + "\"}", "Chatp2pActivity");
    }

    /** Job 65, rules: a route whose jump is switched off, an unknown type and a chat route without a user open nothing. */
    @Test public void job65_blockedAndUnknownRoutesOpenNothing() throws Exception {
        d.toMain();
        FragmentActivity main = (FragmentActivity) d.activity();
        AppUtils.INSTANCE.handleRouteAction(route("{\"type\":\"app\",\"jumpStatus\":\"NO\",\"jumpPagePath\":\"/module_lantaren/activity/reward_details\"}"), main, false);
        AppUtils.INSTANCE.handleRouteAction(route("{\"type\":\"video\",\"jumpWebUrl\":\"http://x/\"}"), main, false);
        AppUtils.INSTANCE.handleRouteAction(route("{\"type\":\"chat\"}"), main, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(d.app).getNextStartedActivity());
    }
}
