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
import com.ss.bytertc.engine.RTCRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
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
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice room, reached from the program's start through the app's own taps and routes. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RoomJobsTest extends RoomBase {

    /** Job 16. The Rooms tab's create button, for a user with no room, opens the create page; a title and a
     *  cover make the room on the server and the app goes into it. */
    @Test public void job16_createMyRoomFromTheRoomsTab() throws Exception {
        openCreatePage();
        setTitle("My First Room");
        pickCover();
        assertTrue("title, tag, cover, background and mode are set", d.view("btn_commit").isEnabled());
        d.tap("btn_commit");
        until("LantaRenActivity", 20_000);
        State.Room room = ownedRoom(me());
        assertNotNull("the server made the room", room);
        assertEquals("My First Room", room.name);
        assertTrue(room.cover.startsWith("http"));
        idle(2000);
        assertTrue("I am in my room", room.online.contains(me().id));
        assertEquals("the room screen shows the room's seats", room.seats.size(), seats().getAdapter().getItemCount());
    }

    /** Job 16, the harmless mistake: an empty title is refused (the title dialog stays, create stays off). */
    @Test public void job16_emptyTitleRefused() throws Exception {
        openCreatePage();
        pickCover();
        assertFalse("no title: create is off", d.view("btn_commit").isEnabled());
        d.tap("edit_debut_voice_room_title");
        d.idle(500);
        DialogFragment f = dialog("LantaRenSetTitleDialog");
        ((EditText) in(f, "edit_text")).setText("");
        in(f, "tv_confirm").performClick();
        d.idle(300);
        assertEquals(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_tips_input), ShadowToast.getTextOfLatestToast());
        assertNotNull("the title dialog stays open", dialog("LantaRenSetTitleDialog"));
        assertFalse(d.view("btn_commit").isEnabled());
        assertNull(ownedRoom(me()));
    }

    /** Job 17. A locked room in the Rooms list: a wrong password is refused, the right one enters it (the room
     *  service joins the IM chat room); back offers to keep or exit: keep leaves it entered, exit quits it. */
    @Test public void job17_enterLockedRoomFromTheList_keepThenExit() throws Exception {
        State.User host = otherUser("Room Host");
        String roomId = otherRoom(host, "Locked Room");
        call(host.token, "voice-room/conf/password/set", "roomId", roomId, "password", "1234");
        mainActivity = d.toMain();
        waitForText("Locked Room", 10_000);
        tapText("Locked Room");
        idle(1000);
        confirmPassword("9999");
        idle(1000);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(room(roomId).online.contains(me().id));
        assertEquals("MainActivity", d.activity().getClass().getSimpleName());

        confirmPassword("1234");
        until("LantaRenActivity", 10_000);
        idle(1500);
        assertTrue("entered on the server", room(roomId).online.contains(me().id));
        assertNotNull("the room service runs", service);
        String chatRoomId = room(roomId).chatRoomId;
        assertTrue("in the IM chat room", NIMClient.chatRoomMembers(chatRoomId).contains("sawtna" + me().id));
        assertTrue("in the RTC room with the server's token", String.valueOf(RTCRoom.joinedToken(roomId, me().id))
                .startsWith("rtc-" + roomId + "-" + me().id + "-"));
        assertEquals(room(roomId).seats.size(), seats().getAdapter().getItemCount());
        DialogFragment tip = dialog("LantaRenTipDialog");
        assertNotNull("a first entry shows the room's tip", tip);
        assertTrue("the tip has its text: " + texts(tip), texts(tip).contains(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_voice_room_tip)));

        Activity screen = d.activity();
        back(screen);
        DialogFragment exit = dialog("ExitHotLantaRenDialog");
        assertNotNull("back offers the exit dialog", exit);
        in(exit, "iBtnChatRoomExitKeepRoom").performClick();
        idle(1000);
        assertTrue(screen.isFinishing());
        assertTrue("kept: still in the room", room(roomId).online.contains(me().id));
        assertNotNull("kept: the room service still runs", service);

        // back into it (the room the app is in needs no password again), then exit for good
        com.example.common.utils.EnterLantaRenUtils.INSTANCE.checkoutRoomState(
                ((FragmentActivity) mainActivity).getSupportFragmentManager(), roomId, null, null);
        screen = until("LantaRenActivity", 10_000);
        idle(1000);
        back(screen);
        in(dialog("ExitHotLantaRenDialog"), "iBtnChatRoomExitExitRoom").performClick();
        idle(1500);
        assertTrue(screen.isFinishing());
        assertFalse("exited on the server", room(roomId).online.contains(me().id));
        assertNull("the room service stopped", service);
    }

    /** Job 18. In a free room a member taps an empty seat and takes it (the seat shows them, the server holds
     *  it) and its audio is published; a locked seat is refused; "down from the mic" on their own card leaves the
     *  seat again and the audio stops. */
    @Test public void job18_takeASeat_lockedSeatRefused() throws Exception {
        State.User host = otherUser("Seat Host");
        String roomId = otherRoom(host, "Seat Room");
        call(host.token, "voice-room/mic/lock", "roomId", roomId, "micNum", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        enterFromList("Seat Room");

        tapSeat(1);
        assertEquals(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_seat_locked_unoccupiable), ShadowToast.getTextOfLatestToast());
        assertNull("the locked seat stays empty", room(roomId).seats.get(1).userId);

        tapSeat(2);
        idle(1500);
        assertEquals("the server holds my seat", me().id, room(roomId).seats.get(2).userId);
        assertTrue("the seat shows me: " + seatTexts(2), seatTexts(2).contains(me().nickname));
        assertTrue("on the seat my audio is published", com.lantaren.utils.volcano.VolcanoEngineRoomUtils.INSTANCE.getRtcEngine().isAudioCapturing());

        tapSeat(2);
        idle(1000);
        DialogFragment card = dialog("LantaRenCardDialog");
        assertNotNull("my card opens", card);
        ((RecyclerView) in(card, "rv_user_mic_operate_list")).getLayoutManager().findViewByPosition(0).performClick();
        idle(1500);
        assertNull("the server freed my seat", room(roomId).seats.get(2).userId);
        assertFalse("the seat no longer shows me", seatTexts(2).contains(me().nickname));
        assertFalse("off the seat my audio stops", com.lantaren.utils.volcano.VolcanoEngineRoomUtils.INSTANCE.getRtcEngine().isAudioCapturing());
    }

    /** Job 18, the other rule: a seat another member holds is not taken; a tap opens that member's card. */
    @Test public void job18_takenSeatOpensTheCardNotTheSeat() throws Exception {
        State.User host = otherUser("Busy Host");
        String roomId = otherRoom(host, "Busy Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(host.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        enterFromList("Busy Room");
        assertTrue(seatTexts(0).contains("Busy Host"));
        tapSeat(0);
        assertEquals(host.id, room(roomId).seats.get(0).userId);
        assertNotNull("the member's card opens", dialog("LantaRenCardDialog"));
    }

    /** Job 19. In the room chat: another member's message, as the IM server pushes it, shows; a message sent
     *  from the input (opened by @-mentioning a seated member on their card) shows with its text. */
    @Test public void job19_roomChatShowsSentAndReceivedMessages() throws Exception {
        State.User host = otherUser("Chat Host");
        String roomId = otherRoom(host, "Chat Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(host.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "0");
        enterFromList("Chat Room");
        String chatRoomId = room(roomId).chatRoomId;

        NIMClient.deliver(roomMessage(chatRoomId, "sawtna" + host.id,
                "[{\"top\":\"voice_room\",\"secondly\":\"send_text\",\"data\":{\"text\":\"hello from the host\","
                        + "\"user\":{\"id\":\"" + host.id + "\",\"nickname\":\"Chat Host\"}}}]"));
        idle(1000);
        assertTrue("another member's message shows: " + chatTexts(), chatTexts().contains("hello from the host"));
        d.touch("name_text");                                 // a name in the chat (the first: my entry's) opens its card
        idle(500);
        DialogFragment card = dialog("LantaRenCardDialog");
        assertTrue(cardTexts(card).toString(), cardTexts(card).contains("ID: " + me().id));
        card.dismiss();

        tapCardOperation(0, com.lantaren.ui.dialog.lantaren.LantaRenCardDialog.UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_AT, "@");
        idle(1000);
        DialogFragment input = dialog("LantaRenChatInputDialog");
        assertNotNull("@ opens the chat input", input);
        EditText field = (EditText) in(input, "voice_room_edit_dialog_voice_room_chat_input");
        assertTrue(field.getText().toString().startsWith("@Chat Host"));
        field.append("hi everyone");
        in(input, "voice_room_btn_dialog_voice_room_chat_input").performClick();
        idle(1500);
        boolean shown = false;
        for (String t : chatTexts()) shown |= t.contains("hi everyone");
        assertTrue("my message shows: " + chatTexts(), shown);
    }

    /** Job 21. A lucky bag another member puts in the room shows as the floating bag; opening it takes a
     *  share of its coins on the server, and the result shows who took how many coins. */
    @Test public void job21_openALuckyBagAnotherMemberSent() throws Exception {
        State.User host = otherUser("Bag Host");
        String roomId = otherRoom(host, "Bag Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        d.server.state().credit(host.id, 5000);
        call(host.token, "voice-room/luckyBag/sendGiftLuckyBag", "roomId", roomId, "luckBagType", "GOLD", "gearValue", "1000", "luckBagNum", "5");
        enterFromList("Bag Room");
        idle(1500);
        View bag = d.view("cl_lucky_bag");
        assertTrue("the floating lucky bag shows", bag.isShown());
        assertTrue("it counts one bag: " + d.texts(), d.texts().contains("1"));
        bag.performClick();
        idle(1000);
        DialogFragment open = dialog("OpenLuckBagDialog");
        assertNotNull("one bag: its open dialog shows", open);
        in(open, "tv_open_luck_bag").performClick();
        idle(1500);
        State.LuckyBag taken = d.server.state().luckyBags.values().iterator().next();
        assertEquals("my share of the coins", Long.valueOf(200), taken.takers.get(me().id));
        assertEquals(200, me().gold);
        assertNull("the open dialog closes", dialog("OpenLuckBagDialog"));
        DialogFragment result = dialog("LuckBagResultDialog");
        assertNotNull("the result shows", result);
        assertTrue("it names me with my coins: " + texts(result), texts(result).contains(me().nickname) && texts(result).contains("200"));
        for (String t : texts(result)) assertFalse(t, t.contains("null"));
    }

    /** Job 21, the rule: a bag whose shares are all taken gives nothing more (the server refuses, its word shows). */
    @Test public void job21_emptiedBagGivesNothing() throws Exception {
        State.User host = otherUser("Empty Host"), fast = otherUser("Fast Member");
        String roomId = otherRoom(host, "Empty Bag Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        d.server.state().credit(host.id, 1000);
        call(host.token, "voice-room/luckyBag/sendGiftLuckyBag", "roomId", roomId, "luckBagType", "GOLD", "gearValue", "1000", "luckBagNum", "1");
        enterFromList("Empty Bag Room");
        idle(1500);
        String txId = d.server.state().luckyBags.keySet().iterator().next();
        call(fast.token, "voice-room/luckyBag/takeGiftLuckyBag", "txId", txId);
        d.view("cl_lucky_bag").performClick();
        idle(1000);
        in(dialog("OpenLuckBagDialog"), "tv_open_luck_bag").performClick();
        idle(1500);
        assertEquals("the lucky bag is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me().gold);
        assertNull(d.server.state().luckyBags.get(txId).takers.get(me().id));
    }

}
