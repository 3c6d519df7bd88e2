/*
 * Groups a FrameLayout root with a RecyclerView and a SmartRefreshLayout, so that a
 * pull-to-refresh list can be handled through one object whose getRoot returns the frame.
 */
package talnebex;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecyclerRefreshBinding implements ViewBinding {

    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;
    /**
     * Stores the three views as given; they are expected to come from the same view tree.
     */
    public RecyclerRefreshBinding(FrameLayout rootView,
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
