/*
 * Routes CP messages into CpProposeService, and each instance handles one payload type chosen by
 * branch. The handler stores or forwards the data to the service's callbacks, and some branches
 * filter first by the logged-in user's id. The casts are non-null, so a null payload or a payload
 * of another type throws.
 */
package com.lantaren.services

import com.example.module_net.response.UserBean
import com.lantaren.bean.msgattachments.CPProposeInviteAttachment
import io.reactivex.functions.Consumer
import kotlin.reflect.AppHelpers
import velrera.CpLevelUpgradeEvent
import velrera.CpProposeResultEvent
import velrera.RoomCpRelationChangeMessage

// One consumer class for several CP messages; branch selects the message handled.
class CpEventHandler(
    val outer: CpProposeService,
    val branch: Int,
) : Consumer<Any?> {

    override fun accept(payload: Any?) {
        when (branch) {
            0 -> {
                val attachment = payload as CPProposeInviteAttachment
                val bean = attachment.data
                if (bean != null) {
                    // Only invites aimed at the current user are kept. With no user loaded, the
                    // right side is null and only a null beInUid passes.
                    if (bean.beInUid == UserBean.getUserBean()?.getId()) {
                        // The receive time is stamped before storing, so both the stored bean and
                        // the emitted bean carry it.
                        bean.receivedTimeStamp = System.currentTimeMillis()
                        outer.proposeInvite = bean
                        outer.proposeCallBack.emit(bean)
                    }
                }
            }

            1 -> {
                val event = payload as CpProposeResultEvent
                val data = event.data
                if (data != null) {
                    val result = data.result
                    // Results other than AGREE or REFUSE are silently ignored.
                    if (result == "AGREE") {
                        outer.inviteCallBack.emit(data)
                    } else if (result == "REFUSE") {
                        if (data.inUid == UserBean.getUserBean()?.getId()) {
                            AppHelpers.showToast(data.resultMessage)
                        }
                    }
                }
            }

            2 -> {
                val event = payload as CpLevelUpgradeEvent
                event.data?.let { outer.responseCallBack.emit(it) }
            }

            else -> {
                val event = payload as RoomCpRelationChangeMessage
                // A missing list becomes empty, so the cached groups are cleared rather than left
                // stale.
                val relations = event.data?.roomCpGroupList ?: emptyList()
                outer.roomInfo?.roomCpGroupList = relations
                outer.cpGroupsCallBack.emit(relations)
            }
        }
    }
}
