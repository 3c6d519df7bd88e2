/*
 * Binds a list-with-details screen: a RecyclerView inside a SmartRefreshLayout, four TextViews and
 * four plain divider Views under a ConstraintLayout root. Every field is a public final reference
 * set once by the constructor, and getRoot returns the root. No adapter, listener or text is set
 * here, so the caller configures all behaviour.
 */
package app.lantaren.binding;

public final class RefreshDetailLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.view.View topDivider;
    public final android.view.View bottomDivider;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    /**
     * Holds the refresh container around recyclerList; both are kept so callers can end a refresh
     * on one and update items on the other.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView actionText;
    public final android.view.View sideDivider;
    public final android.view.View footerDivider;

    /**
     * Eight parameters share just two types, four Views (top, bottom, side, footer dividers) and
     * four TextViews (title, subtitle, price, action), so each group must be passed in its
     * declared order; for example, swapping priceText and actionText would put the price in the
     * action label.
     */
    public RefreshDetailLayout(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View topDivider, android.view.View bottomDivider, androidx.recyclerview.widget.RecyclerView recyclerList, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView priceText, android.widget.TextView actionText, android.view.View sideDivider, android.view.View footerDivider) {
        this.root = root;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.actionText = actionText;
        this.sideDivider = sideDivider;
        this.footerDivider = footerDivider;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
