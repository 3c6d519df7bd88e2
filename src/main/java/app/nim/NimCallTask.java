/*
 * A Runnable that, when run, passes the stored chat room id to one of four NIMClient calls picked
 * by type 0 to 3, or to RXWebRTCTextureBuffer for any other type.
 */
package app.nim;

import com.bytedance.realx.video.memory.bridge.RXWebRTCTextureBuffer;
import com.netease.nimlib.sdk.NIMClient;

public final class NimCallTask implements Runnable {
    public final int type;

    public final long chatRoomId;

    public NimCallTask(long chatRoomId, int type) {
        this.type = type;
        this.chatRoomId = chatRoomId;
    }

    @Override
    public final void run() {
        // Each case returns at once, so exactly one call is made per run.
        switch (type) {
            case 0:
                NIMClient.abzjqhgw(chatRoomId);
                return;
            case 1:
                NIMClient.abnsqlrm(chatRoomId);
                return;
            case 2:
                NIMClient.abushxwq(chatRoomId);
                return;
            case 3:
                NIMClient.abvqxjzf(chatRoomId);
                return;
            default:
                RXWebRTCTextureBuffer.abzjqhgw(chatRoomId);
        }
    }
}
