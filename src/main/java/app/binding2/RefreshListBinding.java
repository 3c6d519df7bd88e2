/*
 * Binds a layout rooted in a LinearLayout rather than a ConstraintLayout, with a nested
 * TitleBarBinding, a RecyclerView and a SmartRefreshLayout. getRoot still returns the root as a
 * plain View.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

public final class RefreshListBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final TitleBarBinding titleBar;

    public final SmartRefreshLayout refreshLayout;


    /**
     * The third argument is stored as recyclerView, and the order is root, title bar, list,
     * refresh layout.
     */
    public RefreshListBinding(final LinearLayout rootView,final TitleBarBinding titleBar,final RecyclerView resyclerView,final SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = resyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
