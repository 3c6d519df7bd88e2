package com.selrevik.module_main.ui.fragment.taskcenter

import android.view.View
import com.net.retrofit.bean.UserTaskItem
class DailyTaskClickListener(
    val fragment: DailyTaskFragment,
    val item: UserTaskItem,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Position 0 carries the task out, as the list's go button does; every other position
        // goes straight to claiming its reward. Both use pointsText as their target view.
        when (position) {
            0 -> {
                val textView = fragment.mBinding.pointsText
                fragment.executeTask(item, textView)
            }

            else -> {
                fragment.claimTaskReward(item, fragment.mBinding.pointsText)
            }
        }
    }
}
