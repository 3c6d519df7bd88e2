/*
 * Dispatches observed values by kind: 0 and 1 cast the value to Int for the two main-tab badges,
 * and any other kind ignores the value and calls updateRocket(null).
 */
package com.selrevik.module_login.ui.activity

import androidx.lifecycle.Observer
import com.lantaren.ui.fragment.lantarenFloating.LantaRenFloatingButtonFragment

// 按 kind 分派：0/1 更新主页 Tab 的未读角标，其余刷新语音房悬浮按钮。
class TabBadgeObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Throws if target is not a MainActivity, or if value is null or not an Int.
            0 -> (target as MainActivity).viewBinding().tabBar.setImUnreadCountBadge(value as Int)
            1 -> (target as MainActivity).viewBinding().tabBar.setMineUnreadCountBadge(value as Int)
            else -> (target as LantaRenFloatingButtonFragment)
                .updateRocket(null)
        }
    }
}
