/*
 * Only seat types whose fragment class is CPMicSeatLayoutFragment can take effect here. Such a
 * type replaces the RecyclerView's layout manager, and only when it differs from the current type.
 */
package com.lantaren.ui.fragment.cp

import com.lantaren.bean.SeatsType
import com.lantaren.ui.fragment.LantaRenMicFragment
import app.lantaren.binding.LantaRenMicBinding

/**
 * CP模式下的麦位Fragment
 * 只允许切换到使用CPMicSeatLayoutFragment的布局模式
 */
class CPMicSeatFragment : LantaRenMicFragment() {

    /**
     * 重写布局切换逻辑，强制使用CP模式
     */
    override fun applySeatsType(type: String?) {
        // 即使调用此方法，也保持CP模式布局
        val seatType = SeatsType.fromCode(type ?: "")
        // A null type is looked up as an empty code. An unknown code or a non-CP type leaves both
        // currentSeatsType and the layout manager unchanged.
        if (seatType != null && CPMicSeatLayoutFragment::class.java == seatType.fragmentClass) {
            // 只有当目标类型是CPMicSeatLayoutFragment时才切换
            if (currentSeatsType != seatType) {
                currentSeatsType = seatType
                
                // 更新布局管理器
                val layoutManager = seatType.layoutManagerFactory.invoke(requireContext())
                (binding as LantaRenMicBinding).recyclerView.layoutManager = layoutManager
            }
        }
        // 如果不是CP模式，忽略切换请求
    }
}
