/*
 * Binds to the message service and keeps one LiveData holding the newest barrage. It first takes a
 * starting value from the service's recent-message buffer. It then subscribes two BarrageForwarder
 * instances, built with this ViewModel and the tags 0 and 1, to the message and gift streams.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import com.lantaren.bean.BarrageMsgBean
import com.lantaren.bean.msgattachments.BarrageTextAttachment
import com.lantaren.services.LantaRenMessageService
import com.lantaren.services.LantaRenService
import io.reactivex.rxkotlin.addTo

/**
 * 弹幕数据绑定 ViewModel。
 * 绑到 [LantaRenMessageService]，接收：
 *  1. 历史缓冲里的最新一条弹幕作为初始显示内容。
 *  2. [LantaRenMessageService.messageCallBack] 推送的回调。
 *  3. [LantaRenMessageService.giftCallBack] 推送的回调。
 *
 * UI 观察 [latestBarrage]。
 */
class BarrageViewModel : BoundServiceBase() {
    /** 最新一条弹幕内容 */
    val latestBarrage = MutableLiveData<BarrageMsgBean?>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        val svc = binder.getService(LantaRenMessageService::class.java)
        // Searches recentMessages from the end for the last BarrageTextAttachment and publishes
        // its data. If there is none, the value becomes null and any earlier barrage is cleared.
        // LiveData.setValue must run on the main thread.
        latestBarrage.setValue(svc.recentMessages
            .lastOrNull { it is BarrageTextAttachment }
            ?.let { (it as BarrageTextAttachment).data })

        // 订阅消息回调，订阅随 disposables 一起释放。
        svc.messageCallBack.subscribe(
            BarrageForwarder(this, 0)
        ).addTo(disposables)

        // 订阅礼物回调。
        svc.giftCallBack.subscribe(
            BarrageForwarder(this, 1)
        ).addTo(disposables)
    }

    override fun onUnbind() {}
}
