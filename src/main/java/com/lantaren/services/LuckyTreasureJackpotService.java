/*
 * Exposes jackpotPoolCallBack for lucky treasure jackpot pool updates. In initListener it
 * subscribes a MultiTypeEventConsumer to the service's pool update callback when both the service
 * and that callback exist, and keeps the subscription in the inherited disposables.
 */
package com.lantaren.services;

import app.camerautil.ApmUtils;

import com.example.common.utils.RxCallBack;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotPoolUpdateAttachment;

/**
 * 幸运宝箱奖池服务。
 *
 * @see LuckyTreasureJackpotPoolUpdateAttachment
 * @see LuckyTreasureJackpotPoolUpdateAttachment.LuckyTreasureJackpotPoolUpdateData
 */
public final class LuckyTreasureJackpotService extends BaseRoomPresenter {

    /** 幸运宝箱奖池更新事件 */
    public final RxCallBack<LuckyTreasureJackpotPoolUpdateAttachment.LuckyTreasureJackpotPoolUpdateData> jackpotPoolCallBack = new RxCallBack<>();

    @Override public void initView(){}
    @Override public void initData(){}

    @Override public void initListener() {
        // 监听幸运宝箱奖池更新事件
        if (service != null && service.jackpotPoolUpdateCallBack != null) {
            // The MultiTypeEventConsumer index must stay 3; LantaRenInfoService builds the same
            // consumer with 1.
            ApmUtils.addDisposable(
                    service.jackpotPoolUpdateCallBack.subscribe(new MultiTypeEventConsumer(this, 3)), disposables);
        }
    }

    /**
     * Release disposes nothing itself; the pool update subscription stays in the inherited
     * disposables.
     */
    @Override public void release() {}
}
