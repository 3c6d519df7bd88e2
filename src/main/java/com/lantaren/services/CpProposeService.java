/*
 * Exposes CP event channels for a room and wires them to four callbacks on the inherited service.
 * initListener subscribes a CpEventHandler to each service callback that is present. Each handler
 * gets this presenter and a distinct index from 0 to 3. Each subscription goes through
 * ApmUtils.addDisposable into the inherited disposables. Other code reads from or emits to the
 * public RxCallBack fields and the mutable proposeInvite field, while the view, data and release
 * hooks are empty.
 */
package com.lantaren.services;

import app.camerautil.ApmUtils;

import com.example.common.utils.RxCallBack;
import com.net.retrofit.bean.LantaRenInfoBean;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.bean.msgattachments.CPProposeInviteAttachment;

import java.util.List;

/**
 * CP 服务。
 */
public final class CpProposeService extends BaseRoomPresenter {

    /** CP邀请数据 */
    public CPProposeInviteAttachment.CPProposeInviteBean proposeInvite;
    
    /** CP邀请回调 */
    public final RxCallBack<CPProposeInviteAttachment.CPProposeInviteBean> proposeCallBack = new RxCallBack<>();
    
    /** CP邀请结果回调 */
    public final RxCallBack<velrera.CpProposeResultEvent.Data> inviteCallBack = new RxCallBack<>();

    /** CP等级提升回调 */
    public final RxCallBack<velrera.CpLevelUpgradeEvent.Data> responseCallBack = new RxCallBack<>();
    
    /** CP组变更回调 */
    public final RxCallBack<List<LantaRenInfoBean.RoomCpGroup>> cpGroupsCallBack = new RxCallBack<>();

    @Override public void initView(){}
    @Override public void initData(){}

    /**
     * Each check repeats the null test on service, so a missing service or a missing callback just
     * skips that one subscription instead of throwing.
     */
    @Override public void initListener() {
        // 监听CP邀请事件
        if (service != null && service.cpProposeInviteCallBack != null) {
            ApmUtils.addDisposable(
                    service.cpProposeInviteCallBack.subscribe(new CpEventHandler(this, 0)), disposables);
        }
        if (service != null && service.signalEventCallBack != null) {
            ApmUtils.addDisposable(
                    service.signalEventCallBack.subscribe(new CpEventHandler(this, 1)), disposables);
        }
        if (service != null && service.inviteSignalCallBack != null) {
            ApmUtils.addDisposable(
                    service.inviteSignalCallBack.subscribe(new CpEventHandler(this, 2)), disposables);
        }
        // 监听CP等级提升事件
        if (service != null && service.cpRelationCallBack != null) {
            ApmUtils.addDisposable(
                    service.cpRelationCallBack.subscribe(new CpEventHandler(this, 3)), disposables);
        }
    }

    @Override public void release() {}
}
