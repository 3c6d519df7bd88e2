package room;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.example.common.widget.SVGAImageView2;
import com.example.common.widget.vap.VapAnimView;
import com.google.android.material.tabs.TabLayout;
import com.lantaren.bean.RoomGiftMessage;
import com.lantaren.ui.view.LuckyPoolNumberPanelView;
import com.lantaren.ui.view.LuckyPoolNumberView;
import com.lantaren.ui.viewmodel.RoomEventViewModel;
import com.lantaren.ui.dialog.lantaren.LantaRenCardDialog;
import com.lantaren.widgets.cp_trajectory_anim.CpTrajectoryTextureView;
import com.opensource.svgaplayer.SVGACallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The room's welcome, barrage, lucky-bag and CP love layers; the top banners; from entering a room as the app does. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RoomLayersJobsTest extends RoomBase {

    /** A member wearing an entrance effect (bought in the mall and put on) enters: the welcome layer plays it. */
    @Test public void welcomeBannerPlaysForAMemberWearingAnEntranceEffect() throws Exception {
        State.User host = otherUser("Welcome Host"), star = otherUser("Star Guest");
        String roomId = seatedHostRoom(host, "Welcome Room");
        d.server.state().credit(star.id, 700);
        String item = call(star.token, "voice-room/voice/room/privilege/market/items/payItem", "id", "m4").get("knapsackId").getAsString();
        call(star.token, "voice-room/privilege/user/knapsack/useItem", "id", item);
        upload("mall/m4.png", new byte[64]); // the effect's file, as the operators put it on the server
        enterFromList("Welcome Room");
        VapAnimView banner = (VapAnimView) d.view("vap_view1");
        int[] frames = {0};
        banner.setOnVideoRenderListener((frame, config) -> { frames[0]++; return kotlin.Unit.INSTANCE; });

        call(star.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        idle(3000);
        assertTrue("the entrance effect played in the welcome layer", frames[0] > 0);
        assertTrue("the banner is on screen with a size", banner.isShown() && banner.getWidth() > 0 && banner.getHeight() > 0);
    }

    /** An @-mention sent with the barrage switch on runs across the room with the typed message. */
    @Test public void barrageShowsTheTypedMessage() throws Exception {
        seatedHostRoom(otherUser("Barrage Host"), "Barrage Room");
        enterFromList("Barrage Room");
        tapCardOperation(0, LantaRenCardDialog.UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_AT, "@");
        idle(1000);
        DialogFragment input = dialog("LantaRenChatInputDialog");
        ((EditText) in(input, "voice_room_edit_dialog_voice_room_chat_input")).append("hello");
        in(input, "voice_room_edit_dialog_voice_room_chat_danmu").performClick();
        in(input, "voice_room_btn_dialog_voice_room_chat_input").performClick();
        idle(1500);
        DanmakuView barrage = (DanmakuView) d.view("dv_voice_room_barrage");
        List<String> lines = new ArrayList<>();
        for (BaseDanmaku line : barrage.abvzhyku.abssgeeu.itemsAt(barrage.getCurrentTime())) lines.add(line.text.toString());
        assertEquals("one barrage line: " + lines, 1, lines.size());
        assertTrue(lines.get(0), lines.get(0).trim().endsWith("hello"));
    }

    /** Two bags sent while I am in the room: the first plays once and flies off, then the second plays. */
    @Test public void luckyBagAnimPlaysFliesAndTheNextFollows() throws Exception {
        State.User host = otherUser("Bag Anim Host");
        String roomId = seatedHostRoom(host, "Bag Anim Room");
        enterFromList("Bag Anim Room");
        SVGAImageView2 bag = (SVGAImageView2) d.view("svga_lucky_bag");
        SVGACallback app = bag.getCallback();
        List<Boolean> flights = new ArrayList<>();
        bag.setCallback(new SVGACallback() {
            @Override public void onStep(int frame) { app.onStep(frame); }
            @Override public void onRepeat() { app.onRepeat(); }
            @Override public void onFinished() {
                app.onFinished();
                flights.add(bag.getAnimation() instanceof AnimationSet);
            }
        });
        d.server.state().credit(host.id, 2000);
        for (int i = 0; i < 2; i++)
            call(host.token, "voice-room/luckyBag/sendGiftLuckyBag", "roomId", roomId, "luckBagType", "GOLD", "gearValue", "1000", "luckBagNum", "2");
        for (int i = 0; i < 60; i++) { // the bags' frames and flights, by the room's clock
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            idle(20);
        }
        assertEquals("each bag played to its end and flew off", List.of(true, true), flights);
    }

    /** Two seated members who are a CP: the love layer gets their pair from the room, and drops it when they part. */
    @Test public void cpLoveLayerGetsTheRoomsCpPairs() throws Exception {
        State.User host = otherUser("Love Host"), a = otherUser("Lover A"), b = otherUser("Lover B");
        String roomId = otherRoom(host, "Love Room");
        call(a.token, "user/cp/detail/cpPropose", "targetUid", b.id);
        call(b.token, "user/cp/detail/cpHandle", "fromUid", a.id, "action", "AGREE");
        for (State.User u : List.of(a, b)) {
            call(u.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
            call(u.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", u == a ? "1" : "2");
        }
        enterFromList("Love Room");
        CpTrajectoryTextureView love = (CpTrajectoryTextureView) d.view("cp_love_anim");
        String pair = a.id.compareTo(b.id) < 0 ? a.id + "-" + b.id : b.id + "-" + a.id;
        assertEquals("the pair's hearts", Set.of(pair), love.entries.keySet());

        call(a.token, "user/cp/detail/cpRelieve");
        idle(1500);
        assertTrue("no pair left: " + love.entries.keySet(), love.entries.isEmpty());
    }

    /** A lucky gift that wins (a win set on the server) pays the win into the sender's coins, and the
     *  sender's rebate layer shows it with its multiple; one that wins nothing shows no rebate. */
    @Test public void luckyGiftWinShowsTheSendersRebate() throws Exception {
        State.User host = otherUser("Rebate Host");
        seatedHostRoom(host, "Rebate Room");
        enterFromList("Rebate Room");
        me().gold = 100;
        View card = d.view("fl_static_image_container");
        List<String> shown = new ArrayList<>();
        card.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0)
                shown.add(((TextView) d.view("tv_coin_number")).getText() + " " + ((TextView) d.view("tv_magnification")).getText());
        });
        sendLuckyClover();
        idle(1500);
        assertEquals(80, me().gold);
        assertTrue("no win, no rebate: " + shown, shown.isEmpty());

        d.server.state().luckyWin = 200;
        sendLuckyClover();
        idle(1500);
        assertEquals("the win went to my coins", 80 - 20 + 200, me().gold);
        assertTrue("the rebate showed the win and its multiple: " + shown, shown.contains("200 x10"));
    }

    /** Heart to the host (10 coins) shows no all-room banner; Rocket to both seated members (1998, at least the
     *  1000 that makes a send one for all rooms) shows the top banner, one for each receiver, with me and Rocket. */
    @Test public void allRoomBannerForASendWorthAThousand() throws Exception {
        State.User host = otherUser("Banner Host"), guest = otherUser("Banner Guest");
        String roomId = seatedHostRoom(host, "Banner Room");
        call(guest.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(guest.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "1");
        enterFromList("Banner Room");
        me().gold = 5000;
        VapAnimView banner = (VapAnimView) d.view("vap_voice_room_system_anim");
        View area = ((View) banner.getParent()).findViewById(d.id("click_view"));
        List<Boolean> shown = new ArrayList<>();
        banner.setOnVideoRenderListener((frame, config) -> {
            if (frame == 0) shown.add(area.isShown() && banner.isShown() && banner.getWidth() > 0 && banner.getHeight() > 0);
            return kotlin.Unit.INSTANCE;
        });

        DialogFragment gifts = openGiftDialogFor(0);
        tapGift(gifts.getDialog().getWindow().getDecorView(), "Heart");
        in(gifts, "gift_title_text").performClick();
        idle(3000);
        assertTrue("no all-room banner for 10 coins", shown.isEmpty());

        gifts = openGiftDialogFor(0);
        in(gifts, "gift_number_text").performClick(); // all on the mic
        tapGift(gifts.getDialog().getWindow().getDecorView(), "Rocket");
        in(gifts, "gift_title_text").performClick();
        idle(3000);
        assertEquals("one all-room banner for each receiver, on screen", List.of(true, true), shown);
        Fragment layer = ((FragmentActivity) until("LantaRenActivity", 1000)).getSupportFragmentManager().findFragmentById(d.id("fl_voice_room_system_anim"));
        RoomGiftMessage sent = (RoomGiftMessage) new ViewModelProvider(layer).get(RoomEventViewModel.class).getGiftLiveData().getValue().getData();
        assertEquals(me().nickname, sent.getSendUserNick());
        assertEquals("Rocket", sent.getGiftInfo().getGiftName());
    }

    /** While the gift dialog serves its lucky Duo tab, the chat's pool entry shows the jackpot's pool (a tenth
     *  of the treasure gifts sent: a Golden Egg of 500 gives 50), and a tap on it opens the gift dialog on that tab. */
    @Test public void chatPoolEntryShowsThePoolAndOpensTheDuoTab() throws Exception {
        State.User host = otherUser("Pool Host"), guest = otherUser("Pool Guest");
        String roomId = seatedHostRoom(host, "Pool Room");
        call(guest.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        d.server.state().credit(guest.id, 500);
        call(guest.token, "gift/send/gift", "giftId", "14", "recvUserIdList", List.of(host.id), "roomId", roomId);
        enterFromList("Pool Room");
        StringBuilder pool = new StringBuilder();
        for (LuckyPoolNumberView slot : ((LuckyPoolNumberPanelView) d.view("number_view")).getSlotViews())
            if (slot.getDefaultKey() >= 0) pool.append(slot.getDefaultKey());
        assertEquals("50", pool.toString());

        d.touch("panel_view");
        idle(1500);
        DialogFragment gifts = dialog("LantaRenGiftDialog");
        TabLayout tabs = (TabLayout) in(gifts, "gift_tab_layout");
        List<String> tab = new ArrayList<>();
        StartDriver.collectTexts(tabs.getTabAt(tabs.getSelectedTabPosition()).view, tab);
        assertEquals(List.of("Lucky duo"), tab);
        assertNotNull("the Duo tab's gifts show", withText(gifts.getDialog().getWindow().getDecorView(), "Golden Egg"));
    }

    void upload(String key, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(d.server.rootUrl() + "upload/" + key).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) { o.write(body); }
        assertEquals(200, c.getResponseCode());
    }
}
