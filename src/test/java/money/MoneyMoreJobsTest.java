package money;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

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

/** The screens and dialogs of jobs 43-53 the wallet and items tests do not reach. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class MoneyMoreJobsTest extends WalletBase {
    /** Lets `ms` of the app's clock pass (its delayed posts and animations run), then serves the replies. */
    void later(long ms) throws Exception {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        d.idle(1500);
    }

    /** Job 47. A merchant's row shows its crystal level's badge (level 1, what the backend sends); its contact button asks
     *  for the user's WhatsApp once; the server keeps it and the chat opens. */
    @Test public void job47_whatsappToAMerchantThenChat() throws Exception {
        State.User merchant = d.server.state().createAccount("Gold Seller", "1", "pw1");
        merchant.crystalTrader = true;
        toWallet();
        com.youth.banner.Banner banner = (com.youth.banner.Banner) d.view("bvp_voice_room_recommend");
        RecyclerView pages = StartDriver.first(banner, RecyclerView.class);
        pages.findViewHolderForAdapterPosition(((androidx.viewpager2.widget.ViewPager2) pages.getParent()).getCurrentItem()).itemView.performClick();
        Activity list = d.until("NorriNoListActivity", 10_000);
        org.robolectric.android.controller.ActivityController<? extends Activity> listC = d.screen;
        d.idle(1500);
        RecyclerView rows = (RecyclerView) d.view("rv_list");
        android.widget.ImageView badge = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(d.id("tv_cute_id"));
        assertEquals(d.app.getResources().getIdentifier("ic_crystal_level1", "mipmap", StartDriver.PACKAGE),
                org.robolectric.Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(d.id("tv_button")).performClick();
        d.idle(1500);
        DialogFragment ask = dialog(list, "WhatsAppContactDialog");
        assertNotNull(ask);                                              // not sent before: asks
        ((EditText) ask.getDialog().findViewById(d.id("cl_merchant_info"))).setText("5551234");
        ask.getDialog().findViewById(d.id("btn_contact")).performClick();
        d.until("Chatp2pActivity", 10_000);
        State.Notice told = d.server.state().notices.get(d.server.state().notices.size() - 1);
        assertEquals(merchant.id + " " + me().id + " 5551234", told.userId + " " + told.fromId + " " + told.content);   // the merchant has the number
        back(listC);                                                     // again: straight to the chat
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(d.id("tv_button")).performClick();
        d.until("Chatp2pActivity", 10_000);
        assertNull(dialog(list, "WhatsAppContactDialog"));
    }

    /** As another user's app would: a POST to the stand-in server with that user's token; returns the data. */
    com.google.gson.JsonObject call(String token, String path, Object... kv) throws Exception {
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) data.put((String) kv[i], kv[i + 1]);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(d.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"context\":{" + (token == null ? "" : "\"access\":\"bearer " + token + "\"") + "},\"data\":" + new com.google.gson.Gson().toJson(data) + "}";
        try (java.io.OutputStream o = c.getOutputStream()) { o.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            com.google.gson.JsonObject a = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            if (a.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + a);
            return a.has("data") && a.get("data").isJsonObject() ? a.getAsJsonObject("data") : new com.google.gson.JsonObject();
        }
    }

    /** A user of another app, signed in on the stand-in server. */
    State.User other(String name) throws Exception {
        State.User u = d.server.state().createAccount(name, "1", "pw1");
        call(null, "user/login/password/v2", "userId", u.id, "password", u.password);
        return u;
    }

    /** Job 53. The rules sheet loads the server's rule page; the details list the users who entered my code. */
    @Test public void job53_rulesAndInvitedUsers() throws Exception {
        d.toMain();
        State.User friend = other("Invited Friend");
        call(friend.token, "activity/invite/inputInviteCode", "inviteCode", me().id);
        Activity invite = fromMe("cl_invite", "LantaRenInviteActivity");
        org.robolectric.android.controller.ActivityController<? extends Activity> inviteC = d.screen;
        d.tap("lantaren_invite_layout_right");
        d.idle(1000);
        DialogFragment rules = dialog(invite, "LantaRenInviteRulesDialog");
        assertNotNull(rules);
        android.webkit.WebView web = StartDriver.first(rules.getDialog().getWindow().getDecorView(), android.webkit.WebView.class);
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).endsWith("rules/invite.html"));
        rules.dismiss();
        d.idle(300);
        d.tap("lantaren_invite_frame_bottom");
        d.until("LantaRenInviteDetailsActivity", 10_000);
        later(1000);                                                     // the list's pull-to-refresh runs on the clock
        assertTrue(d.texts().toString(), d.texts().contains("Invited Friend"));
    }

    /** Job 46. The diamonds tab of the history lists today's diamond records; a date picked in the time dialog lists that day's (none a year ago). */
    @Test public void job46_diamondHistoryByChosenDate() throws Exception {
        d.toMain();
        d.server.state().rec(me().id, "DIAMOND", 300, "Gift from a friend", "GIFT", null);
        wallet();
        d.tap("ib_voice_room_wallet_details");
        d.until("TransactionDetailsActivity", 10_000);
        d.idle(1000);
        String diamonds = d.activity().getString(d.app.getResources().getIdentifier("lantaren_text_diamonds", "string", StartDriver.PACKAGE));
        withText(d.view("mi_voice_room_transfer_details"), diamonds).performClick();
        later(1000);
        assertTrue(d.texts().toString(), d.texts().contains("+300") && d.texts().contains("Gift from a friend"));
        assertEquals("300", text("tv_voice_room_transaction_details_diamonds_income"));
        d.tap("tv_voice_room_transaction_details_diamonds_time");
        d.idle(500);
        DialogFragment pick = dialog(d.activity(), "LantaRenChooseTimeDialog");
        assertNotNull(pick);
        com.aigestudio.wheelpicker.widgets.WheelYearPicker year = (com.aigestudio.wheelpicker.widgets.WheelYearPicker)
                pick.getDialog().findViewById(d.id("wmp_voice_room_dialog_choose_time_year"));
        int thisYear = year.getCurrentYear();
        year.setSelectedYear(thisYear - 1);
        pick.getDialog().findViewById(d.id("tv_voice_room_dialog_choose_time_commit")).performClick();
        later(1000);
        assertTrue(text("tv_voice_room_transaction_details_diamonds_time").startsWith((thisYear - 1) + "-"));
        assertTrue(d.texts().toString(), !d.texts().contains("+300"));
        assertEquals("0", text("tv_voice_room_transaction_details_diamonds_income"));
    }

    /** Job 50 (preview). A bubble's play button in the mall's buy dialog previews it (a frame's dialog shows the frame on
     *  my avatar and has no play button); a tap closes the preview. */
    @Test public void job50_previewABubbleFromTheBuyDialog() throws Exception {
        d.toMain();
        fromMe("click_mall", "MallActivity");
        String bubbles = d.activity().getString(d.app.getResources().getIdentifier("text_user_bubble", "string", StartDriver.PACKAGE));
        ((View) withText(d.view("magic_indicator"), bubbles).getParent()).performClick();   // the bubbles category
        d.idle(1000);
        RecyclerView goods = null;
        for (View v : all(d.root(), "recycler_view"))                   // the goods list on the screen
            if (goods == null && v.getGlobalVisibleRect(new android.graphics.Rect()) && ((RecyclerView) v).getAdapter().getItemCount() > 0) goods = (RecyclerView) v;
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        d.idle(1000);
        DialogFragment buy = dialog(d.activity(), "MallBuyGoodsDialog");
        assertEquals("Pink bubble", String.valueOf(((TextView) buy.getDialog().findViewById(d.id("tv_name"))).getText()));
        buy.getDialog().findViewById(d.id("iv_play_effect")).performClick();
        Activity preview = d.until("ResourcePreviewActivity", 10_000);
        d.idle(1000);
        androidx.fragment.app.Fragment shown = ((androidx.fragment.app.FragmentActivity) preview).getSupportFragmentManager().findFragmentById(d.id("fl_resource_preview"));
        assertEquals("PreviewBubbleFragment", shown.getClass().getSimpleName());
        assertEquals(1, all(shown.getView(), "preview_bubble").size());  // the bubble shown
        shown.getView().performClick();
        d.idle(500);
        assertTrue(preview.isFinishing());
    }

    static boolean isInside(View v, View ancestor) {
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) if (p == ancestor) return true;
        return false;
    }

    static List<View> all(View v, String idName) {
        List<View> out = new ArrayList<>();
        collect(v, v.getResources().getIdentifier(idName, "id", StartDriver.PACKAGE), out);
        return out;
    }

    static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    /** Job 52 (data coins). The task center's record button lists the points a claimed task earned under Gained, none under Spent. */
    @Test public void job52_dataCoinRecords() throws Exception {
        d.toMain();
        State.User other = d.server.state().createAccount("Other", "1", "pw1");
        me().following.add(other.id);
        call(me().token, "user/task/claim", "taskCode", "FOLLOW_USER");      // as the task center's claim does
        fromMe("cl_task_center", "TaskCenterActivity");
        d.tap("iv_task");
        d.until("DataCoinDetailsActivity", 10_000);
        d.idle(1500);
        View pages = d.view("vp_task_center");
        for (View v : all(d.root(), "tv_num"))                          // the balance above the pages
            if (!isInside(v, pages)) assertEquals("10", String.valueOf(((TextView) v).getText()));
        assertTrue(d.texts().toString(), d.texts().contains("Task: Follow someone"));
        assertTrue(!d.view("cl_empty_view").isShown());
        d.tap("tv_tab_more");                                            // Spent: nothing spent yet
        d.idle(1000);
        assertTrue(d.view("cl_empty_view").isShown());
    }

    /** Job 52 (task center). A finger on the Exchange chip opens the mall on its exchange tab; the title back area closes the screen. */
    @Test public void job52_taskCenterExchangeAndBack() throws Exception {
        d.toMain();
        Activity center = fromMe("cl_task_center", "TaskCenterActivity");
        d.touch("tv_go_redeem");
        android.content.Intent mall = d.nextStarted("MallActivity", 5_000);
        assertNotNull(mall);
        assertEquals(1, mall.getIntExtra("top_tab", 0));                // the exchange tab
        d.tap("flTitleBack");
        d.idle(500);
        assertTrue(center.isFinishing());
    }
}
