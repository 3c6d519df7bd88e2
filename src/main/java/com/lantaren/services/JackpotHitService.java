/*
 * Room presenter whose initListener subscribes to the hub's jackpotHitCallBack and passes each
 * LuckyTreasureJackpotHitAttachment to a MultiTypeEventConsumer built with this presenter and 2.
 * It also exposes its own jackpotHitCallBack, typed to the inner LuckyTreasureJackpotHitData, and
 * its other lifecycle methods are empty.
 */
package com.lantaren.services;

import com.example.common.utils.RxCallBack;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class JackpotHitService extends BaseRoomPresenter {
    public final RxCallBack<LuckyTreasureJackpotHitAttachment.LuckyTreasureJackpotHitData> jackpotHitCallBack = new RxCallBack<>();

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        RxCallBack<LuckyTreasureJackpotHitAttachment> rxCallBack;
        RoomMessageHub roomMessageHub = this.service;
        CompositeDisposable compositeDisposable = this.disposables;
        // Skipped when service or its jackpotHitCallBack is null; otherwise the subscription's
        // Disposable joins the inherited CompositeDisposable.
        if (roomMessageHub != null && (rxCallBack = roomMessageHub.jackpotHitCallBack) != null) {
            DisposableKt.addTo(rxCallBack.subscribe(new MultiTypeEventConsumer(this, 2)), compositeDisposable);
        }
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void release() {
    }
}
