/*
 * Carries room information changes to subscribers through four RxCallBack channels: partial room
 * updates, the full room info bean, user identity changes and ranking changes. initListener
 * attaches a RoomEventHandler to each of the service's update, identity, reconnect and ranking
 * callbacks that is present, indexed 0 to 3. Each subscription is registered in the inherited
 * disposables. The index is the only argument that differs between the four handlers, so each
 * number must stay matched to its source callback.
 */
package com.lantaren.services;

import app.camerautil.ApmUtils;

import com.example.common.utils.RxCallBack;
import com.net.retrofit.bean.LantaRenInfoBean;
import com.lantaren.base.BaseRoomPresenter;
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment;
import com.lantaren.bean.msgattachments.RoomRankingChangeAttachment;
import com.lantaren.bean.msgattachments.UpdateRoomAttachment;

/**
 * 房间信息变更服务。
 *
 * <p>管理房间信息更新和用户身份变更。
 */
public final class LantaRenChangeService extends BaseRoomPresenter {

    /** 房间信息更新回调 */
    public final RxCallBack<UpdateRoomAttachment.RoomInfoMsg.RoomInfo> roomUpdateCallBack = new RxCallBack<>();

    /** 房间信息回调 */
    public final RxCallBack<LantaRenInfoBean> roomInfoCallBack = new RxCallBack<>();

    /** 用户身份变更回调 */
    public final RxCallBack<ChangeRoomUserIdentityAttachment.ChangeRoomUserIdentityData> userIdentityCallBack = new RxCallBack<>();

    /** 房间榜单回调 */
    public final RxCallBack<RoomRankingChangeAttachment.RoomRankingBean> roomRankingCallBack = new RxCallBack<>();

    @Override public void initView(){}
    @Override public void initData(){}

    @Override public void initListener() {
        // 监听房间信息更新事件
        if (service != null && service.updateRoomCallBack != null) {
            ApmUtils.addDisposable(
                    service.updateRoomCallBack.subscribe(new RoomEventHandler(this, 0)), disposables);
        }
        // 监听用户身份变更事件
        if (service != null && service.changeUserIdentityCallBack != null) {
            ApmUtils.addDisposable(
                    service.changeUserIdentityCallBack.subscribe(new RoomEventHandler(this, 1)), disposables);
        }
        // 监听重新进入房间事件
        if (service != null && service.reconnectLantaRenCallBack != null) {
            ApmUtils.addDisposable(
                    service.reconnectLantaRenCallBack.subscribe(new RoomEventHandler(this, 2)), disposables);
        }
        // 监听房间榜单变更事件
        if (service != null && service.roomRankingCallBack != null) {
            ApmUtils.addDisposable(
                    service.roomRankingCallBack.subscribe(new RoomEventHandler(this, 3)), disposables);
        }
    }

    /**
     * No subscription is disposed here; all four stay in the inherited disposables.
     */
    @Override public void release() {}
}
