/*
 * Declares gift event channels and subscribes a RoomEventConsumer to four service callbacks: send
 * gift, enter event, boolEventCallBack and gift hit. Each consumer gets this presenter and an
 * index from 0 to 3. Each subscription is tracked in the inherited disposables via
 * ApmUtils.addDisposable. LantaRenMessageService subscribes its own consumers to the same
 * sendGiftCallBack and hitGiftCallBack, so one such event reaches both services.
 */
package com.lantaren.services;

import app.camerautil.ApmUtils;
import velrera.BaseAttachment;
import app.model.GiftHitEffectBean;

import com.example.common.utils.RxCallBack;
import com.lantaren.base.BaseRoomPresenter;

/**
 * 礼物服务。
 */
public final class LantaRenGiftService extends BaseRoomPresenter {

    /** 礼物发送回调 */
    public final RxCallBack<BaseAttachment<?>> giftSentCallBack = new RxCallBack<>();
    
    /** 礼物接收回调 */
    public final RxCallBack<BaseAttachment<?>> giftReceivedCallBack = new RxCallBack<>();
    
    /** 房间内礼物命中效果回调 */
    public final RxCallBack<GiftHitEffectBean> roomCallBack = new RxCallBack<>();
    
    /** 大奖命中效果回调 */
    public final RxCallBack<GiftHitEffectBean> jackpotCallBack = new RxCallBack<>();

    @Override public void initView() {}
    @Override public void initData() {}

    @Override public void initListener() {
        // 监听发送礼物事件
        if (service != null && service.sendGiftCallBack != null) {
            ApmUtils.addDisposable(
                    service.sendGiftCallBack.subscribe(new RoomEventConsumer(this, 0)), disposables);
        }
        // 监听进入事件
        if (service != null && service.enterEventCallBack != null) {
            ApmUtils.addDisposable(
                    service.enterEventCallBack.subscribe(new RoomEventConsumer(this, 1)), disposables);
        }
        if (service != null && service.boolEventCallBack != null) {
            ApmUtils.addDisposable(
                    service.boolEventCallBack.subscribe(new RoomEventConsumer(this, 2)), disposables);
        }
        // 监听礼物命中事件
        if (service != null && service.hitGiftCallBack != null) {
            ApmUtils.addDisposable(
                    service.hitGiftCallBack.subscribe(new RoomEventConsumer(this, 3)), disposables);
        }
    }

    /**
     * Nothing is released here; the subscriptions remain in the inherited disposables.
     */
    @Override public void release() {
    }
}
