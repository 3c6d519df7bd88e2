/*
 * Swaps the mode list whenever another category radio button is checked.
 */
package com.lantaren.ui.activity

import android.widget.RadioGroup
import com.net.retrofit.bean.MicModeWithGroupBean

class RoomModeCheckedListener(
    val activity: RoomModeSetActivity,
    val categoryMap: Map<Int, List<MicModeWithGroupBean.MicMode>>,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The checked button id is the map key; an unmapped id shows an empty list.
        activity.adapter.setNewData(categoryMap[checkedId] ?: emptyList())
    }
}
