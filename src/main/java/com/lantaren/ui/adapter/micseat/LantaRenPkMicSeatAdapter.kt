/*
 * Binds mic seats for a PK room. The adapter picks a seat type from the seat position and leaves
 * all view work to PkMicSeatViewHolder, including partial updates through bindPayloads.
 */
package com.lantaren.ui.adapter.micseat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.ui.adapter.mic_holder.PkMicSeatType
import com.lantaren.ui.adapter.mic_holder.PkMicSeatViewHolder
import app.lantaren.binding.LantaRenMicItemBinding

class LantaRenPkMicSeatAdapter : BaseQuickAdapter<LantaRenInfoBean.MicInfo?, PkMicSeatViewHolder>(-1) {
    /**
     * Inflates its own layout, because the base adapter is given -1 as the layout id.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PkMicSeatViewHolder {
        return PkMicSeatViewHolder(LantaRenMicItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.lantaren_item_pk_mic_seat, parent,
                false)))
    }

    /**
     * Positions 1 to 4 map to Red and 5 to 8 map to Blue. Any other value, including 0, a null
     * position or a null item, binds as Host. For example, position 5 gives Blue and position 9
     * gives Host.
     */
    override fun convert(helper: PkMicSeatViewHolder, item: LantaRenInfoBean.MicInfo?) {
        when (item?.micSeatPosition) {
            in 1..4 -> helper.bindSeat(item, PkMicSeatType.Red)
            in 5..8 -> helper.bindSeat(item, PkMicSeatType.Blue)
            else -> helper.bindSeat(item, PkMicSeatType.Host)
        }
    }

    override fun convert(helper: PkMicSeatViewHolder, item: LantaRenInfoBean.MicInfo?, payloads: List<Any>) {
        helper.bindPayloads(item, payloads)
    }
}
