/*
 * Wraps a chosen action in a Runnable: the int stored at construction picks one branch of run's
 * switch, so one class serves many posted actions. The fragment constructor ignores its argument
 * and stores 10, which no case matches, so that instance always takes the default branch. Cases 4
 * to 9 each make one static call and return.
 */
package app.startup;

import app.device.DeviceInfo2;

import app.model.H5Iso3CodeBean;

import com.alibaba.android.arouter.launcher.ARouter;

import android.util.Log;

import com.example.common.event.ImEventObserver;
import com.example.common.event.UnreadMsgEvent;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.gson.Gson;
import com.netease.nimlib.biz.c.d.d;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.ss.bytertc.base.media.screen.RXScreenCaptureService;
import com.ss.bytertc.engine.ui.VideoFrameRender;
import com.lantaren.ui.fragment.agencysign.AgencyAnchorTwoWeeksSignFragment;
import com.meltador.selrevik.lifecycle.TokenInvalidLifecycle;

/**
 * Runs one of several actions, selected by the id given to the constructor.
 */
public final class StartupTask implements Runnable {
    /**
     * Fixed for the instance's lifetime, so each run of the same object repeats the same branch.
     */
    public final int action;

    public StartupTask(final int action) {
        this.action = action;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                final boolean isLoggingOut = TokenInvalidLifecycle.isLoggingOut;
                try {
                    ARouter.getInstance().getClass();
                    ARouter.getInstance().build("/module_login/activity/login").navigation();
                } catch (final Exception ex) {
                    TokenInvalidLifecycle.isLoggingOut = false;
                }
                return;
            }
            // Case 1 leaves the switch with no effect; case 2 only writes a debug log.
            case 1:
                break;
            case 2:
                Log.d("Camera2CapturePipeline", "enableExternalFlashAeMode disabled");
                break;
            // Registers a new ImEventObserver built with 0 as a recent-contact observer; passing
            // true to observeRecentContact registers it rather than removing it.
            case 3:
                ((MsgServiceObserve) UnreadMsgEvent.msgServiceObserve.getValue()).observeRecentContact(new ImEventObserver(0), true);
                return;
            case 4:
                AlarmManagerSchedulerBroadcastReceiver.abzjqhgw();
                return;
            case 5:
                d.abzjqhgw();
                return;
            case 6:
                RXScreenCaptureService.abvzhyku();
                return;
            case 7:
                RXScreenCaptureService.abvqxjzf();
                return;
            case 8:
                RXScreenCaptureService.abzjqhgw();
                return;
            case 9:
                VideoFrameRender.abvqxjzf();
                return;
            // Reached for action 10 and for any id outside 0 to 9, negatives included.
            default: {
                DeviceInfo2.Companion.getClass();
                new Gson().toJson(new H5Iso3CodeBean(DeviceInfo2.Companion.getLanguage()));
                return;
            }
        }
    }

    /**
     * The fragment is not stored; action 10 falls to the default branch of run, since the cases
     * cover only 0 to 9.
     */
    public StartupTask(final AgencyAnchorTwoWeeksSignFragment fragment) {
        this.action = 10;
    }
}
