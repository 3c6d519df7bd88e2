/*
 * Shows a floating view for the room and reacts to it. initData marks the room for recovery,
 * passes roomInfo to the FloatViewManager singleton, adds the floating view and attaches
 * magnetListener. Any exception there exits the room. Tapping the float reopens the room screen in
 * recovery mode while needRecovery is set, and dismissing it exits the room. initView,
 * initListener and release each queue a RemoveFloatTask on a new FloatHandler built around that
 * same singleton.
 */
package com.lantaren.services;

import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.widgets.floatview.FloatHandler;
import com.lantaren.widgets.floatview.FloatViewListener;
import com.lantaren.widgets.floatview.FloatViewManager;
import com.lantaren.widgets.floatview.RemoveFloatTask;

/**
 * 悬浮窗服务。
 *
 * <p>管理房间悬浮窗显示。
 */
public final class LantaRenFloatService extends BaseRoomPresenter {

    /** 是否需要恢复房间 */
    public boolean needRecovery;

    /** 悬浮窗监听器 */
    public final FloatViewListener magnetListener = new FloatViewListener() {
        @Override public void onFloatDismiss() {
            if (listener != null) {
                listener.exitRoom();
            }
        }
        @Override public void onFloatClick() {
            if (needRecovery) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance();
                // Routes through ARouter to the room activity path with the boolean extra
                // isRecovery set to true.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_lantaren/activity/lantaren").withBoolean("isRecovery", true).navigation();
            }
        }
    };

    @Override public void initView() {
        FloatHandler floatHandler = new FloatHandler(FloatViewManager.getInstance());
        floatHandler.handler.post(new RemoveFloatTask(floatHandler));
    }
    @Override public void initData() {
        this.needRecovery = true;
        // A failure anywhere in adding or wiring the float falls to the catch below and exits the
        // room through the listener, if one is set.
        try {
            if (FloatViewManager.getInstance() != null) {
                FloatViewManager.getInstance().roomInfo = roomInfo;
                FloatViewManager.getInstance().addFloatingView();
                if (FloatViewManager.getInstance().floatingView != null) {
                    FloatViewManager.getInstance().floatingView.setMagnetViewListener(this.magnetListener);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.exitRoom();
            }
        }
    }

    @Override public void initListener() {
        FloatHandler floatHandler = new FloatHandler(FloatViewManager.getInstance());
        floatHandler.handler.post(new RemoveFloatTask(floatHandler));
    }

    @Override public void release() {
        if (FloatViewManager.getInstance() == null) return;
        FloatHandler floatHandler = new FloatHandler(FloatViewManager.getInstance());
        floatHandler.handler.post(new RemoveFloatTask(floatHandler));
    }
}
