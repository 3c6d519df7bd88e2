/*
 * Holds the user list screen's views: the LinearLayout root, an empty-state layout, the binding of
 * the included title bar, and the list inside its refresh layout. getRoot returns the root typed
 * as LinearLayout.
 */
package binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.TitleBarBinding;

/**
 * Binding of module_mine_activity_user_list (UserListActivity): the title bar, the empty view and
 * the refreshable user list.
 */
public final class ModuleMineActivityUserListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout emptyView;
    /**
     * This is a whole nested binding rather than a view, so the title bar's own views are reached
     * through this object's fields instead of through this class.
     */
    public final TitleBarBinding includedLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * There are no null annotations here. All five references are stored exactly as passed, and a
     * null only surfaces when that field is used.
     */
    public ModuleMineActivityUserListBinding(LinearLayout rootView, ConstraintLayout emptyView,
                                             TitleBarBinding includedLayout, RecyclerView recyclerView,
                                             SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
