/*
 * Inflates the mall goods fragment layout and checks for its required list and refresh container.
 * The list is looked up first, then the refresh layout. If both are found, the binding is
 * returned. If either is missing, inflate throws with the missing view's resource name.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class MallGoodsFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public MallGoodsFragmentBinding(ConstraintLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout's top element must be a ConstraintLayout, or the cast in the return statement
     * throws ClassCastException.
     */
    public static MallGoodsFragmentBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot set to false, so the returned
        // root is detached. The caller must add getRoot() to its own container.
        View root = inflater.inflate(R.layout.module_mine_fragment_mall_goods, null, false);
        int id = R.id.recyclerview;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout != null) {
                return new MallGoodsFragmentBinding((ConstraintLayout) root, recyclerView, refreshLayout);
            }
        }

        // id holds the ID whose lookup returned null. For example, if the recycler view is found
        // but refresh_layout is not, the message names refresh_layout.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
