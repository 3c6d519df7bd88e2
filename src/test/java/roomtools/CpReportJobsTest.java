package roomtools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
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

/** The chat report page with its pictures, and the CP relationship from the
 *  proposal in a CP room to its release. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class CpReportJobsTest extends RoomBase {
    /** The IM login's account prefix: a user's IM account is it followed by the user id. */
    static final String IM = "sawtna";

    // ---------- job 29: the chat report page ----------

    /** From the Chat tab to the report page of the peer: the chat, its settings, "report". */
    Activity openReportPage(State.User peer) throws Exception {
        mainActivity = d.toMain();
        NIMClient.deliver(new NimUserInfo(IM + peer.id, peer.nickname, "", "{}"));
        d.tap("rlChar");
        idle(800);
        IMMessageImpl m = (IMMessageImpl) MessageBuilder.createTextMessage(IM + me().id, SessionTypeEnum.P2P, "hello there");
        m.setFromAccount(IM + peer.id);
        assertTrue(NIMClient.deliver(m));
        idle(800);
        ((RecyclerView) d.view("rvMessageList")).getChildAt(1).performClick(); // row 0 is the notices header
        until("Chatp2pActivity", 8000);
        idle(1000);
        d.tap("iv_chat_more");
        until("ChatUserSettingActivity", 8000);
        idle(1000);
        d.tap("tv_report");
        Activity report = until("ChatReportActivity", 8000);
        idle(1000);
        return report;
    }

    /** A PNG file as the system photo picker hands it back. */
    static Uri png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        try (OutputStream o = new java.io.FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        return Uri.fromFile(f);
    }

    View pictureRow(int i) {
        RecyclerView rv = (RecyclerView) d.view("rv_pic");
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 200);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Job 29. The report page of a chat peer: a reason written, three pictures picked through the photo picker
     *  come back to the page (no add entry at the most), one is deleted (the add entry comes back), and "submit"
     *  uploads the two left and records the report with its pictures. */
    @Test public void job29_chatReportWithPictures() throws Exception {
        State.User peer = otherUser("Rude Peer");
        Activity page = openReportPage(peer);
        ((EditText) d.view("edt_reason")).setText("insults in the chat");
        assertTrue("a reason written: submit is on", d.view("tv_submit").isEnabled());

        pictureRow(0).findViewById(d.id("iv_pic")).performClick(); // the "add" entry
        idle(300);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("the photo picker opened", pick);
        Intent picked = new Intent().setData(png("shot1.png"));
        picked.setClipData(new android.content.ClipData("pics", new String[]{"image/png"}, new android.content.ClipData.Item(png("shot1.png"))));
        picked.getClipData().addItem(new android.content.ClipData.Item(png("shot2.png")));
        picked.getClipData().addItem(new android.content.ClipData.Item(png("shot3.png")));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        for (int i = 0; i < 50 && ((RecyclerView) d.view("rv_pic")).getAdapter().getItemCount() < 3; i++) idle(100);
        RecyclerView pics = (RecyclerView) d.view("rv_pic");
        assertEquals("three pictures, no add entry", 3, pics.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pictureRow(2).findViewById(d.id("iv_delete")).getVisibility());
        pictureRow(0).findViewById(d.id("iv_delete")).performClick();
        idle(300);
        assertEquals("two pictures and the add entry again", 3, pics.getAdapter().getItemCount());
        assertEquals(View.GONE, pictureRow(2).findViewById(d.id("iv_delete")).getVisibility());

        d.tap("tv_submit");
        for (int i = 0; i < 50 && d.server.state().reports.isEmpty(); i++) idle(100);
        idle(500);
        assertEquals(1, d.server.state().reports.size());
        String[] sent = d.server.state().reports.get(0);
        assertEquals(me().id, sent[0]);
        assertEquals(peer.id, sent[1]);
        assertEquals("insults in the chat", sent[2]);
        String[] files = sent[4].split(",");
        assertEquals("the report carries its two pictures: " + sent[4], 2, files.length);
        for (String url : files) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals("the picture was uploaded: " + url, 200, c.getResponseCode());
            assertTrue(url, url.endsWith(".png"));
        }
        assertTrue("the page closes", page.isFinishing());
    }

    /** Job 29, the harmless mistake: with no reason written submit stays off; a tap anyway is refused with
     *  "please fill in" and reports nothing. */
    @Test public void job29_noReasonReportsNothing() throws Exception {
        Activity page = openReportPage(otherUser("Quiet Peer"));
        ((EditText) d.view("edt_reason")).setText("");
        assertFalse("no reason: submit is off", d.view("tv_submit").isEnabled());
        d.view("tv_submit").performClick();
        idle(1000);
        assertEquals(page.getString(com.emicaluclator.loancalculations.R.string.text_please_fill_in), ShadowToast.getTextOfLatestToast());
        assertTrue(d.server.state().reports.isEmpty());
        assertFalse(page.isFinishing());
    }

    // ---------- job 31: the CP relationship ----------

    @Override @org.junit.Before public void start() throws Exception {
        super.start();
        // An event meant for one member reaches the app only when that member is the one logged in.
        d.server.state().onMemberEvent((chatRoomId, userId, attach) -> {
            if (loggedIn() != null && userId.equals(loggedIn().id)) NIMClient.deliver(roomMessage(chatRoomId, "system", attach));
        });
    }

    /** The room's seat layout fragment, as the room screen placed it. */
    Fragment seatLayout() {
        return ((FragmentActivity) d.activity()).getSupportFragmentManager().findFragmentById(d.id("fl_voice_room_fragment_by_mic"))
                .getChildFragmentManager().findFragmentByTag("micSeatFragmentTag");
    }

    /** The CP pair's seats taken, as the proposal entry between them shows only then: a member takes seat 1
     *  from their phone, I take seat 0 from its menu ("on mic"). */
    void fillCpPair(String roomId) throws Exception {
        State.User mate = otherUser("Seat Mate");
        call(mate.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(mate.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        tapSeat(0);
        String onMic = d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_text_on_mic);
        RecyclerView rows = (RecyclerView) in(dialog("MicBaseRigDialog"), "voice_room_rv_dialog_mic_base_rig");
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collectAll(rows.getChildAt(i), t);
            if (t.contains(onMic)) rows.getChildAt(i).performClick();
        }
        idle(1500);
        assertEquals(me().id, room(roomId).seats.get(0).userId);
    }

    /** Job 31. In my CP room I propose to the member on a seat; their app accepts; the CP page from the Me tab
     *  shows the pair; releasing it ends the CP on the server and the record lists it. */
    @Test public void job31_proposeAcceptReleaseAndRecord() throws Exception {
        State.User partner = otherUser("Cp Partner");
        mainActivity = d.toMain();
        String roomId = call(me().token, "voice-room/create", "name", "Cp Room", "micMode", "CP_TWELVE", "tagId", "1").get("roomId").getAsString();
        call(partner.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(partner.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "2");
        idle(300); // the main screen is the one the room screen returns to
        d.tap("img_create_voice_room");
        Activity roomScreen = until("LantaRenActivity", 10_000);
        idle(1500);
        dismissAll();
        fillCpPair(roomId);
        Fragment cpSeats = seatLayout();
        assertEquals("CPMicSeatLayoutFragment", cpSeats.getClass().getSimpleName());

        cpSeats.requireView().findViewById(d.id("svga_cp")).performClick();
        idle(1500);
        DialogFragment propose = dialog("InviteCpProposeDialog");
        assertNotNull("the proposal dialog opens for the member on the seat", propose);
        assertTrue(texts(propose).toString(), texts(propose).contains("Cp Partner"));
        in(propose, "tv_propose").performClick();
        idle(1500);
        assertNull(dialog("InviteCpProposeDialog"));

        // the partner's app accepts the proposal
        call(partner.token, "user/cp/detail/cpHandle", "action", "AGREE", "fromUid", me().id);
        assertEquals(partner.id, me().cpUserId);

        back(roomScreen);
        DialogFragment exit = dialog("ExitHotLantaRenDialog");
        in(exit, "iBtnChatRoomExitKeepRoom").performClick();
        idle(1000);
        d.tap("rlMine");
        idle(1000);
        d.tap("iv_cp");
        until("CPDetailActivity", 10_000);
        idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("Cp Partner") && d.texts().contains(me().nickname));

        d.tap("tv_dissolve_cp");
        idle(1000);
        DialogFragment release = dialog("CPReleaseDialog");
        assertNotNull("the release dialog opens", release);
        in(release, "tv_cp_release_agree").performClick();
        idle(1500);
        assertNull("released on the server", me().cpUserId);
        assertNull(partner.cpUserId);
        assertNull(dialog("CPReleaseDialog"));

        d.tap("iv_record");
        idle(500);
        // the list refreshes itself after the refresh header's animation: let the main looper's clock run
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        idle(1000);
        DialogFragment record = dialog("CpRecordDialog");
        assertNotNull("the record opens", record);
        RecyclerView rows = (RecyclerView) in(record, "rv_cp_record_list");
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals("built, then released", 2, rows.getAdapter().getItemCount());
        List<String> first = new ArrayList<>();
        collectAll(rows.getLayoutManager().findViewByPosition(0), first);
        assertTrue(first.toString(), first.contains("CP released") && first.contains("Cp Partner"));
    }

    /** Job 31, the other side: the owner of a CP room proposes to me on a seat; the proposal shows in the room
     *  and "agree" makes us a CP on the server. */
    @Test public void job31_proposalToMeAcceptedInTheRoom() throws Exception {
        State.User host = otherUser("Cp Host");
        String roomId = call(host.token, "voice-room/create", "name", "Host Cp Room", "micMode", "CP_TWELVE", "tagId", "1").get("roomId").getAsString();
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(host.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "0");
        enterFromList("Host Cp Room");
        dismissAll();
        call(me().token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "2");
        call(host.token, "user/cp/detail/cpPropose", "targetUid", me().id, "itemId", "1", "roomId", roomId);
        idle(1500);
        DialogFragment accept = dialog("InviteCpAcceptDialog");
        assertNotNull("the proposal shows in the room", accept);
        assertTrue(texts(accept).toString(), texts(accept).contains("Cp Host"));
        in(accept, "tv_agree").performClick();
        idle(1500);
        assertEquals(host.id, me().cpUserId);
        assertEquals(me().id, host.cpUserId);
        assertNull(dialog("InviteCpAcceptDialog"));
    }

    /** Job 31, the rule: a member who already has a CP, on a seat past an empty one, gets no proposal; the owner
     *  is told so. */
    @Test public void job31_memberWithACpGetsNoProposal() throws Exception {
        State.User taken = otherUser("Taken Member");
        State.User other = otherUser("Their Cp");
        taken.cpUserId = other.id;
        other.cpUserId = taken.id;
        mainActivity = d.toMain();
        String roomId = call(me().token, "voice-room/create", "name", "Cp Room", "micMode", "CP_TWELVE", "tagId", "1").get("roomId").getAsString();
        call(taken.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(taken.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "3");
        d.tap("img_create_voice_room");
        until("LantaRenActivity", 10_000);
        idle(1500);
        dismissAll();
        fillCpPair(roomId);
        seatLayout().requireView().findViewById(d.id("svga_cp")).performClick();
        idle(1500);
        assertNull("no proposal dialog", dialog("InviteCpProposeDialog"));
        assertEquals(d.activity().getString(com.emicaluclator.loancalculations.R.string.lantaren_build_cp_had_cp_tips), ShadowToast.getTextOfLatestToast());
    }
}
