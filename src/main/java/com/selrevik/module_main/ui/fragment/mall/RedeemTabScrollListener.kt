/*
 * When the paged list stops scrolling, finds the item the fragment's snap helper settled on. It
 * then writes that position into the view model's mallType and goodsType and into the tab
 * adapter's selection.
 */
package com.selrevik.module_main.ui.fragment.mall

import androidx.recyclerview.widget.RecyclerView
import app.binding2.HomeTabsBinding

/**
 * 这里是监听RecyclerView滚动状态的Listener
 * 当滚动状态变为空闲时，找到当前位置的视图，并更新selectedPosition
 */
class RedeemTabScrollListener(private val fragment: RedeemTabFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = (fragment.binding as HomeTabsBinding).recyclerView.layoutManager
            // This stays -1 when there is no layout manager or no snapped view, and then nothing
            // is updated.
            var currentPosition = -1

            if (layoutManager != null) {
                val snapHelper = fragment.mPageSnapHelper
                val snapView = snapHelper.findSnapView(layoutManager)
                if (snapView != null) {
                    currentPosition = layoutManager.getPosition(snapView)

                }
            }

            if (currentPosition != -1) {
                fragment.viewModel.mallType.value = currentPosition // 更新 ViewModel 中的 mallType

                val tabList = fragment.goodsTypes
                // The goods type wraps around the tab list, so position 7 with 3 tabs gives tab 1,
                // while the tab adapter receives the unwrapped position.
                val tabIndex = currentPosition % tabList.size
                fragment.tabAdapter.selectedPosition.value = currentPosition
                fragment.tabAdapter.notifyDataSetChanged()
                fragment.viewModel.goodsType.value = tabList[tabIndex]
            }
        }
    }

}
