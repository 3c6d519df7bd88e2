package app.lantaren.binding;

public final class RefreshHeaderLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Held as a VoiceBackTitleBinding, not a View; header views are reached through it.
     */
    public final VoiceBackTitleBinding headerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Stores arguments unchecked; a null fails only when first used.
     */
    public RefreshHeaderLayout(androidx.constraintlayout.widget.ConstraintLayout root, VoiceBackTitleBinding headerView, androidx.recyclerview.widget.RecyclerView recyclerList, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.headerView = headerView;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
