/*
 * Holds two SmartRefreshLayouts and a RecyclerView. getRoot returns refreshLayout, so that layout
 * is the one a host attaches.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshPairBinding implements ViewBinding {
    public final SmartRefreshLayout refreshLayout;
    public final SmartRefreshLayout loadMoreLayout;
    public final RecyclerView listView;

    /**
     * The list comes first here though it is declared last. The two refresh layouts share a type,
     * so their order decides which one getRoot returns.
     */
    public RefreshPairBinding(RecyclerView listView, SmartRefreshLayout refreshLayout, SmartRefreshLayout loadMoreLayout) {
        this.refreshLayout = refreshLayout;
        this.loadMoreLayout = loadMoreLayout;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return refreshLayout ;
    }
}
