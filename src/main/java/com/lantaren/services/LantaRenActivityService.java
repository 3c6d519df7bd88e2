/*
 * Holds room activity event channels and subscribes a RoomActivityHandler to the service's
 * level-up, progress, start and stop callbacks. Each handler gets this presenter and a distinct
 * index from 0 to 3, which is the only argument that differs between them. Each subscription joins
 * the inherited disposables through ApmUtils.addDisposable. A null service or a null callback
 * leaves that event unsubscribed, and initView, initData and release do nothing.
 */
package com.lantaren.services;

import app.camerautil.ApmUtils;
import app.model.LantaRenActResponse;

import com.example.common.utils.RxCallBack;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment;
import com.lantaren.bean.msgattachments.LantaRenActProgressAttachment;

/**
 * 活动服务。
 *
 * <p>管理房间活动相关功能，包括等级升级和进度更新。
 */
public final class LantaRenActivityService extends BaseRoomPresenter {

    /** 活动升级回调 */
    public final RxCallBack<LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg> levelUpCallBack = new RxCallBack<>();
    
    /** 进度更新回调 */
    public final RxCallBack<LantaRenActProgressAttachment.ProgressInfo> progressCallBack = new RxCallBack<>();
    
    /** 活动配置回调 */
    public final RxCallBack<LantaRenActResponse> activityCallBack = new RxCallBack<>();
    
    /**
     * Typed as Object, so any value may be emitted here and subscribers must check or cast what
     * they receive.
     */
    public final RxCallBack<Object> objectCallBack = new RxCallBack<>();

    @Override public void initView(){}
    @Override public void initData(){}

    @Override public void initListener() {
        // 监听活动升级事件
        if (service != null && service.actLevelUpGradeCallBack != null) {
            ApmUtils.addDisposable(
                    service.actLevelUpGradeCallBack.subscribe(new RoomActivityHandler(this, 0)), disposables);
        }
        // 监听活动进度更新事件
        if (service != null && service.actProgressCallBack != null) {
            ApmUtils.addDisposable(
                    service.actProgressCallBack.subscribe(new RoomActivityHandler(this, 1)), disposables);
        }
        // 监听活动开始事件
        if (service != null && service.actStartCallBack != null) {
            ApmUtils.addDisposable(
                    service.actStartCallBack.subscribe(new RoomActivityHandler(this, 2)), disposables);
        }
        // 监听活动结束事件
        if (service != null && service.actStopCallBack != null) {
            ApmUtils.addDisposable(
                    service.actStopCallBack.subscribe(new RoomActivityHandler(this, 3)), disposables);
        }
    }
    @Override public void release() {}
}
