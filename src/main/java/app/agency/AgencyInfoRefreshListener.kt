/*
 * Refresh and load-more listener bound to a target view, with an id defaulting to 300, a tag
 * string and an alpha starting at 1.0. Its state-change, refresh and load-more overrides have
 * empty bodies, so none of them acts on the view.
 */
package app.agency

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import android.annotation.SuppressLint
import android.view.View
import com.scwang.smart.refresh.layout.constant.RefreshState

class AgencyInfoRefreshListener(val targetView: View, val listenerId: Long = 300) :
    SimpleMultiListener() {
    private val listenerTag = "AgencyInfoSimpleMultiPurposeListener"

    private var alpha = 1.0f
    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

}
