/*
 * Handles taps in the withdraw method screen's lists. Type 0 opens an edit dialog prefilled with
 * the tapped row's name and value. On confirm it stores the trimmed text, rebuilds the rows from
 * the activity's state and rechecks the submit button. Any other type selects a way by position
 * and rechecks the submit button.
 */
package com.lantaren.ui.activity.agency

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantaren.ui.dialog.agency.AgencyCommonEditDialog

class AgencyWithdrawItemListener(
    private val activity: AgencyWithdrawMethodActivity,
    private val type: Int
): BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(activity) {
            when (type) {
                0 -> {
                    val info = infoAdapter.data[position]
                    val title = info.name.toString()
                    val initialText = info.value.toString()
                    val dialog = AgencyCommonEditDialog()
                    dialog.title = title
                    dialog.initialText = initialText
                    // Only rows 0 and 1 store the text. A confirmed edit on any other row saves
                    // nothing but still rebuilds the list and rechecks submit.
                    dialog.onConfirm = {
                        val newValue = it.trim()
                        when (position) {
                            0 -> nameOrAccount = newValue
                            1 -> accountNumber = newValue
                        }
                        infoAdapter.setList(infoAdapter.getDisplayInformation(this))
                        updateSubmitEnabled()
                    }
                    // The dialog is shown under a fixed tag on the activity's fragment manager.
                    dialog.show(supportFragmentManager, "AgencyCommonEditDialog")
                }

                else -> {
                    // selectWay runs before updateSubmitEnabled, so the check sees the new
                    // selection.
                    selectWay(position)
                    updateSubmitEnabled()
                }
            }
        }
    }
}
