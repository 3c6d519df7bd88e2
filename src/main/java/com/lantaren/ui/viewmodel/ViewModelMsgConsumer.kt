/*
 * Sends one RxJava value to one of three ViewModel types, chosen by kind. Both owner and the
 * payload are cast to the types that kind expects, so a mismatch throws. Identity changes are
 * emitted in a coroutine. Mic lists recompute the exit ViewModel's seat index. Any other kind
 * replaces the volume map.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

/**
 * 按 `kind` 分发的 `Consumer<Any?>` 适配器：
 *  * 0 = 身份变更消息 → 在 LantaRenFuncViewModel 的 viewModelScope 中处理
 *  * 1 = 麦位列表 → 更新 ExitLantaRenViewModel 中当前用户所在的麦位下标
 *  * 其它 = 写入 LantaRenMicViewModel.userVolumes
 */
class ViewModelMsgConsumer(val owner: BoundServiceBase, val kind: Int) : Consumer<Any?> {
    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                val identityData = data as ChangeRoomUserIdentityAttachment.ChangeRoomUserIdentityData
                (owner as LantaRenFuncViewModel)
                    .viewModelScope.launch {
                        owner.userIdentityFlow.emit(identityData)
                    }
            }
            1 -> {
                val vm = owner as ExitLantaRenViewModel
                val list = data as List<LantaRenInfoBean.MicInfo>
                // 当前登录用户所在麦位的下标，不在麦上时为 -1
                val idx = list.indexOfFirst { it.user?.id == UserBean.getUserBean()?.getId() }
                // updateExitState runs only when the index changes, for example from -1 to 3. A
                // new list that leaves the user on the same seat does nothing.
                if (vm.micIndex != idx) {
                    vm.micIndex = idx
                    vm.updateExitState()
                }
            }
            else -> (owner as LantaRenMicViewModel)
                .userVolumes.setValue(data as HashMap<String, Float>)
        }
    }
}
