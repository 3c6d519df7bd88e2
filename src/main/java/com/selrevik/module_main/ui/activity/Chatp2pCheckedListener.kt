/*
 * Switches the p2p chat input between text entry and the record view when the switch changes, and
 * schedules a TaskRunnable on the main looper when the switch is checked.
 */
package com.selrevik.module_main.ui.activity

import android.os.Handler
import android.os.Looper
import android.widget.CompoundButton
import com.example.common.utils.TaskRunnable
import com.example.common.utils.ViewUtils.setGone

class Chatp2pCheckedListener(private val activity: Chatp2pActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The text input and send button get !isChecked, while recordView gets isChecked, so the
        // two groups always receive opposite flags.
        activity.mBinding.inputEdit.setGone(!isChecked)
        activity.mBinding.ivSendText.setGone(!isChecked)
        activity.mBinding.recordView.setGone(isChecked)
        if (isChecked) {
            val taskRunnable = TaskRunnable(
                2,
                activity.baseContext,
                activity.mBinding.ivSendMode
            )
            Handler(Looper.getMainLooper()).post(taskRunnable)
        }
    }

}
