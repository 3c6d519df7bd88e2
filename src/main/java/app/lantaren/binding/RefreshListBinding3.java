/*
 * Holds a LinearLayout root with a SmartRefreshLayout and a RecyclerView list. The constructor
 * stores the three views unchecked, and getRoot returns the root, so list and refreshLayout are
 * reached only through their public fields.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding3 implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding3(LinearLayout root, RecyclerView list, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
