package room;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantaren.services.LantaRenService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.State;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the room tests share: the start with the IM stand-in joined to the stand-in server's room events, and
 *  the room service, screens, dialogs and taps as Android runs them. Each test class adds its own jobs. */
public abstract class RoomBase {
    protected StartDriver d;

    @Before public void start() throws Exception {
        d = new StartDriver();
        // Room events the backend posts to a room's chat room reach the app's chat-room observers, as the IM
        // server pushes them; a chat-room send is answered with the sender as the room shows them.
        d.server.state().onRoomEvent((chatRoomId, attach) -> NIMClient.deliver(roomMessage(chatRoomId, "system", attach)));
        NIMClient.setServerHook(new NIMClient.ServerHook() {
            @Override public String onSend(IMMessage m) { return d.server.state().chatRoomSender(m.getFromAccount()); }
            @Override public void onCustomNotification(CustomNotification n) { }
        });
    }

    @After public void stop() {
        NIMClient.setServerHook(null);
        if (service != null) service.destroy();
        service = null;
        d.stop();
    }

    protected List<String> chatTexts() {
        List<String> out = new ArrayList<>();
        StartDriver.collectTexts(d.view("pool_recycler_view"), out);
        return out;
    }

    protected List<String> cardTexts(DialogFragment f) {
        List<String> out = new ArrayList<>();
        StartDriver.collectTexts(f.getDialog().getWindow().getDecorView(), out);
        return out;
    }

    // ---------- helpers ----------

    protected void enterFromList(String roomName) throws Exception {
        mainActivity = d.toMain();
        waitForText(roomName, 10_000);
        tapText(roomName);
        until("LantaRenActivity", 10_000);
        idle(1500);
    }

    protected void tapSeat(int position) throws Exception {
        RecyclerView rv = seats();
        View item = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("seat " + position + " is shown", item);
        item.performClick();
        idle(1000);
    }

    protected List<String> seatTexts(int position) {
        List<String> out = new ArrayList<>();
        StartDriver.collectTexts(seats().getLayoutManager().findViewByPosition(position), out);
        return out;
    }
    protected static ChatRoomMessageImpl roomMessage(String chatRoomId, String from, String attachJson) {
        ChatRoomMessageImpl m = new ChatRoomMessageImpl(chatRoomId, MsgTypeEnum.custom);
        m.setFromAccount(from);
        m.setAttachStr(attachJson);
        return m;
    }

    /** The room service as Android runs it: created on the first start, each start handed to onStartCommand,
     *  then its binder handed to the room screen's connection (Robolectric itself only records both calls). */
    protected ServiceController<LantaRenService> service;
    protected final java.util.Set<ServiceConnection> served = new java.util.HashSet<>();

    protected void serveRoomService() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent started;
        while ((started = app.getNextStartedService()) != null) {
            if (started.getComponent() == null || !started.getComponent().getClassName().equals(LantaRenService.class.getName())) continue;
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                if (service != null) service.destroy();
                service = Robolectric.buildService(LantaRenService.class, started).create();
                served.clear();
            }
            service.withIntent(started).startCommand(0, 1);
        }
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
            served.clear();
        }
        if (service == null) return;
        for (ServiceConnection c : app.getBoundServiceConnections()) {
            if (c.getClass().getName().contains("LantaRenViewModel") && served.add(c))
                c.onServiceConnected(new ComponentName(RuntimeEnvironment.getApplication(), LantaRenService.class), service.get().onBind(null));
        }
        served.retainAll(app.getBoundServiceConnections());
    }

    /** The screens opened so far, the shown one last (StartDriver keeps only the shown one). */
    protected final List<org.robolectric.android.controller.ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** As Android does: a finished screen is destroyed and the one under it comes back. */
    protected void closeFinished() {
        if (d.screen == null) return;
        if (screens.isEmpty() || screens.get(screens.size() - 1) != d.screen) screens.add(d.screen);
        while (screens.size() > 1 && screens.get(screens.size() - 1).get().isFinishing()) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
            d.screen = screens.get(screens.size() - 1);
            if (!d.screen.get().isFinishing()) d.screen.resume();
        }
    }

    /** Idles like StartDriver.idle, serving the room service and closing finished screens in between. */
    protected void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            d.idle(50);
            serveRoomService();
            closeFinished();
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the shown (not finishing) activity is `name`, serving the room service. */
    protected Activity until(String name, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (d.activity().getClass().getSimpleName().equals(name) && !d.activity().isFinishing()) return d.activity();
        }
        throw new AssertionError("did not reach " + name + ", stopped at " + d.activity().getClass().getName());
    }

    protected void back(Activity screen) throws Exception {
        ((androidx.activity.ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        idle(500);
    }

    protected Activity mainActivity;

    protected void openCreatePage() throws Exception {
        mainActivity = d.toMain();
        d.idle(500);
        d.tap("img_create_voice_room");
        d.until("LantaRenDebutActivity", 10_000);
        d.idle(500);
        dismissAll();
    }

    protected State.User me() {
        for (State.User u : d.server.state().users.values()) if (u.googleKey != null && u.token != null) return u;
        throw new AssertionError("not logged in");
    }

    protected State.Room room(String id) {
        return d.server.state().rooms.get(id);
    }

    protected State.Room ownedRoom(State.User u) {
        for (State.Room r : d.server.state().rooms.values()) if (r.ownerId.equals(u.id) && !r.closed) return r;
        return null;
    }

    protected RecyclerView seats() {
        return (RecyclerView) d.view("rv_voice_room_mic");
    }

    /** Another user of the backend: an account with a password, logged in through the server as their app would. */
    protected State.User otherUser(String nickname) throws Exception {
        State.User u = d.server.state().createAccount(nickname, "1", "pw" + nickname.hashCode());
        call(null, "user/login/password/v2", "userId", u.id, "password", u.password);
        return u;
    }

    protected String otherRoom(State.User owner, String name) throws Exception {
        return call(owner.token, "voice-room/create", "name", name, "micMode", "TEN", "tagId", "1").get("roomId").getAsString();
    }

    /** The dialogs showing on the shown activity, in its fragment manager or any fragment's child manager. */
    protected List<Fragment> dialogs() {
        List<Fragment> out = new ArrayList<>();
        collectDialogs(((FragmentActivity) d.activity()).getSupportFragmentManager(), out);
        return out;
    }

    protected static void collectDialogs(androidx.fragment.app.FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) out.add(f);
            if (f.isAdded()) collectDialogs(f.getChildFragmentManager(), out);
        }
    }

    /** Types `password` into the shown room password dialog and confirms it. */
    protected void confirmPassword(String password) {
        DialogFragment dialog = dialog("LantaRenPasswordDialog");
        assertNotNull("the password dialog opens", dialog);
        ((EditText) in(dialog, "edit_dialog_room_password")).setText(password);
        in(dialog, "voice_room_btn_room_password_confirm").performClick();
    }

    protected DialogFragment dialog(String simpleName) {
        for (Fragment f : dialogs()) if (f.getClass().getSimpleName().equals(simpleName)) return (DialogFragment) f;
        return null;
    }

    protected void dismissAll() throws Exception {
        for (Fragment f : dialogs()) ((DialogFragment) f).dismissAllowingStateLoss();
        d.idle(300);
    }

    protected View in(DialogFragment f, String idName) {
        if (f == null) throw new AssertionError("no dialog");
        View v = f.getDialog().getWindow().getDecorView().findViewById(d.id(idName));
        if (v == null) throw new AssertionError("no view " + idName + " in " + f.getClass().getSimpleName());
        return v;
    }

    protected static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    protected void waitForText(String text, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (withText(d.root(), text) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("\"" + text + "\" not shown: " + d.texts());
            idle(100);
        }
    }

    protected void tapText(String text) {
        View v = withText(d.root(), text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing takes a tap on \"" + text + "\"");
        v.performClick();
    }

    protected void setTitle(String title) throws Exception {
        d.tap("edit_debut_voice_room_title");
        d.idle(500);
        DialogFragment f = dialog("LantaRenSetTitleDialog");
        assertNotNull(f);
        ((EditText) in(f, "edit_text")).setText(title);
        in(f, "tv_confirm").performClick();
        d.idle(300);
    }

    /** Answers the system photo picker that host opened with a new PNG file of w x h. */
    protected static void answerPicker(Activity host, String name, int w, int h) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the photo picker opened", pick);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + System.nanoTime() + ".png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        try (OutputStream o = new java.io.FileOutputStream(png)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Taps the cover and answers the system photo picker with a PNG file; the crop screen's result goes back. */
    protected void pickCover() throws Exception {
        d.tap("ib_debut_picture_add");
        d.idle(500);
        Activity host = d.activity();
        answerPicker(host, "cover", 64, 64);
        // The crop screen (uCrop stand-in) crops at once; its result goes back to the page that asked.
        Intent crop = d.nextStarted("UCropActivity", 5000);
        assertNotNull("the crop screen opened", crop);
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        shadowOf(host).receiveResult(asked.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        d.idle(2000);
    }

    /** One request in the app's envelope as another user's app sends it; returns data, fails on a code other than 200. */
    protected JsonObject call(String token, String path, Object... kv) throws Exception {
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) data.put((String) kv[i], kv[i + 1]);
        JsonObject a = post(token, path, new com.google.gson.Gson().toJson(data));
        if (a.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + a);
        return a.has("data") && a.get("data").isJsonObject() ? a.getAsJsonObject("data") : new JsonObject();
    }

    protected JsonObject post(String token, String path, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(d.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"context\":{" + (token == null ? "" : "\"access\":\"bearer " + token + "\"") + "},\"data\":" + data + "}";
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** My own room, made on the server as the create page would. */
    /** My own room, made on the server as the create page would. */
    protected String myRoom(String name) throws Exception {
        return call(me().token, "voice-room/create", "name", name, "micMode", "TEN", "tagId", "1").get("roomId").getAsString();
    }

    /** The Rooms tab's create button opens the room I own. */
    protected void enterMyRoom() throws Exception {
        d.tap("img_create_voice_room");
        until("LantaRenActivity", 10_000);
        idle(1500);
        dismissAll();
    }

    protected static void collectAll(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), out);
    }

    protected State.User loggedIn() {
        for (State.User u : d.server.state().users.values()) if (u.googleKey != null && u.token != null) return u;
        return null;
    }

    protected List<String> texts(DialogFragment f) {
        List<String> out = new ArrayList<>();
        StartDriver.collectTexts(f.getDialog().getWindow().getDecorView(), out);
        return out;
    }

    /** Taps the gift cell that shows `name`. */
    protected void tapGift(View root, String name) throws Exception {
        View v = withText(root, name);
        if (v == null) throw new AssertionError("no gift shows \"" + name + "\"");
        View target = null;
        while (target == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            target = v.hasOnClickListeners() ? v : v.findViewById(d.id("cl_item_gift"));
        }
        assertNotNull("the gift cell takes a tap", target);
        target.performClick();
        idle(300);
    }

    protected String seatedHostRoom(State.User host, String name) throws Exception {
        String roomId = otherRoom(host, name);
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(host.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "0");
        return roomId;
    }

    /** Taps a seated member, then the entry on their card for `operation`; fails unless the card offers it. */
    protected void tapCardOperation(int seat, com.lantaren.ui.dialog.lantaren.LantaRenCardDialog.UserOperateListBean.UserCardOperateEnum operation, String what) throws Exception {
        tapSeat(seat);
        com.lantaren.ui.dialog.lantaren.LantaRenCardDialog card = (com.lantaren.ui.dialog.lantaren.LantaRenCardDialog) dialog("LantaRenCardDialog");
        assertNotNull("the member's card opens", card);
        RecyclerView operations = (RecyclerView) in(card, "rv_user_operate_list");
        int at = -1;
        for (int i = 0; i < card.getUserOperateAdapter().getData().size(); i++)
            if (card.getUserOperateAdapter().getData().get(i).getTypeEnum() == operation) at = i;
        assertTrue("the card offers " + what, at >= 0);
        operations.getLayoutManager().findViewByPosition(at).performClick();
    }

    /** A seated member's card, its gift entry, then the gift dialog with that member as the receiver. */
    protected DialogFragment openGiftDialogFor(int seat) throws Exception {
        tapCardOperation(seat, com.lantaren.ui.dialog.lantaren.LantaRenCardDialog.UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_GIFT, "a gift");
        idle(1500);
        DialogFragment f = dialog("LantaRenGiftDialog");
        assertNotNull("the gift dialog opens", f);
        return f;
    }

    /** The host's card, Gift, the Lucky tab, Lucky Clover, send. */
    protected void sendLuckyClover() throws Exception {
        DialogFragment gifts = openGiftDialogFor(0);
        pickGift(gifts, "Lucky", "Lucky Clover");
        in(gifts, "gift_title_text").performClick();
    }

    /** The gift dialog's tab `tab` (a tap on its TabView), then its gift `gift`; gives the dialog's root view. */
    protected View pickGift(DialogFragment gifts, String tab, String gift) throws Exception {
        View root = gifts.getDialog().getWindow().getDecorView();
        View t = withText(root, tab);
        while (!(t instanceof com.google.android.material.tabs.TabLayout.TabView)) t = (View) t.getParent();
        t.performClick();
        idle(1000);
        tapGift(root, gift);
        return root;
    }
}
