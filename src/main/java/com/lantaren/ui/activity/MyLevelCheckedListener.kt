/*
 * Switches the level screen between the wealth and charm tabs. Each check first applies the
 * matching theme. It then shows level info the view model already holds, or loads it by its type
 * string when that value is still null.
 */
package com.lantaren.ui.activity

import android.widget.RadioGroup
import com.emicaluclator.loancalculations.R

class MyLevelCheckedListener(
    private val activity: LantaRenMyLevelActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_voice_room_my_level_wealth -> {
                activity.applyTheme(false)
                // Cached info is reused on tab switches, so a request is sent only until the first
                // result arrives.
                if (activity.viewModel.wealthLevelInfo.value == null) {
                    activity.viewModel.loadLevelInfo("WEALTH")
                } else {
                    activity.viewModel.wealthLevelInfo.value?.let { data ->
                        activity.updateLevelInfo(data)
                    }
                }
            }
            R.id.rb_voice_room_my_level_charm -> {
                activity.applyTheme(true)
                if (activity.viewModel.charmLevelInfo.value == null) {
                    // Only the charm path calls onEnabledChanged(true) before loading. The wealth
                    // path loads without it.
                    activity.onEnabledChanged(true)
                    activity.viewModel.loadLevelInfo("CHARM")
                } else {
                    activity.viewModel.charmLevelInfo.value?.let { data ->
                        activity.updateLevelInfo(data)
                    }
                }
            }
        }
    }
}
