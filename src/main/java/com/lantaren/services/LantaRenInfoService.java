/*
 * Subscribes a MultiTypeEventConsumer with index 1 to the service's broadcast callback when both
 * exist, and exposes roomStateCallBack; the other lifecycle hooks are empty.
 */
package com.lantaren.services;

import app.camerautil.ApmUtils;

import com.example.common.utils.RxCallBack;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.bean.BroadcastMsgBean;

/**
 * 房间信息服务。
 */
public final class LantaRenInfoService extends BaseRoomPresenter {

    /** 房间状态回调 */
    public final RxCallBack<BroadcastMsgBean> roomStateCallBack = new RxCallBack<>();

    @Override public void initView(){}
    @Override public void initData(){}

    @Override public void initListener() {
        // 监听广播事件
        if (service != null && service.broadcastCallBack != null) {
            ApmUtils.addDisposable(
                    service.broadcastCallBack.subscribe(new MultiTypeEventConsumer(this, 1)), disposables);
        }
    }

    @Override public void release() {}
}
