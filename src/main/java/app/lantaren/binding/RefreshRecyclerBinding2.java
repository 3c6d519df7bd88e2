/*
 * Holds a ConstraintLayout root with an icon, a RecyclerView list and a SmartRefreshLayout. The
 * constructor stores the views in the order given without null checks, and getRoot returns the
 * root so the caller can attach it.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Each parameter has a distinct type, so a misordered call fails to compile rather than
     * binding the wrong view.
     */
    public RefreshRecyclerBinding2(ConstraintLayout root, ImageView icon, RecyclerView list, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.icon = icon;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
