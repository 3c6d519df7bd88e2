/*
 * Binds a list screen with a RecyclerView inside a SmartRefreshLayout, plus a divider and three
 * TextViews, under a ConstraintLayout root. The class stores references only; refresh callbacks,
 * adapters and count text are all set by the caller through the public fields.
 */
package app.lantaren.binding;

public final class RefreshCountLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.view.View dividerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    /**
     * The pull-to-refresh container; its refresh and load callbacks are not registered here, so a
     * gesture does nothing until the caller adds them.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView countText;

    /**
     * titleText, subtitleText and countText are all TextViews, so their order matters and a swap
     * compiles silently.
     */
    public RefreshCountLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View dividerView, androidx.recyclerview.widget.RecyclerView recyclerList, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView countText) {
        this.root = root;
        this.dividerView = dividerView;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
