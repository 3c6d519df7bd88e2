/*
 * When launched, passes the room id and password (empty by default) with the activity's fragment
 * manager to the room state check.
 */
package com.example.common.utils.launch

import androidx.fragment.app.FragmentActivity
import com.example.common.utils.EnterLantaRenUtils

/**
 * 处理进入语聊房逻辑
 */
class EnterLantaRenTask(private val roomId: String, private val password: String = "") : LaunchTask() {

    override fun onLaunch(activity: FragmentActivity) {
        EnterLantaRenUtils.checkLantaRenState(activity.supportFragmentManager, roomId, password)
    }
}
