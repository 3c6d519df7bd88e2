package com.lantaren.ui.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * When the activity's level strip stops scrolling, selects the level it came to rest on, so the
 * prizes and progress below follow the strip.
 */
class ActScrollListener(private val fragment: LantaRenActDialogFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (position >= 0) {
            fragment.actViewModel.selectItem(position, false)
        }
    }
}
