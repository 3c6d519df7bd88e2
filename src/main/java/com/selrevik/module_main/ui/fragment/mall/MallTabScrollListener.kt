/*
 * Once the tab strip stops scrolling, this takes the adapter position of the view the snap helper
 * settles on and sends it to the fragment's view model and pager adapter. The raw position drives
 * the strip's selection, and position modulo goodsTypes.size picks the goods type.
 */
package com.selrevik.module_main.ui.fragment.mall

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PagerBinding

/**滑动监听 */
class MallTabScrollListener(val fragment:MallTabFragment) : RecyclerView.OnScrollListener(){
    @SuppressLint("NotifyDataSetChanged")
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = fragment.binding<PagerBinding>().listView.layoutManager ?: return
            val centerView = fragment.snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(centerView)
            if (position == RecyclerView.NO_POSITION) return
            fragment.viewModelDelegate.mallType.value = position
            // With eight types, position 1073741822 gives 1073741822 % 8 = 6.
            val realPosition = position % fragment.goodsTypes.size
            fragment.pagerAdapter.selectedPosition.value = position
            fragment.pagerAdapter.notifyDataSetChanged()
            fragment.viewModelDelegate.goodsType.value=fragment.goodsTypes[realPosition]
        }
    }
}
