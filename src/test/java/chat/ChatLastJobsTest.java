package chat;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import room.RoomBase;
import server.State;
import start.AppTestRunner;
import start.ShadowRouterClassUtils;
import start.StartDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 36 in a room: the coin merchant's message notice over the room opens the merchants' sheet. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowRouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter")
public class ChatLastJobsTest extends ChatBase {
    /** The message the backend pushes through the IM server to a user a coin merchant traded with. */
    void merchantMessage(State.User me, State.User trader) {
        IMMessageImpl m = new IMMessageImpl(IM + me.id, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        m.setFromAccount(IM + trader.id);
        m.setAttachStr("{\"type\":8,\"data\":{\"senderId\":\"" + trader.id + "\",\"content\":\"300 crystals sent\"}}");
        assertTrue(NIMClient.deliver(m));
    }

    /** Job 36, in a room: a merchant's message shows the merchant notice; its tap opens the merchants' sheet with
     *  the trade, and a tap on the merchant there reads the session and opens the chat sheet with them. */
    @Test public void job36_merchantNoticeInRoomOpensMerchantSheet() throws Exception {
        State st = d.server.state();
        State.User host = otherUser("Room Host");
        String roomId = otherRoom(host, "Merchant Room");
        call(host.token, "voice-room/enterV2", "roomIdEncrypt", roomId);
        call(host.token, "voice-room/mic/upV4", "roomId", roomId, "micNum", "0");
        State.User trader = otherUser("Coin Trader");
        trader.crystalTrader = true;
        trader.crystal = 1000;
        NIMClient.deliver(new NimUserInfo(IM + trader.id, trader.nickname, "", "{}"));
        enterFromList("Merchant Room");
        State.User me = me();

        st.tradeCrystal(trader.id, me.id, 300);
        merchantMessage(me, trader);
        idle(800);
        View notice = d.view("cl_crystal_user_msg");
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.performClick();
        idle(1500);

        DialogFragment sheet = dialog("BottomSheetStyleCrystalConversation");
        assertNotNull("the merchants' sheet opens", sheet);
        RecyclerView list = (RecyclerView) in(sheet, "rvMessageList");
        View row = list.getLayoutManager().findViewByPosition(0);
        assertNotNull("the merchant is listed", row);
        List<String> texts = textsOf(row);
        assertTrue(texts.toString(), texts.contains("Coin Trader") && texts.contains("Trade from " + trader.id));
        assertEquals(View.VISIBLE, row.findViewById(d.id("tv_unread_count")).getVisibility());

        row.performClick();
        idle(1500);
        assertEquals(0, call(me.token, "voice-room/crystalUser/getMessageSummary").get("unreadCount").getAsInt());
        DialogFragment chat = dialog("BottomSheetStyleChatp2p");
        assertNotNull("the chat sheet opens", chat);
        assertEquals(IM + trader.id, chat.requireArguments().getString("chat_account"));
    }

    /** Job 36 rule: outside a room the merchant notice opens the merchants' message screen, not the sheet. */
    @Test public void job36_merchantNoticeOutsideRoomOpensMessageScreen() throws Exception {
        d.toMain();
        State.User me = me(), trader = otherUser("Coin Trader");
        trader.crystalTrader = true;
        trader.crystal = 1000;
        d.server.state().tradeCrystal(trader.id, me.id, 300);
        merchantMessage(me, trader);
        idle(800);
        d.view("cl_crystal_user_msg").performClick();
        until("CrystalMessageActivity", 8000);
        idle(1500);
        assertTrue(d.texts().toString(), d.texts().contains("Trade from " + trader.id));
    }
}
