/*
 * Groups a ConstraintLayout root with a RecyclerView and a SmartRefreshLayout, so that callers can
 * drive a pull-to-refresh list through one object.
 */
package talnebex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ListRefreshBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;
    /**
     * Stores the three views as given; the caller is responsible for having found them in the same
     * view tree.
     */
    public ListRefreshBinding(ConstraintLayout rootView,
                              RecyclerView recyclerView,
                              SmartRefreshLayout refreshLayout) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
