/*
 * Handles taps in three single-choice lists on the debut screen, and type picks the list: 0 for
 * mic types, 1 for mic modes, anything else for backgrounds. Each branch returns early when the
 * tapped row is already checked. Otherwise it clears isCheckout on every row, checks the tapped
 * row and redraws the adapter. Picking a mic type also resets that type's micModeList so its first
 * mode is checked, loads that list into the mic list adapter and asks the view model for tags for
 * the type.
 */
package com.lantaren.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class LantaRenChooseItemListener(
    private val activity: LantaRenDebutActivity,
    private val type: Int
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (type) {
            0 -> {
                val lantaRenChooseMicTypeAdapter = activity.lantaRenChooseMicTypeAdapter
                var hasSelected = false//是否已被选中
                // The loop matches only index == position, so it just tests whether the tapped row
                // is checked; a repeat tap changes nothing and sends no tag request.
                lantaRenChooseMicTypeAdapter.data.forEachIndexed { index, bean ->
                    if (bean.isCheckout == true && index == position) {
                        //点击的位置已被选中，无需更新
                        hasSelected = true
                    }
                }
                if (hasSelected) {
                    return
                }
                lantaRenChooseMicTypeAdapter.data.forEach { bean ->
                    bean.isCheckout = false
                }
                // BaseQuickAdapter.getItem returns null for an out-of-range position, which leaves
                // every row unchecked after the clear above.
                lantaRenChooseMicTypeAdapter.getItem(position)?.isCheckout = true
                lantaRenChooseMicTypeAdapter.notifyDataSetChanged()
                val item = lantaRenChooseMicTypeAdapter.getItem(position)
                val mode = item?.micModeList
                // Modes are reset on every type change, so coming back to a type always starts at
                // its first mode, e.g. a third mode chosen earlier reverts to the first.
                mode?.forEach {
                    it.isCheckout = false
                }
                // An empty or null micModeList leaves no mode checked.
                mode?.firstOrNull()?.isCheckout = true
                activity.lantaRenChooseMicListAdapter.setNewData(mode)
                activity.viewModel.getLantaRenTags(lantaRenChooseMicTypeAdapter.getItem(position)?.type)

            }
            1 -> {
                val lantaRenChooseMicListAdapter = activity.lantaRenChooseMicListAdapter
                var hasSelected = false//是否已被选中
                lantaRenChooseMicListAdapter.data.forEachIndexed { index, micMode ->
                    if (micMode.isCheckout == true && index == position) {
                        //点击的位置已被选中，无需更新
                        hasSelected = true
                    }
                }
                if (hasSelected) {
                    return
                }
                lantaRenChooseMicListAdapter.data.forEach { micMode ->
                    micMode.isCheckout = false
                }
                // Only mic mode flags change here; the mic type selection and tags stay as they
                // are.
                lantaRenChooseMicListAdapter.getItem(position)?.isCheckout = true
                lantaRenChooseMicListAdapter.notifyDataSetChanged()
            }
            else -> {
                val lantaRenChooseBackgroundAdapter = activity.lantaRenChooseBackgroundAdapter
                var hasSelected = false//是否已被选中
                lantaRenChooseBackgroundAdapter.data.forEachIndexed { index, background ->
                    if (background.isCheckout == true && index == position) {
                        //点击的位置已被选中，无需更新
                        hasSelected = true
                    }
                }
                if (hasSelected) {
                    return
                }
                lantaRenChooseBackgroundAdapter.data.forEach { background ->
                    background.isCheckout = false
                }
                lantaRenChooseBackgroundAdapter.getItem(position)?.isCheckout = true
                lantaRenChooseBackgroundAdapter.notifyDataSetChanged()
            }
        }
    }
}
