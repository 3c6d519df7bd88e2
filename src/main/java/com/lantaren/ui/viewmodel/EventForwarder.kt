/*
 * Routes each value a RoomEventViewModel subscription emits to one of that view model's five
 * LiveData, chosen by the branch number fixed at construction. Values are cast to the target's
 * element type, so a null is posted as null and a value of another type throws ClassCastException;
 * every branch from 4 upward lands on luckyBagLiveData.
 */
package com.lantaren.ui.viewmodel

import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment

/**
 * [consumer.MsgConsumer] adapter for [RoomEventViewModel]'s service
 * subscriptions; [branch] selects the LiveData that receives the value.
 */
internal class EventForwarder(
    private val viewModel: com.lantaren.ui.viewmodel.RoomEventViewModel,
    private val branch: Int,
) : io.reactivex.functions.Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
        when (branch) {
            0 -> viewModel.levelUpGradeLiveData.setValue(
                value as LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg?,
            )
            1 -> viewModel.giftLiveData.setValue(value as velrera.BaseAttachment<*>?)
            // Branch 2 carries CpProposeResultEvent data and branch 3 CpLevelUpgradeEvent data.
            2 -> viewModel.barrageLiveData.setValue(value as velrera.CpProposeResultEvent.Data?)
            3 -> viewModel.jackpotLiveData.setValue(value as velrera.CpLevelUpgradeEvent.Data?)
            else -> viewModel.luckyBagLiveData.setValue(value as velrera.UserBannerMessage.Data?)
        }
    }
}
