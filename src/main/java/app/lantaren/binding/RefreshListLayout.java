/*
 * Holds a RecyclerView and the SmartRefreshLayout around it under a ConstraintLayout root,
 * exposing both as final fields for the caller to configure.
 */
package app.lantaren.binding;

public final class RefreshListLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    /**
     * No refresh or load listener is attached here, so pull gestures have no effect until the
     * caller registers one.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    public RefreshListLayout(androidx.constraintlayout.widget.ConstraintLayout root, androidx.recyclerview.widget.RecyclerView recyclerList, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }
}
