/*
 * Holds the views of a screen that pairs a TitleBarBinding toolbar with a pull-to-refresh
 * RecyclerView under a ConstraintLayout root; all four parts are supplied by the caller.
 */
package talnebex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 普通RecycleView加一个TitleBar
 */
public final class PagedListBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * A nested binding for the title bar, not a View, so its own views are reached through it.
     */
    public final TitleBarBinding toolbar;

    /**
     * Assigns each argument to the matching field without validation.
     */
    public PagedListBinding(ConstraintLayout rootView,
                            RecyclerView recyclerView,
                            SmartRefreshLayout refreshLayout,
                            TitleBarBinding toolbar) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
