package com.lantaren.ui.viewmodel

/**
 * [consumer.MsgConsumer] adapter for [BarrageViewModel]'s two subscriptions:
 * branch 0 posts the data of a barrage text attachment, any other branch
 * clears the latest barrage.
 */
internal class BarrageForwarder(
    private val viewModel: com.lantaren.ui.viewmodel.BarrageViewModel,
    private val branch: Int,
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
        when (branch) {
            // Attachments that are not barrage text, or that have no data, post nothing. Data of a
            // type other than BarrageMsgBean throws.
            0 -> (value as velrera.BaseAttachment<*>?)
                .let { it as? com.lantaren.bean.msgattachments.BarrageTextAttachment }
                ?.data
                ?.let { viewModel.latestBarrage.setValue(it as com.lantaren.bean.BarrageMsgBean) }
            else -> {
                (value as Unit)
                // Other branches expect a Unit signal and clear the last barrage.
                viewModel.latestBarrage.setValue(null)
            }
        }
    }
}
