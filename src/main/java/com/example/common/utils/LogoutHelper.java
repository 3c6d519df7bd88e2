/*
 * Logs the user out by clearing the session state shown here and then returning to the login
 * screen. It cancels notifications, removes stored tokens and cached user data, and zeroes the
 * unread counters together with their LiveData. It also clears launch handlers, posts a logout
 * event, blanks the network login token, logs out of NIM, closes activities and opens the login
 * route.
 */
package com.example.common.utils;

import android.app.NotificationManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.common.basemvp.base.BaseApplication;
import com.example.common.event.KeyedValue;
import com.example.common.event.UnreadMineEvent;
import com.example.common.event.UnreadMsgEvent;
import com.example.common.utils.launch.LaunchRegistry;
import com.example.common.view.dialog.AuthenticationDialog;
import com.example.module_net.http.RetrofitManager;
import com.example.module_net.response.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.greenrobot.eventbus.EventBus;
import app.device.PreferenceStore;

public final class LogoutHelper {
    public static void logout2() {
        // The instanceof check turns a missing or unexpected service into null, so cancelAll is
        // skipped instead of throwing.
        Object systemService = BaseApplication.getMContext().getSystemService("notification");
        NotificationManager manager;
        if (systemService instanceof NotificationManager) {
            manager = (NotificationManager) systemService;
        } else {
            manager = null;
        }
        if (manager != null) {
            manager.cancelAll();
        }

        PreferenceStore.remove("login_user_im_token");
        PreferenceStore.remove("login_user_im_name");
        PreferenceStore.remove("login_user_token");

        UserBean.UserCacheAccessor.clearAll();

        // The plain static counters are reset directly. The LiveData copies use postValue, so
        // observers are updated even when logout runs off the main thread.
        UnreadMsgEvent.unreadCount = 0;
        UnreadMsgEvent.chatUnreadCount = 0;
        UnreadMsgEvent.noticeUnreadCount = 0;
        UnreadMsgEvent.unreadCountData.postValue(0);

        int previousCount = UnreadMineEvent.friendCount;
        Integer zero = 0;
        UnreadMineEvent.visitorCount = 0;
        UnreadMineEvent.fansCount = 0;
        UnreadMineEvent.followCount = 0;
        UnreadMineEvent.friendCount = 0;
        UnreadMineEvent.taskCount = 0;
        UnreadMineEvent.noticeCount = 0;
        UnreadMineEvent.latestInfo = null;
        UnreadMineEvent.visitorCountData.postValue(zero);
        UnreadMineEvent.fansCountData.postValue(zero);
        UnreadMineEvent.followCountData.postValue(zero);
        UnreadMineEvent.friendCountData.postValue(zero);
        UnreadMineEvent.taskCountData.postValue(zero);
        UnreadMineEvent.noticeCountData.postValue(zero);
        UnreadMineEvent.latestInfoData.postValue(null);

        // Dropping the registered launch handlers keeps work queued for the old user from running
        // after logout.
        LaunchRegistry.handlers.clear();
        EventBus.getDefault().post(new KeyedValue<>("user/login/out", ""));
        RetrofitManager.INSTANCE.setLoginToken("");
        AuthenticationDialog.authenticationStatus = null;

        NIMClient.getService(AuthService.class).logout();
        // Activities are finished before the login route is built, so the newly opened login
        // screen is not closed along with them.
        ActivityStackManager.finishAll();
        ARouter.getInstance().build("/module_login/activity/login").navigation();

    }
}
