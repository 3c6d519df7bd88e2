/*
 * Holds a ConstraintLayout root, a RecyclerView and a SmartRefreshLayout so a pull-to-refresh list
 * screen gets both views typed.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding6 implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding6(ConstraintLayout root, RecyclerView list, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Returns the stored root rather than the refresh layout.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
