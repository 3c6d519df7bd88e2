/*
 * Bundles a root ConstraintLayout with a SmartRefreshLayout and a RecyclerView as final fields, so
 * callers can wire the refresh listener and the list adapter from one object. getRoot returns the
 * root, not the refresh layout.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Each argument has its own declared type, so misordered arguments fail to compile rather than
     * binding the wrong view.
     */
    public RefreshListHolder(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView itemList,
            @NonNull SmartRefreshLayout refreshLayout
    ) {
        this.root = root;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
