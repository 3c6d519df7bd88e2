/*
 * Collects room messages from twelve service callbacks and republishes the accepted ones.
 * initListener subscribes a BarrageMsgConsumer to each callback that is present, indexed 0 to 11,
 * and tracks every subscription in the inherited disposables. onMessageReceived filters each
 * attachment and drops lucky-gift message types while the room has gifts disabled. It emits the
 * rest on messageCallBack and appends them to recentMessages, which keeps only the newest 200.
 * release empties that list.
 */
package com.lantaren.services;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import app.camerautil.ApmUtils;
import velrera.BaseAttachment;

import com.example.common.utils.RxCallBack;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.utils.GiftVisibilityFilter;

import java.util.ArrayList;
import java.util.Set;

/**
 * 消息服务。
 *
 * <p>管理消息接收和分发。
 */
public final class LantaRenMessageService extends BaseRoomPresenter {

    /** 幸运礼物相关消息类型 */
    public final Set<String> luckyGiftTypes = SetsKt.setOf(new String[]{
            "send_gift_lucky_gift",
            "send_gift_lucky_gift_normal",
            "lucky_max_reward",
            "lucky_max_reward_normal",
            "lucky_max_jackpot_hit"
    });

    /** 消息回调 */
    public final RxCallBack<BaseAttachment<?>> messageCallBack = new RxCallBack<>();
    
    /** 礼物消息回调 */
    public final RxCallBack<kotlin.Unit> giftCallBack = new RxCallBack<>();
    
    /** 最近消息列表 */
    public final ArrayList<BaseAttachment<?>> recentMessages = new ArrayList<>();

    @Override public void initView(){}
    @Override public void initData() {}

    @Override public void initListener() {
        // 监听房间广播事件
        if (service != null && service.broadcastEventCallBack != null) {
            // The index is the only argument that differs among the twelve consumers built here,
            // so each number must stay paired with its source callback.
            ApmUtils.addDisposable(
                    service.broadcastEventCallBack.subscribe(new BarrageMsgConsumer(this, 0)), disposables);
        }
        // 监听弹幕文本事件
        if (service != null && service.barrageTextCallBack != null) {
            ApmUtils.addDisposable(
                    service.barrageTextCallBack.subscribe(new BarrageMsgConsumer(this, 1)), disposables);
        }
        if (service != null && service.luckyGiftCallBack != null) {
            ApmUtils.addDisposable(
                    service.luckyGiftCallBack.subscribe(new BarrageMsgConsumer(this, 2)), disposables);
        }
        // 监听房间麦位事件
        if (service != null && service.micEventCallBack != null) {
            ApmUtils.addDisposable(
                    service.micEventCallBack.subscribe(new BarrageMsgConsumer(this, 3)), disposables);
        }
        // 监听房间管理事件
        if (service != null && service.jackpotHitCallBack != null) {
            ApmUtils.addDisposable(
                    service.jackpotHitCallBack.subscribe(new BarrageMsgConsumer(this, 4)), disposables);
        }
        // 监听发送礼物事件
        if (service != null && service.sendGiftCallBack != null) {
            ApmUtils.addDisposable(
                    service.sendGiftCallBack.subscribe(new BarrageMsgConsumer(this, 5)), disposables);
        }
        // 监听进入房间事件
        if (service != null && service.enterRoomCallBack != null) {
            ApmUtils.addDisposable(
                    service.enterRoomCallBack.subscribe(new BarrageMsgConsumer(this, 6)), disposables);
        }
        // 监听用户发送表情事件
        if (service != null && service.userSendEmojiCallBack != null) {
            ApmUtils.addDisposable(
                    service.userSendEmojiCallBack.subscribe(new BarrageMsgConsumer(this, 7)), disposables);
        }
        // 监听房间提示事件
        if (service != null && service.lantaRenTipsCallBack != null) {
            ApmUtils.addDisposable(
                    service.lantaRenTipsCallBack.subscribe(new BarrageMsgConsumer(this, 8)), disposables);
        }
        // 监听PK结果提示事件
        if (service != null && service.pkResultTipCallBack != null) {
            ApmUtils.addDisposable(
                    service.pkResultTipCallBack.subscribe(new BarrageMsgConsumer(this, 9)), disposables);
        }
        // 监听礼物命中事件
        if (service != null && service.hitGiftCallBack != null) {
            ApmUtils.addDisposable(
                    service.hitGiftCallBack.subscribe(new BarrageMsgConsumer(this, 10)), disposables);
        }
        // 监听摄像头开关事件
        if (service != null && service.roomBannerCallBack != null) {
            ApmUtils.addDisposable(
                    service.roomBannerCallBack.subscribe(new BarrageMsgConsumer(this, 11)), disposables);
        }
    }

    /**
     * 处理接收到的消息。
     */
    public void onMessageReceived(BaseAttachment<?> attachment) {
        // An attachment goes on only when GiftVisibilityFilter.shouldFilter returns true;
        // otherwise it is neither emitted nor stored.
        if (!GiftVisibilityFilter.shouldFilter(attachment)) {
            return;
        }
        // 房间禁用礼物时不转发幸运礼物类消息
        if (roomState != null
                && !roomState.giftEnabled
                && CollectionsKt.contains(luckyGiftTypes, attachment.getMsgType())) {
            // The drop needs all three conditions: roomState must be present, giftEnabled must be
            // false and the type must be in luckyGiftTypes. With roomState null every type passes,
            // so a lucky_max_reward message is skipped only while a known room state has gifts
            // disabled.
            return;
        }
        messageCallBack.emit(attachment);
        // 保存最近消息，最多 200 条
        recentMessages.add(attachment);
        // Trimming drops the oldest entries from the front. Adding the 201st message makes the
        // size 201, so one remove(0) runs and 200 remain, with the first message gone. Each
        // remove(0) shifts every remaining element down.
        while (recentMessages.size() > 200) {
            recentMessages.remove(0);
        }
    }

    @Override public void release() {
        // Only the message list is cleared; the subscriptions made in initListener are left to the
        // inherited disposables.
        recentMessages.clear();
    }
}
