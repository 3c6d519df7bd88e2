package com.lantaren.ui.viewmodel

import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.RoomOnlineMemberBean

/**
 * [consumer.MsgConsumer] adapter for [RoomInfoViewModel]'s service
 * subscriptions; [branch] selects the LiveData that receives the value.
 */
internal class RoomStateForwarder(
    private val viewModel: com.lantaren.ui.viewmodel.RoomInfoViewModel,
    private val branch: Int,
) : io.reactivex.functions.Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Branches 0–2 match the numbers used in RoomInfoViewModel.onBind; branch 3 and any other
        // number fall through to speakerLiveData.
        @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
        when (branch) {
            // A null from playResultSubject is posted as null, not false.
            0 -> viewModel.muteLiveData.setValue(value as Boolean?)
            1 -> viewModel.roomInfoLiveData.setValue(value as LantaRenInfoBean?)
            2 -> viewModel.musicLiveData.setValue(value as RoomOnlineMemberBean?)
            else -> viewModel.speakerLiveData.setValue(value as RoomOnlineMemberBean?)
        }
    }
}
