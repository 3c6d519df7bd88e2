package chat;

import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;
import java.util.List;

import room.RoomBase;
import server.State;
import start.StartDriver;

import static org.junit.Assert.assertTrue;

/** What the chat tests that go through rooms share: the peer, the peer's texts as the IM server pushes them,
 *  the messages the IM stand-in stores. */
public abstract class ChatBase extends RoomBase {
    /** The IM login's account prefix (UserBean.keyPrefix): a user's IM account is it followed by the user id. */
    protected static final String IM = "sawtna";

    protected State st;
    protected State.User me, peer;

    /** Logs in up to MainActivity; a second user (the peer) exists on the server and in the IM user store. */
    protected void toMain() throws Exception {
        st = d.server.state();
        d.toMain();
        me = me();
        peer = st.createAccount("Peer Lina", "F", "pw1");
        NIMClient.deliver(new NimUserInfo(IM + peer.id, peer.nickname, "", "{}"));
    }

    /** A text the peer sends to this user, as the IM server pushes it. */
    protected void fromPeer(String text) throws Exception {
        IMMessageImpl m = (IMMessageImpl) MessageBuilder.createTextMessage(IM + me.id, SessionTypeEnum.P2P, text);
        m.setFromAccount(IM + peer.id);
        assertTrue(NIMClient.deliver(m));
        d.idle(800);
    }

    /** The messages the IM stand-in stores for the chat with an account, oldest first. */
    @SuppressWarnings("unchecked")
    protected static List<IMMessage> stored(String account) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0);
        return ((Result<List<IMMessage>>) NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true)).getValue();
    }

    protected static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        StartDriver.collectTexts(v, out);
        return out;
    }
}
