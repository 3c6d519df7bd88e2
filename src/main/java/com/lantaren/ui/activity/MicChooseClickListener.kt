/*
 * Handles taps in three single-choice lists of LantaRenRoomSetActivity, picked by type: mic groups
 * (0), mic modes (1) and backgrounds (any other value). Each branch returns at once if the tapped
 * row is already checked. Otherwise it clears isCheckout on every row, checks the tapped one,
 * writes the choice into activity.roomInfo, refreshes the adapter and then calls
 * updateConfirmButton. A group tap also replaces the mode list with that group's modes and reloads
 * the tags for the group's type.
 */
package com.lantaren.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.retrofit.bean.MicModeWithGroupBean

class MicChooseClickListener(
    val activity: LantaRenRoomSetActivity,
    val type: Int
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (type) {// 0分组 1按钮 2背景选择
            0 -> {
                val micTypeAdapter = activity.micTypeAdapter
                // This return leaves onItemClick itself, so roomInfo, the adapter and the confirm
                // button stay untouched.
                micTypeAdapter.data.forEachIndexed { index, any ->
                    if (any.isCheckout == true && index == position) {// 保持之前的选择，不取消也不选择
                        return
                    }
                }
                micTypeAdapter.data.forEach {
                    it.isCheckout = false
                }
                micTypeAdapter.getItem(position)?.isCheckout = true// 点击option 选中
                micTypeAdapter.notifyDataSetChanged()
                val micModeList: List<MicModeWithGroupBean.MicMode>? =
                    micTypeAdapter.getItem(position)?.micModeList
                // A new group resets its modes and checks the first one. If that group's mode
                // list is empty, nothing is checked.
                micModeList?.forEach { it.isCheckout = false }
                micModeList?.firstOrNull()?.isCheckout = true
                // micMode becomes null when the group has no modes, and nothing is written when
                // roomInfo is null.
                activity.roomInfo?.micMode = micModeList?.firstOrNull()?.mode// 麦位模式
                activity.micListAdapter.setNewData(micModeList)
                // Tags are reloaded for the group type; the new group's first tag is selected.
                activity.viewModel.getLantaRenTags(
                    micTypeAdapter.getItem(position)?.type,
                    selectCurrent = false
                )
                // This runs after roomInfo has been changed, so the button sees the new group and
                // mode.
                activity.updateConfirmButton()
            }
            1 -> {
                val micListAdapter = activity.micListAdapter
                micListAdapter.data.forEachIndexed { index, any ->
                    if (any.isCheckout == true && index == position) {// 保持之前的选择，不取消也不选择
                        return
                    }
                }
                micListAdapter.data.forEach {
                    it.isCheckout = false
                }
                // Only micMode changes here, and the group choice stays as it was.
                activity.roomInfo?.micMode =
                    micListAdapter.getItem(position)?.mode
                micListAdapter.getItem(position)?.isCheckout = true
                micListAdapter.notifyDataSetChanged()
                activity.updateConfirmButton()
            }
            else -> {
                val backgroundAdapter = activity.backgroundAdapter
                backgroundAdapter.data.forEachIndexed { index, any ->
                    if (any.isCheckout == true && index == position) {// 保持之前的选择，不取消也不选择
                        return
                    }
                }
                backgroundAdapter.data.forEach {
                    it.isCheckout = false
                }
                // bgId takes the tapped background's id, and the mic choices are left as they are.
                activity.roomInfo?.bgId =
                    backgroundAdapter.getItem(position)?.id
                backgroundAdapter.getItem(position)?.isCheckout =
                    true
                backgroundAdapter.notifyDataSetChanged()
                activity.updateConfirmButton()
            }
        }
    }


}
