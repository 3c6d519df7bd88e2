/*
 * Room presenter that reacts to enter-room and quit-room events: initListener subscribes to the
 * enterRoomCallBack and quitRoomCallBack streams of the RoomMessageHub held in the inherited
 * service field. Each stream gets a RoomMemberEventConsumer built with this presenter and 0 for
 * enter or 1 for quit. The class also exposes its own two RoomOnlineMemberBean callbacks, and
 * initData, initView and release do nothing.
 */
package com.lantaren.services;

import com.example.common.utils.RxCallBack;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.bean.RoomOnlineMemberBean;
import com.lantaren.bean.msgattachments.EnterRoomAttachment;
import com.lantaren.bean.msgattachments.QuitRoomAttachment;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class EnterQuitRoomService extends BaseRoomPresenter {
    public final RxCallBack<RoomOnlineMemberBean> quitRoomCallBack = new RxCallBack<>();
    public final RxCallBack<RoomOnlineMemberBean> enterRoomCallBack = new RxCallBack<>();

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        RxCallBack<QuitRoomAttachment> rxCallBack;
        RxCallBack<EnterRoomAttachment> rxCallBack2;
        RoomMessageHub roomMessageHub = this.service;
        CompositeDisposable compositeDisposable = this.disposables;
        // If service or either stream is null, that subscription is skipped silently. Each
        // Disposable is added to the inherited CompositeDisposable, so disposing that composite
        // ends both subscriptions.
        if (roomMessageHub != null && (rxCallBack2 = roomMessageHub.enterRoomCallBack) != null) {
            DisposableKt.addTo(rxCallBack2.subscribe(new RoomMemberEventConsumer(this, 0)), compositeDisposable);
        }
        // The service is read again and checked on its own, so a missing enter stream does not
        // block the quit subscription.
        RoomMessageHub roomMessageHub2 = this.service;
        if (roomMessageHub2 != null && (rxCallBack = roomMessageHub2.quitRoomCallBack) != null) {
            DisposableKt.addTo(rxCallBack.subscribe(new RoomMemberEventConsumer(this, 1)), compositeDisposable);
        }
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void release() {
    }
}
