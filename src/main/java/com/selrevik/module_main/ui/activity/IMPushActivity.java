/*
 * Short-lived entry activity for taps on IM notifications. It checks the stored login token, then
 * routes according to which notification extra the intent carries. Depending on that extra, it
 * opens the peer-to-peer chat with the sender of the first message, opens the main route, or opens
 * nothing. It finishes itself on every path.
 */
package com.selrevik.module_main.ui.activity;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.app.Activity;
import android.os.Bundle;

import androidx.camera.camera2.internal.abaluour_2;

import app.device.PreferenceStore;
import com.blankj.utilcode.util.LogUtils;
import com.example.common.basemvvm.AppRouter;
import com.example.common.utils.ActivityStackManager;
import com.netease.nimlib.m.ScreenHelpers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;

public final class IMPushActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ArrayList list = null;
        // Unless a stored login token exists and passes the isBlank check, the IM session is
        // logged out and nothing is opened.
        String token = PreferenceStore.getString("login_user_token", null);
        if (token != null && !StringsKt.isBlank(token)) {
            if (this.getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                ActivityStackManager.INSTANCE.getClass();
                // When no activity is on the stack, the main route is opened first, before the
                // chat route below.
                if (ActivityStackManager.activityStack.isEmpty()) {
                    AppRouter.navigate("/module_login/activity/main");
                }
                Serializable extra = this.getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // Any extra that is not an ArrayList leaves list null, so no chat opens and only
                // the log runs.
                if (extra instanceof ArrayList) {
                    list = (ArrayList) extra;
                }

                if (list != null) {
                    // An empty list makes firstOrNull return null. Otherwise, the first message's
                    // sender account becomes the chat_account for the chat route.
                    IMMessage message = (IMMessage) CollectionsKt.firstOrNull(list);
                    if (message != null) {
                        ScreenHelpers.route("/module_chat/activity/chatp2p").withString("chat_account",message.getFromAccount()).navigation();

                    }
                }

                LogUtils.d("消息点击的结果=" + list);
            } else if (this.getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT")) {
                // The session-content extra is only logged; this branch opens no screen.
                LogUtils.d(abaluour_2.abbotzda("消息点击的结果=",
                        this.getIntent().getStringExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT")));
            } else {
                LogUtils.d("消息点击的结果=$-----");
                ARouter.getInstance().getClass();
                // With neither extra present, the main route is opened.
                ARouter.getInstance().build("/module_login/activity/main").navigation();
            }
        } else {
            LogUtils.d("消息点击的结果=$+++++++");
            NIMClient.getService(AuthService.class).logout();
        }

        // finish runs on every path, so this activity closes right after routing or logging out.
        this.finish();
    }
}
