/*
 * Holds a list page made of a RecyclerView, a SmartRefreshLayout and a nested TitleBarBinding,
 * rooted at the ConstraintLayout that getRoot returns.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleBarBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding5 implements ViewBinding {
    /**
     * A binding object, not a View, so the title bar's own views are reached through it; it is
     * passed last to the constructor.
     */
    public final TitleBarBinding contentHolder;
    public final RecyclerView listView;
    public final ConstraintLayout rootLayout;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding5(ConstraintLayout rootLayout, RecyclerView listView, SmartRefreshLayout refreshLayout, TitleBarBinding contentHolder) {
        this.contentHolder = contentHolder;
        this.listView = listView;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
