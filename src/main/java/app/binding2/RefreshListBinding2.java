/*
 * Holds a pull-to-refresh list screen: a LinearLayout root, a header ConstraintLayout, a
 * SmartRefreshLayout, a RecyclerView and an included layout kept as an EmptyViewBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.binding.EmptyViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 基础下拉刷新布局
 */
public final class RefreshListBinding2 implements ViewBinding {

    /**
     * Unlike the other bindings in this package, the root is a LinearLayout, so code that expects
     * a ConstraintLayout root cannot take it from here.
     */
    public final LinearLayout rootView;

    public final ConstraintLayout header;

    public final EmptyViewBinding includedLayout;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding2(
            LinearLayout rootView,
            ConstraintLayout header,
            EmptyViewBinding includedLayout,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.header = header;
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
