/*
 * Handles child clicks in a SelectMicAdapter list. Only a tap on tv_mic_position for a seat with
 * no user counts; it selects that row and passes mic, position and the item on. i chooses the
 * receiver: 1 means listener is a three-argument function, and any other value means it is a
 * MicSeatPagerAdapter whose onPageAction runs if it is set.
 */
package com.lantaren.ui.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.lantaren.ui.adapter.SelectMicAdapter

class MicPositionClickListener(
    private val micAdapter: SelectMicAdapter,
    private val mic: Int,
    private val listener: Any?,
    val i: Int
) : BaseQuickAdapter.OnItemViewClickListener {
    override fun onMemberChildClick(position: Int, view: View) {
        when(i){
            1 -> {
                if (view.id == R.id.tv_mic_position) {
                    val item = micAdapter.getItem(position)
                    // A null item also gives a null user, so it is treated as an empty seat and
                    // passed on as null.
                    val userInfo = item?.micInfo?.user
                    if (userInfo == null) {
                        micAdapter.setSelectedPosition(position, mic == 1)
                        (listener as (Int, Int, Any?) -> Unit).invoke(mic, position,micAdapter. getItem(position))
                    }
                }
            }
            else -> {
                if (view.id == R.id.tv_mic_position) {
                    val item = micAdapter.getItem(position)
                    val userInfo = item?.micInfo?.user
                    if (userInfo == null) {
                        // The cast throws ClassCastException if listener is not a
                        // MicSeatPagerAdapter.
                        micAdapter.setSelectedPosition(position, mic == 1)
                        (listener as MicSeatPagerAdapter).onPageAction?.invoke(
                            mic,
                            position,
                            micAdapter.getItem(position)
                        )
                    }
                }
            }
        }


    }
}
