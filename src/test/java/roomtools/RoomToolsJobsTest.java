package roomtools;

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

import room.RoomBase;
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
/** The tools inside a voice room, reached from the program's start through the app's own taps and routes. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class RoomToolsJobsTest extends RoomBase {
    /** The one-to-one IM messages the app sent, as the IM server received them. */
    final List<IMMessage> sentP2p = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override @Before public void start() throws Exception {
        super.start();
        // An event meant for one member reaches the app only when that member is the one logged in.
        d.server.state().onMemberEvent((chatRoomId, userId, attach) -> {
            if (loggedIn() != null && userId.equals(loggedIn().id)) NIMClient.deliver(roomMessage(chatRoomId, "system", attach));
        });
        NIMClient.setServerHook(new NIMClient.ServerHook() {
            @Override public String onSend(IMMessage m) {
                if (m.getSessionType() == com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P) sentP2p.add(m);
                return d.server.state().chatRoomSender(m.getFromAccount());
            }
            @Override public void onCustomNotification(CustomNotification n) { }
        });
    }

    /** Job 22. As the room's owner I tap a member's seat: their card opens with the owner's room actions;
     *  "down from the mic" frees the seat on the server and on screen. */
    @Test public void job22_ownerTakesAMemberOffTheSeatFromTheCard() throws Exception {
        State.User guest = otherUser("Seat Guest");
        String roomId = guestOnSeatOfMyRoom(guest);
        DialogFragment card = openCardOfSeat(1);
        assertTrue(texts(card).contains("Seat Guest"));
        RecyclerView actions = (RecyclerView) in(card, "rv_user_mic_operate_list");
        assertEquals("owner: down, mic off, clear charm, kick out", 4, actions.getAdapter().getItemCount());
        actions.getLayoutManager().findViewByPosition(0).performClick();
        idle(1500);
        assertNull("the server freed the seat", room(roomId).seats.get(1).userId);
        assertFalse("the seat no longer shows the guest", seatTexts(1).contains("Seat Guest"));
    }

    /** Job 18, the owner's seat menu: on the empty seats of my room it locks a seat and mutes it, invites a
     *  member (whose app then takes the seat) and takes a seat for me. */
    @Test public void job18_ownerSeatMenuActsOnTheSeat() throws Exception {
        State.User guest = otherUser("Menu Guest");
        mainActivity = d.toMain();
        String roomId = myRoom("Menu Room");
        call(guest.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        enterMyRoom();

        seatMenu(1, com.emicaluclator.loancalculations.R.string.lantaren_text_lock_mic);
        assertTrue("the server locked the seat", room(roomId).seats.get(1).locked);
        seatMenu(1, com.emicaluclator.loancalculations.R.string.lantaren_text_mute_mic);
        assertTrue("the server muted the seat", room(roomId).seats.get(1).muted);

        seatMenu(2, com.emicaluclator.loancalculations.R.string.lantaren_text_invite_on_mic);
        DialogFragment invite = dialog("InviteUpMicDialog");
        assertNotNull("the invite list opens", invite);
        tapRowChild(invite, "rv_waiting_member_list", "Menu Guest");
        idle(1000);
        dismissAll();
        call(guest.token, "voice-room/mic/invite", "roomId", roomId, "micNum", "2");
        assertEquals("the invited member took the seat", guest.id, room(roomId).seats.get(2).userId);

        seatMenu(3, com.emicaluclator.loancalculations.R.string.lantaren_text_on_mic);
        assertEquals("I took the seat", me().id, room(roomId).seats.get(3).userId);
    }

    /** Taps an empty seat of my room, then the entry `label` of the owner's seat menu; closes the menu. */
    void seatMenu(int seat, int label) throws Exception {
        tapSeat(seat);
        DialogFragment menu = dialog("MicBaseRigDialog");
        assertNotNull("the seat menu opens", menu);
        tapRow(menu, "voice_room_rv_dialog_mic_base_rig", d.activity().getString(label));
        idle(1500);
        in(menu, "voice_room_btn_dialog_mic_base_rig").performClick();
        idle(300);
    }

    /** Job 22, the owner's "more" menu on a card: make the member an admin, then mute them in the chat. */
    @Test public void job22_ownerMakesAdminAndMutesFromTheMoreMenu() throws Exception {
        State.User guest = otherUser("More Guest");
        String roomId = guestOnSeatOfMyRoom(guest);
        DialogFragment card = openCardOfSeat(1);
        in(card, "voice_room_iv_dialog_room_info_more").performClick();
        idle(1000);
        DialogFragment more = dialog("LantaRenMoreUserDialog");
        assertNotNull("the more menu opens", more);
        tapRow(more, "voice_room_rv_dialog_user_more_rig", d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_set_admin));
        idle(1500);
        assertTrue("the guest is an admin on the server", room(roomId).admins.contains(guest.id));

        card = openCardOfSeat(1);
        in(card, "voice_room_iv_dialog_room_info_more").performClick();
        idle(1000);
        more = dialog("LantaRenMoreUserDialog");
        assertTrue("the menu now offers to remove the admin", rows(more, "voice_room_rv_dialog_user_more_rig").contains(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_remove_admin)));
        tapRow(more, "voice_room_rv_dialog_user_more_rig", d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_ban_on_send_msg));
        idle(1500);
        assertTrue("the guest is muted on the server", room(roomId).mutedUntil.containsKey(guest.id));
    }

    /** Job 23. The room info panel shows my room's name and id; the owner's tools panel lists the room tools,
     *  and "clear charm" clears the charm of the room's seats on the server. */
    @Test public void job23_roomInfoAndOwnerToolsClearCharm() throws Exception {
        State.User guest = otherUser("Charm Guest");
        String roomId = guestOnSeatOfMyRoom(guest);
        room(roomId).charm.put(guest.id, 520L);

        DialogFragment info = showFromTopBar("cl_top_bar_room", "RoomInfoV2Dialog");
        assertTrue("the info panel shows the room: " + texts(info), texts(info).contains("Owner Room"));
        info.dismissAllowingStateLoss();
        idle(300);

        DialogFragment panel = showFromTopBar("iv_room_func", "LantaRenFuncV2Dialog");
        List<String> rows = rows(panel, "voice_room_rv_dialog_mic_base_rig");
        for (String tool : new String[]{"Music", "Background", "Clear charm", "Clear chat", "Share"})
            assertTrue(tool + " is offered: " + rows, rows.contains(tool));
        tapRow(panel, "voice_room_rv_dialog_mic_base_rig", "Clear charm");
        idle(1500);
        assertTrue("the server cleared the room's charm", room(roomId).charm.isEmpty());
        assertEquals(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_clear_heat_success), ShadowToast.getTextOfLatestToast());
    }

    /** Job 23, the rule: a guest in someone else's room gets no room tools, only sharing. */
    @Test public void job23_guestGetsNoRoomTools() throws Exception {
        State.User host = otherUser("Tools Host");
        otherRoom(host, "Not Mine");
        enterFromList("Not Mine");
        DialogFragment panel = showFromTopBar("iv_room_func", "LantaRenFuncV2Dialog");
        assertEquals(java.util.Arrays.asList("Share"), rows(panel, "voice_room_rv_dialog_mic_base_rig"));
    }

    /** Job 24. The owner's panel: its password entry sets a room password, which another user is then asked
     *  for; the settings page loads my room, an empty title is refused and a new title saved there renames the
     *  room on the server; a mic mode chosen there gives the room its seats. */
    @Test public void job24_roomSettingsRenameTheRoom() throws Exception {
        State.User guest = otherUser("Password Guest");
        mainActivity = d.toMain();
        String roomId = myRoom("Old Name");
        enterMyRoom();
        String changePassword = d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_room_change_password);
        tapRow(showFromTopBar("iv_room_func", "LantaRenFuncV2Dialog"), "voice_room_rv_dialog_mic_base_rig", changePassword);
        idle(1000);
        tapRow(dialog("MicBaseRigDialog"), "voice_room_rv_dialog_mic_base_rig", changePassword);
        idle(1000);
        confirmPassword("1234");
        idle(1500);
        assertEquals("the server holds the password", "1234", room(roomId).password);
        assertEquals("another user is asked for it", 100001, post(guest.token, "voice-room/check/enter", "{\"roomId\":\"" + roomId + "\"}").get("code").getAsInt());
        call(guest.token, "voice-room/check/enter", "roomId", roomId, "password", "1234");
        dismissAll();

        DialogFragment panel = showFromTopBar("iv_room_func", "LantaRenFuncV2Dialog");
        // the first "Settings" is the section's title, the second its settings row
        tapRow(panel, "voice_room_rv_dialog_mic_base_rig", d.activity().getString(com.emicaluclator.loancalculations.R.string.text_settings), 2);
        Activity set = until("LantaRenRoomSetActivity", 10_000);
        idle(1500);
        dismissAll();
        assertEquals("Old Name", ((TextView) d.view("edit_debut_voice_room_title")).getText().toString());
        d.tap("edit_debut_voice_room_title");
        idle(500);
        DialogFragment title = dialog("LantaRenSetTitleDialog");
        ((EditText) in(title, "edit_text")).setText("");
        in(title, "tv_confirm").performClick();
        idle(300);
        assertEquals(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_tips_input), ShadowToast.getTextOfLatestToast());
        assertNotNull("an empty title is refused, the dialog stays", dialog("LantaRenSetTitleDialog"));
        // typing takes longer than the 500 ms in which the confirm button drops a second tap
        idle(500);
        ((EditText) in(title, "edit_text")).setText("New Name");
        in(title, "tv_confirm").performClick();
        idle(300);
        RecyclerView modes = (RecyclerView) d.view("rv_room_mic_type_list");
        for (int i = 0; i < modes.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            StartDriver.collectTexts(modes.getChildAt(i), t);
            if (t.contains("15 mics")) modes.getChildAt(i).performClick();
        }
        idle(300);
        assertTrue(d.view("voice_room_btn_room_set_confirm").isEnabled());
        d.tap("voice_room_btn_room_set_confirm");
        idle(1500);
        assertEquals("New Name", room(roomId).name);
        assertEquals("the mode chosen", "FIFTEEN", room(roomId).micMode);
        assertEquals("the room shows the new seats", 15, seats().getAdapter().getItemCount());
    }

    /** Taps a control of the room's top bar and returns the panel it shows. */
    DialogFragment showFromTopBar(String idName, String panel) throws Exception {
        d.tap(idName);
        idle(1000);
        DialogFragment f = dialog(panel);
        assertNotNull(panel + " shows", f);
        return f;
    }

    /** Job 29. A member reports the host from the host's card: the report dialog lists the reasons; closing
     *  it with no reason chosen reports nothing, choosing one sends the report to the server. */
    @Test public void job29_reportAUserFromTheCard_noReasonReportsNothing() throws Exception {
        State.User host = otherUser("Reported Host");
        String roomId = otherRoom(host, "Report Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(host.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "0");
        enterFromList("Report Room");
        DialogFragment card = openCardOfSeat(0);
        in(card, "voice_room_iv_dialog_room_info_more").performClick();
        idle(1000);
        DialogFragment report = dialog("ReportDialog");
        assertNotNull("the report dialog opens", report);
        List<String> reasons = rows(report, "voice_room_rv_dialog_mic_base_rig");
        assertEquals("five reasons: " + reasons, 5, reasons.size());
        in(report, "voice_room_btn_dialog_mic_base_rig").performClick();
        idle(1000);
        assertNull("closed", dialog("ReportDialog"));
        assertTrue("no reason chosen: nothing reported", d.server.state().reports.isEmpty());

        card = openCardOfSeat(0);
        in(card, "voice_room_iv_dialog_room_info_more").performClick();
        idle(1000);
        report = dialog("ReportDialog");
        String reason = d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_room_report_2);
        tapRow(report, "voice_room_rv_dialog_mic_base_rig", reason);
        idle(1500);
        assertEquals(1, d.server.state().reports.size());
        String[] sent = d.server.state().reports.get(0);
        assertEquals(me().id, sent[0]);
        assertEquals("user:" + host.id, sent[1]);
        assertEquals("the reason as it reads", reason, sent[2]);
    }

    /** Taps the first child view that takes taps in the row showing the text (lists that listen on a row's child). */
    void tapRowChild(DialogFragment f, String listId, String text) throws Exception {
        RecyclerView rv = (RecyclerView) in(f, listId);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rowTexts(rv, i).contains(text)) {
                View row = rv.getLayoutManager().findViewByPosition(i);
                View target = clickable(row);
                (target == null ? row : target).performClick();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    static View clickable(View v) {
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return v.hasOnClickListeners() ? v : null;
    }

    /** Job 30. Share my room from the panel: the friends tab lists my friend, picking them and confirming
     *  sends them the room as an IM message, and the share is reported. */
    @Test public void job30_shareMyRoomWithAFriend() throws Exception {
        State.User pal = otherUser("Share Pal");
        mainActivity = d.toMain();
        me().following.add(pal.id);
        pal.following.add(me().id);
        String roomId = myRoom("Shared Room");
        enterMyRoom();
        DialogFragment panel = showFromTopBar("iv_room_func", "LantaRenFuncV2Dialog");
        tapRow(panel, "voice_room_rv_dialog_mic_base_rig", "Share");
        idle(1500);
        DialogFragment share = dialog("ShareContactDialogFragment");
        assertNotNull("the share sheet opens", share);
        // the user swipes to the friends tab
        ((androidx.viewpager.widget.ViewPager) in(share, "viewpager")).setCurrentItem(1);
        idle(1000);
        Fragment friends = null;
        for (Fragment f : share.getChildFragmentManager().getFragments()) if (f.getClass().getSimpleName().equals("ShareFriendFragment")) friends = f;
        assertNotNull("the friends tab", friends);
        idle(1000);
        RecyclerView list = (RecyclerView) friends.getView().findViewById(d.id("recycler_view"));
        com.selrevik.module_main.ui.adapter.ShareToContactAdapter contacts = ((com.selrevik.module_main.ui.fragment.ShareFriendFragment) friends).getContactAdapter();
        for (int i = 0; i < 50 && contacts.getData().isEmpty(); i++) idle(100);
        assertEquals(1, contacts.getData().size());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(0);
        List<String> t = new ArrayList<>();
        collectAll(row, t);
        assertTrue(t.toString(), t.contains("Share Pal"));
        row.performClick();
        idle(300);
        View confirm = friends.getView().findViewById(d.id("confirm_button"));
        assertTrue("a friend is picked: confirm is on", confirm.isEnabled());
        confirm.performClick();
        idle(1500);
        for (int i = 0; i < 50 && sentP2p.isEmpty(); i++) idle(100);
        assertEquals(1, sentP2p.size());
        IMMessage m = sentP2p.get(0);
        assertEquals("sawtna" + pal.id, m.getSessionId());
        assertTrue("the message carries my room: " + m.getAttachment().toJson(true), m.getAttachment().toJson(true).contains(roomId));
        idle(1000);
        assertTrue("the share is reported to the server", room(roomId).sharedBy.contains(me().id));
    }

    /** Job 26. The owner opens PK mode from the panel: the PK rules dialog, then "open" switches the room to
     *  the red/blue PK seats on the server and on screen. */
    @Test public void job26_ownerOpensPkModeFromThePanel() throws Exception {
        mainActivity = d.toMain();
        String roomId = myRoom("PK Room");
        enterMyRoom();
        DialogFragment panel = showFromTopBar("iv_room_func", "LantaRenFuncV2Dialog");
        tapRow(panel, "voice_room_rv_dialog_mic_base_rig", d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_pk));
        idle(1000);
        DialogFragment read = dialog("LantaRenPkReadDialog");
        assertNotNull("the PK rules dialog opens", read);
        in(read, "tvLantaRenPkRead").performClick();
        idle(2000);
        assertEquals("PK_NINE", room(roomId).micMode);
        Fragment seats = ((FragmentActivity) d.activity()).getSupportFragmentManager().findFragmentById(d.id("fl_voice_room_fragment_by_mic"))
                .getChildFragmentManager().findFragmentByTag("micSeatFragmentTag");
        assertEquals("the PK seat layout shows", "LantaRenPkMicLayoutFragment", seats.getClass().getSimpleName());
    }

    /** Job 28. The room's ranking from the top bar lists the members by the gold they gave in the room,
     *  the biggest giver first. */
    @Test public void job28_roomRankingListsTheGivers() throws Exception {
        State.User small = otherUser("Small Giver");
        State.User big = otherUser("Big Giver");
        mainActivity = d.toMain();
        String roomId = myRoom("Ranked Room");
        // gifts the two guests gave in the room today, as the gift service recorded them
        d.server.state().giftTxs.add(new State.GiftTx(small.id, me().id, roomId, "1", 1, 30L));
        d.server.state().giftTxs.add(new State.GiftTx(big.id, me().id, roomId, "1", 3, 900L));
        enterMyRoom();
        DialogFragment ranking = showFromTopBar("iv_ranking_list_fg", "LantaRenRankingDialogFragment");
        idle(1500);
        List<String> rows = rows(ranking, "rv_ranking_member");
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Big Giver") && rows.get(0).contains("900"));
        assertTrue(rows.toString(), rows.get(1).contains("Small Giver"));
    }

    /** Job 28. The ranking's tabs: the total tab hides the countdown, the weekly tab shows it again. */
    @Test public void job28_rankingTabsSwitchTheCountdown() throws Exception {
        mainActivity = d.toMain();
        myRoom("Ranked Room");
        enterMyRoom();
        DialogFragment ranking = showFromTopBar("iv_ranking_list_fg", "LantaRenRankingDialogFragment");
        idle(1500);
        View countdown = in(ranking, "cl_rank_room_top_count_down");
        assertEquals("the daily tab shows its countdown", View.VISIBLE, countdown.getVisibility());
        in(ranking, "rb_total").performClick();
        idle(500);
        assertEquals("the total tab has no countdown", View.GONE, countdown.getVisibility());
        in(ranking, "rb_weekly").performClick();
        idle(500);
        assertEquals("the weekly tab shows its countdown", View.VISIBLE, countdown.getVisibility());
    }

    /** Job 31. A member in a CP: their card shows the CP, and a tap on it opens the CP page of the pair. */
    @Test public void job31_cpPageFromTheCard() throws Exception {
        State.User guest = otherUser("Paired Guest");
        State.User partner = otherUser("Guest Partner");
        guest.cpUserId = partner.id;
        partner.cpUserId = guest.id;
        guestOnSeatOfMyRoom(guest);
        DialogFragment card = openCardOfSeat(1);
        in(card, "img_voice_room_card_cp_bg").performClick();
        Activity cp = until("CPDetailActivity", 10_000);
        idle(1500);
        assertEquals("the CP page of the pair (asked by the partner's id)", partner.id, cp.getIntent().getStringExtra("userId"));
    }

    /** Job 25. Music from the owner's panel: with the audio permission granted the music panel opens, and its
     *  "my songs" entry opens the music list (no songs added yet: the empty list shows). */
    @Test public void job25_musicPanelOpensTheMusicList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        mainActivity = d.toMain();
        myRoom("Music Room");
        enterMyRoom();
        DialogFragment panel = showFromTopBar("iv_room_func", "LantaRenFuncV2Dialog");
        tapRow(panel, "voice_room_rv_dialog_mic_base_rig", "Music");
        idle(1000);
        DialogFragment music = dialog("LantaRenPlayMusicDialog");
        assertNotNull("the music panel opens", music);
        in(music, "tv_add_music").performClick();
        Activity list = until("MusicListActivity", 10_000);
        idle(1000);
        assertEquals(0, ((RecyclerView) d.view("rv_music_list")).getAdapter().getItemCount() - (((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) d.view("rv_music_list")).getAdapter()).getEmptyViewCount()));
    }

    /** My room with a guest on seat 1 (the guest's own app entered and took it), entered from the Rooms tab. */
    String guestOnSeatOfMyRoom(State.User guest) throws Exception {
        mainActivity = d.toMain();
        String roomId = myRoom("Owner Room");
        call(guest.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(guest.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "1");
        enterMyRoom();
        assertTrue(seatTexts(1).contains(guest.nickname));
        return roomId;
    }

    DialogFragment openCardOfSeat(int seat) throws Exception {
        tapSeat(seat);
        idle(1000);
        DialogFragment card = dialog("LantaRenCardDialog");
        assertNotNull("the member's card opens", card);
        return card;
    }

    /** The texts of every row of a list in a dialog, scrolling each into view. */
    List<String> rows(DialogFragment f, String listId) throws Exception {
        RecyclerView rv = (RecyclerView) in(f, listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(String.join(" ", rowTexts(rv, i)));
        return out;
    }

    List<String> rowTexts(RecyclerView rv, int i) throws Exception {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        View item = rv.getLayoutManager().findViewByPosition(i);
        List<String> t = new ArrayList<>();
        if (item != null) collectAll(item, t);
        return t;
    }

    /** Taps the row of a dialog's list that shows the text. */
    void tapRow(DialogFragment f, String listId, String text) throws Exception {
        tapRow(f, listId, text, 1);
    }

    /** Taps the nth row of a dialog's list that shows the text (a section title may show it first). */
    void tapRow(DialogFragment f, String listId, String text, int nth) throws Exception {
        RecyclerView rv = (RecyclerView) in(f, listId);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rowTexts(rv, i).contains(text) && --nth == 0) {
                rv.getLayoutManager().findViewByPosition(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + f.getClass().getSimpleName() + ": " + rows(f, listId));
    }

    void tapIn(DialogFragment f, String text) {
        View v = withText(f.getDialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + f.getClass().getSimpleName() + ": " + texts(f));
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing takes a tap on \"" + text + "\"");
        v.performClick();
    }
}
