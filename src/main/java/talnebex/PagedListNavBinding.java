/*
 * Holds the views of a screen with a ConstraintLayout root, a TitleBarBinding toolbar and a
 * pull-to-refresh RecyclerView; the caller supplies all of them and getRoot returns the root.
 */
package talnebex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PagedListNavBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * A nested binding, so the title bar's views are reached through its own fields.
     */
    public final TitleBarBinding toolbar;

    /**
     * Stores the four parts unchanged; none is checked for null.
     */
    public PagedListNavBinding(ConstraintLayout rootView,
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
