/*
 * Relays room events from the message hub held in the inherited service field. initListener
 * subscribes to the hub's micInfoCallBack, agreeApplyUpMicCallBack, applyUpMicCallBack,
 * inviteUpMicCallBack and userSendEmojiCallBack, each with a MicAttachmentHandler built from this
 * view model and its own index from 0 to 4. Every subscription is added to the inherited
 * disposables composite, so its disposal is tied to that composite and not to this class. The five
 * public RxCallBack fields are exposed for other code to subscribe to, and initData, initView and
 * release have empty bodies.
 */
package com.lantaren.services;

import app.camerautil.ApmUtils;

import com.example.common.utils.RxCallBack;
import com.net.retrofit.bean.LantaRenInfoBean;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.bean.msgattachments.AgreeApplyUpMicAttachment;
import com.lantaren.bean.msgattachments.InviteUpMicAttachment;
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment;

import java.util.List;

public final class MessageViewModel extends BaseRoomPresenter {
    /**
     * These streams are final and created with the instance, so code can subscribe to them before
     * initListener has run and keep the same reference afterwards.
     */
    public final RxCallBack<List<LantaRenInfoBean.MicInfo>> micListCallback = new RxCallBack<>();
    public final RxCallBack<AgreeApplyUpMicAttachment.Data> agreeApplyCallback = new RxCallBack<>();
    public final RxCallBack<Integer> badgeCountCallback = new RxCallBack<>();
    public final RxCallBack<InviteUpMicAttachment.InviteUpMicData> inviteUpMicCallback = new RxCallBack<>();
    public final RxCallBack<UserSendEmojiAttachment.UserSendEmoji> emojiCallback = new RxCallBack<>();

    @Override
    public final void initListener() {
        // The same steps repeat five times: build a handler with a distinct index, read one hub
        // callback, and subscribe only if both the service and that callback are non-null. A null
        // service leaves every hub callback unsubscribed without any error.
        MicAttachmentHandler micAttachmentHandler0 = new MicAttachmentHandler(this, 0);
        RoomMessageHub roomMessageHub = this.service;
        RxCallBack rxCallBack = roomMessageHub != null ? roomMessageHub.micInfoCallBack : null;
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        if (rxCallBack != null) {
            // Adding the subscription to the composite ties its disposal to that composite.
            // Calling initListener a second time would subscribe a second handler to each
            // callback.
            ApmUtils.addDisposable(rxCallBack.subscribe(micAttachmentHandler0), compositeDisposable);
        }
        MicAttachmentHandler micAttachmentHandler1 = new MicAttachmentHandler(this, 1);
        RoomMessageHub roomMessageHub2 = this.service;
        RxCallBack rxCallBack2 = roomMessageHub2 != null ? roomMessageHub2.agreeApplyUpMicCallBack : null;
        if (rxCallBack2 != null) {
            ApmUtils.addDisposable(rxCallBack2.subscribe(micAttachmentHandler1), compositeDisposable);
        }
        MicAttachmentHandler micAttachmentHandler2 = new MicAttachmentHandler(this, 2);
        RoomMessageHub roomMessageHub3 = this.service;
        RxCallBack rxCallBack3 = roomMessageHub3 != null ? roomMessageHub3.applyUpMicCallBack : null;
        if (rxCallBack3 != null) {
            ApmUtils.addDisposable(rxCallBack3.subscribe(micAttachmentHandler2), compositeDisposable);
        }
        MicAttachmentHandler micAttachmentHandler3 = new MicAttachmentHandler(this, 3);
        RoomMessageHub roomMessageHub4 = this.service;
        RxCallBack rxCallBack4 = roomMessageHub4 != null ? roomMessageHub4.inviteUpMicCallBack : null;
        if (rxCallBack4 != null) {
            ApmUtils.addDisposable(rxCallBack4.subscribe(micAttachmentHandler3), compositeDisposable);
        }
        MicAttachmentHandler micAttachmentHandler4 = new MicAttachmentHandler(this, 4);
        RoomMessageHub roomMessageHub5 = this.service;
        RxCallBack rxCallBack5 = roomMessageHub5 != null ? roomMessageHub5.userSendEmojiCallBack : null;
        if (rxCallBack5 != null) {
            ApmUtils.addDisposable(rxCallBack5.subscribe(micAttachmentHandler4), compositeDisposable);
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void release() {
    }
}
