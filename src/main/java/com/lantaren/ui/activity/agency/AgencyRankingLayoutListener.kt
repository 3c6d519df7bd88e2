/*
 * Reacts to layout changes on the ranking screen, with the action chosen by type. Type 0 keeps the
 * footer icon's top margin equal to the watched view's top. Type 1 keeps the list at least a
 * minimum height tall. Both then refresh the background scroll. Any other type only redraws the
 * tab text gradient. Setting layoutParams causes another layout pass, so each branch writes only
 * when the value actually differs.
 */
package com.lantaren.ui.activity.agency

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.RoomHomeBinding
import com.emicaluclator.loancalculations.R

class AgencyRankingLayoutListener(
    private val activity: AgencyRankingActivity,
    private val type: Int
): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (type) {
            0 -> {
                with (activity) {
                    val params = (mBinding as RoomHomeBinding).footerIcon.layoutParams as ConstraintLayout.LayoutParams
                    // Only reapply the params when the margin really changes, to avoid a layout loop
                    if (params.topMargin != top) {
                        // top is the watched view's top edge in its parent. Copying it makes the
                        // footer icon follow that view as it moves.
                        params.topMargin = top
                        (mBinding as RoomHomeBinding).footerIcon.layoutParams = params
                    }
                    updateBackgroundScroll()
                }
            }
            1 -> {
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop
                // Only a change in height leads to resizing. A view that moves but keeps its
                // height skips this block.
                if (newHeight != oldHeight) {
                    val listMinHeight = activity.resources.getDimensionPixelSize(R.dimen.sw_96dp)
                    // The height is floored at the sw_96dp resource. For example, if that resource
                    // resolves to 96px, a 50px view gives the list 96, while a 300px view gives
                    // 300.
                    val targetMinHeight = if (newHeight < listMinHeight) listMinHeight else newHeight
                    if ((activity.mBinding as RoomHomeBinding).listView.layoutParams.height != targetMinHeight) {
                        val layoutParams = (activity.mBinding as RoomHomeBinding).listView.layoutParams
                        layoutParams.height = targetMinHeight
                        (activity.mBinding as RoomHomeBinding).listView.layoutParams = layoutParams
                    }
                }
                // This runs on every type 1 callback, even when the height did not change.
                activity.updateBackgroundScroll()
            }
            else -> {
                activity.updateTabTextGradient()
            }
        }
    }
}
