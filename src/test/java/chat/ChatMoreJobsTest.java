package chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 33-34 beyond ChatJobsTest: pictures in the chat, the chat's user settings, the in-room chat sheet. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class ChatMoreJobsTest extends ChatBase {
    /** The chat with the peer, opened by tapping its row on the Chat tab after the peer's text arrived. */
    Activity openChat(String text) throws Exception {
        toMain();
        d.tap("rlChar");
        d.idle(800);
        fromPeer(text);
        ((RecyclerView) d.view("rvMessageList")).getChildAt(1).performClick(); // row 0 is the header of notice entries
        Activity chat = d.until("Chatp2pActivity", 8000);
        d.idle(800);
        return chat;
    }

    /** The chat gift panel host opened: its first gift sent; returns the panel. */
    DialogFragment sendFirstGift(Activity host) throws Exception {
        DialogFragment panel = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().getFragments())
            if (f.getClass().getSimpleName().equals("ChatSendGiftDialogFragment")) panel = (DialogFragment) f;
        assertNotNull("the gift panel opens", panel);
        StartDriver.first(panel.requireView().findViewById(d.id("fl_chat_gift")), RecyclerView.class).getChildAt(0).performClick();
        panel.requireView().findViewById(d.id("tv_chat_gift_send")).performClick();
        d.idle(1500);
        return panel;
    }

    /** Job 33. A picture picked with the chat's album button (the system photo picker the picker falls back to)
     *  is sent as an image message and shows its picture in the chat. */
    @Test public void job33_pictureFromAlbumShownInChat() throws Exception {
        Activity chat = openChat("hello there");
        d.tap("iv_chat_album");
        d.idle(500);
        answerPicker(chat, "pic", 64, 48);
        d.idle(2500);

        List<IMMessage> history = stored(IM + peer.id);
        IMMessage last = history.get(history.size() - 1);
        assertEquals(MsgTypeEnum.image, last.getMsgType());
        assertEquals(IM + me.id, last.getFromAccount());
        RecyclerView rows = (RecyclerView) d.view("rv_chat_message");
        View row = rows.getChildAt(rows.getChildCount() - 1);
        View picture = row.findViewById(d.id("thumbnail"));
        assertNotNull("the last row is the picture", picture);
        assertEquals(View.VISIBLE, picture.getVisibility());
    }

    /** Job 33. The chat's settings (the more button) show the peer; blocking them there is stored on the server. */
    @Test public void job33_chatSettingsBlockPeer() throws Exception {
        openChat("hello there");
        d.tap("iv_chat_more");
        d.until("ChatUserSettingActivity", 8000);
        d.idle(800);
        assertTrue(d.texts().toString(), d.texts().contains("Peer Lina"));
        d.tap("tv_block");
        d.idle(300);
        ShadowDialog.getLatestDialog().findViewById(d.id("tvConfirm")).performClick();
        d.idle(1000);
        assertTrue(me.blocked.contains(peer.id));
        assertEquals(d.app.getString(com.emicaluclator.loancalculations.R.string.chat_unblock), ((TextView) d.view("tv_block")).getText().toString());
    }

    /** Job 33, in a room: the chat button of a seated member's card opens the chat sheet; a text sent there reaches them. */
    @Test public void job33_roomCardOpensChatSheet() throws Exception {
        State.User host = otherUser("Chat Host");
        NIMClient.deliver(new NimUserInfo(IM + host.id, host.nickname, "", "{}"));
        String roomId = otherRoom(host, "Chat Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(host.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "0");
        enterFromList("Chat Room");
        tapCardOperation(0, com.lantaren.ui.dialog.lantaren.LantaRenCardDialog.UserOperateListBean.UserCardOperateEnum.USER_CARD_OPERATE_CHAT, "chat");
        idle(1500);
        DialogFragment sheet = dialog("BottomSheetStyleChatp2p");
        assertNotNull("the chat sheet opens", sheet);
        assertTrue(cardTexts(sheet).toString(), cardTexts(sheet).contains("Chat Host"));
        ((EditText) in(sheet, "edt_input")).setText("hi host");
        in(sheet, "cb_send_text").performClick();
        idle(1500);
        List<IMMessage> history = stored(IM + host.id);
        IMMessage last = history.get(history.size() - 1);
        String body = last.getAttachment() == null ? last.getContent() : last.getAttachment().toJson(false);
        assertTrue(body, body.contains("hi host"));
        assertEquals(IM + me().id, last.getFromAccount());
        assertTrue(cardTexts(sheet).toString(), cardTexts(sheet).contains("hi host"));
    }

    /** Job 34. A gift sent from the chat's gift panel is paid in gold on the server and shows in the chat as
     *  this user's gift message (the backend posts it through the IM server). */
    @Test public void job34_chatGiftShowsAsGiftMessage() throws Exception {
        Activity chat = openChat("hello there");
        st.onPrivateMessage((from, to, attach) -> {
            IMMessageImpl m = new IMMessageImpl(to, SessionTypeEnum.P2P, MsgTypeEnum.custom);
            m.setFromAccount(from);
            m.setAttachStr(attach);
            NIMClient.deliver(m);
        });
        st.credit(me.id, 50);
        d.tap("iv_chat_gift");
        d.idle(1500);
        DialogFragment panel = sendFirstGift(chat);
        assertEquals(49, me.gold);
        assertEquals(1, st.giftTxs.size());
        assertEquals(peer.id, st.giftTxs.get(0).toId);
        assertFalse("the panel closes", panel.isAdded());

        IMMessage last = stored(IM + peer.id).get(stored(IM + peer.id).size() - 1);
        assertEquals(IM + me.id, last.getFromAccount());
        assertEquals(com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.Out, last.getDirect());
        RecyclerView rows = (RecyclerView) d.view("rv_chat_message");
        View row = rows.getChildAt(rows.getChildCount() - 1);
        assertNotNull("the last row is a gift", row.findViewById(d.id("iv_gift")));
        assertTrue(textsOf(row).toString(), textsOf(row).contains("Rose") && textsOf(row).contains("x 1"));
    }

    /** A user who has recharged since logging in (the login's first-charge flag still set) sends a gift
     *  above the balance: the panel says so and opens the first-recharge offer, which the server lists empty now. */
    @Test public void job34_lowBalanceAfterARechargeOpensAnEmptyOffer() throws Exception {
        Activity chat = openChat("hello there");
        st.rec(me.id, "GOLD", 0, "Recharge", "RECHARGE", null);
        d.tap("iv_chat_gift");
        d.idle(1500);
        DialogFragment panel = sendFirstGift(chat);
        assertEquals("balance too low", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        DialogFragment offer = null;
        for (androidx.fragment.app.Fragment f : panel.getChildFragmentManager().getFragments())
            if (f.getClass().getSimpleName().equals("FirstChargeDialog")) offer = (DialogFragment) f;
        assertNotNull("the offer opens", offer);
        d.idle(1000);
        assertEquals("no price", 0, ((RecyclerView) offer.getDialog().findViewById(d.id("rv_first_recharge_price"))).getAdapter().getItemCount());
        assertFalse(chat.isFinishing());
    }

    /** Job 34. The gift button of the peer's profile (opened from their avatar in the chat) opens the same gift
     *  panel; a gift sent there is paid in gold and reaches the peer. */
    @Test public void job34_giftFromPeerProfile() throws Exception {
        openChat("hello there");
        st.credit(me.id, 50);
        RecyclerView rows = (RecyclerView) d.view("rv_chat_message");
        rows.getChildAt(rows.getChildCount() - 1).findViewById(d.id("from_avatar")).performClick();
        Activity profile = d.until("UserInfoActivity", 8000);
        d.idle(1000);
        d.tap("cl_user_info_gift");
        d.idle(1500);
        DialogFragment panel = sendFirstGift(profile);
        assertEquals(49, me.gold);
        assertEquals(1, st.giftTxs.size());
        assertEquals(peer.id, st.giftTxs.get(0).toId);
        assertTrue(!panel.isAdded());
    }
}
