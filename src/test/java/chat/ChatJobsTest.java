package chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Chat tab, private chat, chat gifts, notices, merchant messages, push taps. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class ChatJobsTest {
    /** The IM login's account prefix (UserBean.keyPrefix): a user's IM account is it followed by the user id. */
    static final String IM = "sawtna";

    StartDriver d;
    State st;
    State.User me, peer;

    @Before public void start() throws Exception { d = new StartDriver(); st = d.server.state(); }
    @After public void stop() { d.stop(); }

    /** Logs in up to MainActivity; a second user (the peer) exists on the server and in the IM user store. */
    void toMain() throws Exception {
        d.toMain();
        for (State.User u : st.users.values()) if (u.token != null) me = u;
        peer = st.createAccount("Peer Lina", "F", "pw1");
        NIMClient.deliver(new NimUserInfo(IM + peer.id, peer.nickname, "", "{}"));
    }

    /** The Chat tab of the main screen, after the peer's text reached this device. */
    RecyclerView chatTabWith(String text) throws Exception {
        toMain();
        d.tap("rlChar");
        d.idle(800);
        fromPeer(text);
        return (RecyclerView) d.view("rvMessageList");
    }

    /** A text the peer sends to this user, as the IM server pushes it. */
    void fromPeer(String text) throws Exception {
        IMMessageImpl m = (IMMessageImpl) MessageBuilder.createTextMessage(IM + me.id, SessionTypeEnum.P2P, text);
        m.setFromAccount(IM + peer.id);
        assertTrue(NIMClient.deliver(m));
        d.idle(800);
    }

    /** The chat with the peer, opened by tapping its row on the Chat tab. */
    Activity openChat(String text) throws Exception {
        RecyclerView list = chatTabWith(text);
        list.getChildAt(1).performClick(); // row 0 is the header of notice entries
        return d.until("Chatp2pActivity", 8000);
    }

    /** Lets ms of the main looper's clock pass (animations and delayed posts run), following started activities. */
    void pass(long ms) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        d.idle(300);
    }

    static MsgService msg() {
        return NIMClient.getService(MsgService.class);
    }

    /** The messages the IM stand-in stores for the chat with an account, oldest first. */
    @SuppressWarnings("unchecked")
    static List<IMMessage> stored(String account) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0);
        return ((Result<List<IMMessage>>) msg().queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true)).getValue();
    }

    void send(String text) throws Exception {
        ((EditText) d.view("edt_input")).setText(text);
        d.tap("iv_send_text");
        d.idle(1000);
    }

    int unread(String account) {
        return msg().queryRecentContact(account, SessionTypeEnum.P2P).getUnreadCount();
    }

    View in(Fragment f, String idName) {
        return f.requireView().findViewById(d.id(idName));
    }

    static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        StartDriver.collectTexts(v, out);
        return out;
    }

    /** Job 32. The Chat tab lists the conversation the peer's message started: name, text, unread badge. */
    @Test public void job32_chatTabListsConversationWithUnreadBadge() throws Exception {
        RecyclerView list = chatTabWith("hello there");
        List<String> row = textsOf(list.getChildAt(1));
        assertTrue(row.toString(), row.contains("Peer Lina"));
        assertTrue(row.toString(), row.contains("hello there"));
        assertTrue(row.toString(), row.contains("1"));
        assertEquals(1, unread(IM + peer.id));

        fromPeer("are you there?");
        row = textsOf(list.getChildAt(1));
        assertTrue(row.toString(), row.contains("are you there?"));
        assertTrue(row.toString(), row.contains("2"));
        assertEquals(2, list.getAdapter().getItemCount()); // the header and one conversation, not two
    }

    /** Job 32. The row of a conversation whose last message is not read yet shows the unread icon. */
    @Test public void job32_unreadLastMessageShowsTheUnreadIcon() throws Exception {
        RecyclerView list = chatTabWith("hello there");
        android.widget.ImageView status = list.getChildAt(1).findViewById(d.id("iv_status"));
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(d.app.getResources().getIdentifier("chat_msg_unread", "mipmap", StartDriver.PACKAGE),
                shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    /** Job 33. Opening the chat shows the history and clears the unread count; a sent text is stored and shown. */
    @Test public void job33_privateChatShowsHistoryAndSendsText() throws Exception {
        openChat("hello there");
        d.idle(800);
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains("Peer Lina"));
        assertTrue(texts.toString(), texts.contains("hello there"));
        assertEquals(0, unread(IM + peer.id));

        send("hi back");
        assertTrue(d.texts().contains("hi back"));
        List<IMMessage> history = stored(IM + peer.id);
        IMMessage last = history.get(history.size() - 1);
        assertTrue(last.getAttachment().toJson(false), last.getAttachment().toJson(false).contains("hi back"));
        assertEquals(IM + me.id, last.getFromAccount());
        assertEquals("", ((EditText) d.view("edt_input")).getText().toString());
    }

    /** Job 33 rule: an empty message is not sent. */
    @Test public void job33_emptyMessageIsNotSent() throws Exception {
        openChat("hello there");
        d.idle(500);
        int before = stored(IM + peer.id).size();
        send("");
        assertEquals(before, stored(IM + peer.id).size());
    }

    /** Job 33: a message arriving while the chat is open shows at once and leaves no unread count. */
    @Test public void job33_messageArrivingInOpenChatIsReadAtOnce() throws Exception {
        openChat("hello there");
        d.idle(500);
        fromPeer("one more thing");
        assertTrue(d.texts().toString(), d.texts().contains("one more thing"));
        assertEquals(0, unread(IM + peer.id));
    }

    /** Job 33 rule: while the peer has blocked this user the chat says so and sends nothing. */
    @Test public void job33_blockedByPeerSendsNothing() throws Exception {
        toMain();
        peer.blocked.add(me.id);
        d.tap("rlChar");
        d.idle(800);
        fromPeer("hello there");
        ((RecyclerView) d.view("rvMessageList")).getChildAt(1).performClick();
        d.until("Chatp2pActivity", 8000);
        d.idle(1000);
        assertEquals(View.VISIBLE, d.view("tv_chat_block_bar").getVisibility());
        int before = stored(IM + peer.id).size();
        send("still there?");
        assertEquals(before, stored(IM + peer.id).size());
    }

    /** Job 33. A gift the peer sends in the chat (a custom attachment) shows in its gift row. */
    @Test public void job33_peerGiftMessageShown() throws Exception {
        openChat("hello there");
        d.idle(500);
        IMMessageImpl m = new IMMessageImpl(IM + me.id, SessionTypeEnum.P2P, com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom);
        m.setFromAccount(IM + peer.id);
        m.setAttachStr("{\"type\":1,\"data\":{\"msg\":\"for you\",\"number\":3,\"gift\":{\"id\":1,\"name\":\"Rose\",\"value\":1,"
                + "\"icon\":\"" + st.gifts.get("1").icon + "\"}}}");
        assertTrue(NIMClient.deliver(m));
        d.idle(1000);
        RecyclerView rows = (RecyclerView) d.view("rv_chat_message");
        View last = rows.getChildAt(rows.getChildCount() - 1);
        assertNotNull(last.findViewById(d.id("iv_gift")));
        List<String> texts = textsOf(last);
        assertTrue(texts.toString(), texts.contains("Rose") && texts.contains("x 3"));
    }

    /** The chat's gift panel, opened with the gift button of the chat, after gold was credited. */
    DialogFragment openGiftPanel(long gold) throws Exception {
        openChat("hello there");
        if (gold > 0) st.credit(me.id, gold);
        d.idle(500);
        d.tap("iv_chat_gift");
        d.idle(1500);
        for (Fragment f : ((FragmentActivity) d.activity()).getSupportFragmentManager().getFragments())
            if (f.getClass().getSimpleName().equals("ChatSendGiftDialogFragment")) return (DialogFragment) f;
        throw new AssertionError("no gift panel: " + ((FragmentActivity) d.activity()).getSupportFragmentManager().getFragments());
    }

    /** Job 34 rule: without enough gold (the server answers 402) nothing is paid or sent; the panel stays open. */
    @Test public void job34_giftWithoutGoldSendsNothing() throws Exception {
        DialogFragment panel = openGiftPanel(0);
        StartDriver.first(in(panel, "fl_chat_gift"), RecyclerView.class).getChildAt(1).performClick();
        in(panel, "tv_chat_gift_send").performClick();
        d.idle(1500);
        assertEquals(0, me.gold);
        assertTrue(st.giftTxs.isEmpty());
        assertTrue(panel.isAdded());
    }

    /** Job 34 rule: send with no gift picked sends nothing. */
    @Test public void job34_noGiftPickedSendsNothing() throws Exception {
        DialogFragment panel = openGiftPanel(50);
        in(panel, "tv_chat_gift_send").performClick();
        d.idle(1000);
        assertEquals(50, me.gold);
        assertTrue(st.giftTxs.isEmpty());
        assertTrue(panel.isAdded());
    }

    /** Job 34. A peer who turned on message prevention answers a first text with the unlock gifts; a gift from that panel unlocks the chat. */
    @Test public void job34_giftUnlocksChat() throws Exception {
        NIMClient.setServerHook(new NIMClient.ServerHook() {
            @Override public String onSend(IMMessage m) {
                return m.getSessionType() == SessionTypeEnum.P2P ? st.privateMessageAnswer(m.getFromAccount(), m.getSessionId()) : null;
            }
            @Override public void onCustomNotification(com.netease.nimlib.sdk.msg.model.CustomNotification n) { }
        });
        try {
            openChat("hello there");
            peer.privacy.put("enableMsgPrevent", "true");
            st.credit(me.id, 50);
            d.idle(500);
            send("hi back");
            List<IMMessage> history = stored(IM + peer.id);
            assertEquals(com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.fail, history.get(history.size() - 1).getStatus());
            DialogFragment unlock = null;
            for (Fragment f : ((FragmentActivity) d.activity()).getSupportFragmentManager().getFragments())
                if (f.getClass().getSimpleName().equals("ChatGiftUnlockDialog")) unlock = (DialogFragment) f;
            assertNotNull(unlock);
            assertEquals(List.of("1", "10"), textsOf(unlock.requireView()).subList(0, 2)); // the two cheapest gifts' prices

            in(unlock, "tv_send_gift").performClick(); // the first gift is picked already
            d.idle(1500);
            assertEquals(1, st.giftTxs.size());
            assertEquals(49, me.gold);
            assertFalse(unlock.isAdded());

            send("hi again");
            history = stored(IM + peer.id);
            assertEquals(com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.success, history.get(history.size() - 1).getStatus());
        } finally {
            NIMClient.setServerHook(null);
        }
    }

    /** Job 35. The official entry of the Chat tab lists the official messages the server posted, at the time the
     *  clock read; one of type CHAT shows its own title and opens the chat with its target (job 65). */
    @Test public void job35_officialMessagesListed() throws Exception {
        toMain();
        st.postNotice(me.id, "OFFICIAL", "Our host", "Write to our host", null);
        st.notices.get(0).type = "CHAT";
        st.notices.get(0).jumpUrl = peer.id;
        st.postNotice(me.id, "OFFICIAL", "Weekly event", "The weekly star starts today", null);
        d.tap("rlChar");
        d.idle(800);
        d.view("tv_conversation_official").performClick();
        d.until("OfficialMessageActivity", 8000);
        pass(2000);
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains("Weekly event"));
        assertTrue(texts.toString(), texts.contains("The weekly star starts today"));
        assertTrue(texts.toString(), texts.contains(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(st.notices.get(1).time))));
        assertTrue(st.notices.get(0).read);
        RecyclerView list = (RecyclerView) d.view("rv_official_message");
        list.scrollToPosition(1);                               // the newest first
        d.idle(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = ChatBase.textsOf(list.getChildAt(i));
            if (row.contains("Write to our host")) {
                assertTrue(row.toString(), row.contains("Our host"));   // its own title, not its type
                list.getChildAt(i).performClick();
            }
        }
        d.until("Chatp2pActivity", 8000);
        assertEquals(IM + peer.id, d.activity().getIntent().getStringExtra("chat_account"));
    }

    /** Job 35. The interaction entry lists the interaction notices; looking at them marks them read on the server.
     *  A plain notice (a greeting) offers its translation. */
    @Test public void job35_interactionNoticesListedAndRead() throws Exception {
        toMain();
        st.postNotice(me.id, "INTERACTION", "follow", "Peer Lina followed you", peer.id);
        st.postNotice(me.id, "INTERACTION", "greeting", "Peer Lina said hi", peer.id);
        d.tap("rlChar");
        d.idle(800);
        d.view("tv_conversation_interaction").performClick();
        d.until("ChatNotificationActivity", 8000);
        pass(2000);
        assertTrue(d.texts().toString(), d.texts().contains("Peer Lina followed you"));
        assertTrue(st.notices.get(0).read);
        assertTrue(d.texts().toString(), d.texts().contains(d.app.getString(com.emicaluclator.loancalculations.R.string.chat_text_translate)));
    }

    /** Job 35. With no notices the interaction list ends on its first page: the list's footer takes "no more data"
     *  (a footer that refuses it prints "NoMoreData is not supported"), and the list shows its empty mark. */
    @Test public void job35_noNoticesShowTheEmptyMark() throws Exception {
        toMain();
        d.tap("rlChar");
        d.idle(800);
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream was = System.err;
        System.setErr(new java.io.PrintStream(err, true));
        try {
            d.view("tv_conversation_interaction").performClick();
            d.until("ChatNotificationActivity", 8000);
            pass(2000);
        } finally {
            System.setErr(was);
        }
        assertFalse(err.toString(), err.toString().contains("NoMoreData"));
        assertTrue(d.view("imgEmpty").isShown());
    }

    /** Job 35. A message arriving on another screen shows the in-app banner; tapping it opens the chat. */
    @Test public void job35_bannerOfArrivingMessageOpensChat() throws Exception {
        toMain();
        d.idle(500);
        fromPeer("see you tonight");
        View banner = d.view("chat_float_notice_cl");
        assertEquals(View.VISIBLE, banner.getVisibility());
        List<String> texts = textsOf(banner);
        assertTrue(texts.toString(), texts.contains("Peer Lina") && texts.contains("see you tonight"));
        banner.performClick();
        Activity chat = d.until("Chatp2pActivity", 8000);
        assertEquals(IM + peer.id, chat.getIntent().getStringExtra("chat_account"));
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** Job 35. A system notice the server pushes as a custom notification posts a notification that opens the system notices. */
    @Test public void job35_systemNoticePostsNotification() throws Exception {
        toMain();
        com.netease.nimlib.sdk.msg.model.CustomNotification n = new com.netease.nimlib.sdk.msg.model.CustomNotification();
        n.setContent("{\"type\":\"system\"}");
        n.setApnsText("Your agency application was accepted");
        assertTrue(NIMClient.deliver(n));
        d.idle(500);
        android.app.NotificationManager nm = (android.app.NotificationManager) d.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification posted = shadowOf(nm).getNotification(12234);
        assertNotNull(posted);
        assertEquals("Your agency application was accepted", shadowOf(posted).getContentText().toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("com.selrevik.module_main.ui.activity.ChatNotificationActivity", open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("tabType", -1));
    }

    /** Job 35 rule: a custom notification of no known type posts nothing. */
    @Test public void job35_unknownNoticePostsNothing() throws Exception {
        toMain();
        com.netease.nimlib.sdk.msg.model.CustomNotification n = new com.netease.nimlib.sdk.msg.model.CustomNotification();
        n.setContent("{\"type\":\"other\"}");
        n.setApnsText("ignored");
        NIMClient.deliver(n);
        d.idle(500);
        android.app.NotificationManager nm = (android.app.NotificationManager) d.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(nm).getNotification(12234));
    }

    /** Job 36. The coin-merchant entry lists the merchants who traded with this user, with the unread trades. */
    @Test public void job36_merchantMessagesListed() throws Exception {
        toMain();
        peer.crystalTrader = true;
        peer.crystal = 1000;
        st.tradeCrystal(peer.id, me.id, 300);
        d.tap("rlChar");
        d.idle(800);
        d.view("tv_conversation_crystal").performClick();
        d.until("CrystalMessageActivity", 8000);
        pass(2000);
        RecyclerView list = (RecyclerView) d.view("rv_crystal_message");
        View row = list.getChildAt(0);
        assertEquals(textsOf(row).toString(), List.of("Trade from " + peer.id, "Peer Lina"), textsOf(row).subList(0, 2));
        assertEquals(View.VISIBLE, row.findViewById(d.id("view_new")).getVisibility()); // an unread trade

        row.performClick();
        Activity chat = d.until("Chatp2pActivity", 8000);
        assertEquals(IM + peer.id, chat.getIntent().getStringExtra("chat_account"));
        d.idle(800);
        assertTrue(d.texts().toString(), d.texts().contains("Peer Lina"));
    }

    /** The tap on the IM push notification of a message from the peer (what the IM SDK starts). */
    Intent pushTap(String text) {
        IMMessageImpl m = (IMMessageImpl) MessageBuilder.createTextMessage(IM + me.id, SessionTypeEnum.P2P, text);
        m.setFromAccount(IM + peer.id);
        ArrayList<IMMessage> content = new ArrayList<>();
        content.add(m);
        return new Intent().setClassName(d.app, "com.selrevik.module_main.ui.activity.IMPushActivity")
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", content);
    }

    /** The activities started since the last call, by simple name. */
    List<String> started() {
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(d.app).getNextStartedActivity()) != null)
            out.add(i.getComponent() == null ? "" : i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return out;
    }

    /** Job 37. Tapping the push of a message when the app shows no screen opens the main screen, then the chat. */
    @Test public void job37_pushTapOpensMainThenChat() throws Exception {
        toMain();
        d.idle(500);
        com.example.common.utils.ActivityStackManager.finishAll();
        started();
        Activity push = StartDriver.open(pushTap("hello there")).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(push.isFinishing());
        List<String> opened = started();
        // both go through ARouter's interceptor thread, so their start order is not fixed
        assertEquals(opened.toString(), 2, opened.size());
        assertTrue(opened.toString(), opened.contains("MainActivity") && opened.contains("Chatp2pActivity"));
    }

    /** Job 37: with a screen shown, the push tap opens just the chat with the sender. */
    @Test public void job37_pushTapWhileRunningOpensChat() throws Exception {
        toMain();
        d.idle(500);
        started();
        StartDriver.open(pushTap("hello there"));
        Activity chat = d.until("Chatp2pActivity", 8000);
        assertEquals(IM + peer.id, chat.getIntent().getStringExtra("chat_account"));
        d.idle(800);
        assertTrue(d.texts().toString(), d.texts().contains("Peer Lina"));
    }

    /** Job 37 rule: without a stored login token the tap logs out of IM and opens nothing. */
    @Test public void job37_pushTapWithoutTokenLogsOutOfIm() throws Exception {
        toMain();
        d.idle(500);
        assertEquals(com.netease.nimlib.sdk.StatusCode.LOGINED, NIMClient.getStatus());
        app.device.PreferenceStore.INSTANCE.remove("login_user_token");
        started();
        Activity push = StartDriver.open(pushTap("hello there")).get();
        assertTrue(push.isFinishing());
        assertEquals(com.netease.nimlib.sdk.StatusCode.UNLOGIN, NIMClient.getStatus());
        assertTrue(started().isEmpty());
    }
}
