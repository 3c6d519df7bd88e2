/*
 * Holds a divider View, two inner ConstraintLayouts, a FrameLayout, a TextView, a RecyclerView and
 * a SmartRefreshLayout under a ConstraintLayout root. The class stores references only, so wiring
 * refresh callbacks or toggling visibility is done by the code that uses it.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshFeedBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View divider;

    public final ConstraintLayout headerContainer;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final FrameLayout emptyContainer;

    public final TextView emptyText;

    public final ConstraintLayout contentContainer;

    /**
     * headerContainer and contentContainer are both ConstraintLayouts, passed third and fourth, so
     * swapping them compiles but binds each field to the other view. The list comes before the
     * refresh layout, and the TextView is last.
     */
    public RefreshFeedBinding(
            final ConstraintLayout rootView,
            final View divider,
            final ConstraintLayout headerContainer,
            final ConstraintLayout contentContainer,
            final FrameLayout emptyContainer,
            final RecyclerView recyclerView,
            final SmartRefreshLayout refreshLayout,
            final TextView emptyText) {
        this.rootView = rootView;
        this.divider = divider;
        this.headerContainer = headerContainer;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.contentContainer = contentContainer;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }


}
