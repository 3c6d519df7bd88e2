/*
 * Collects a list, a ViewPager2 and several plain state views under one ConstraintLayout root, in
 * final fields set once by the constructor, with getRoot returning that root.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final View errorView;
    public final ViewPager2 pager;
    public final View loadingView;
    public final View emptyView;
    public final View tabIndicator;
    public final RecyclerView listView;

    /**
     * Four arguments are plain Views (tab indicator, empty, loading, error), so passing them in
     * the wrong order compiles and only the wrong view gets touched at runtime.
     */
    public PagerBinding(final ConstraintLayout rootLayout, final RecyclerView listView, final ViewPager2 pager, final View tabIndicator, final View emptyView, final View loadingView, final View errorView) {
        super();
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.pager = pager;
        this.tabIndicator = tabIndicator;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
