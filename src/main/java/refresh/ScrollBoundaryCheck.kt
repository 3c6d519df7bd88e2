package refresh

import android.view.View
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider

/** A scroll boundary decider that only decides when pull-to-refresh may start; load-more never does. */
interface ScrollBoundaryCheck : ScrollBoundaryDecider {
    override fun canLoadMore(content: View): Boolean = false
}
