/*
 * Holds a RecyclerView root and two SmartRefreshLayout references for a home list screen; the
 * constructor takes three views and fills four fields.
 */
package databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ModuleMainFragmentHomeActivityBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final SmartRefreshLayout refreshLayout;
    public final SmartRefreshLayout layout;
    public final RecyclerView recyclerView;

    public ModuleMainFragmentHomeActivityBinding(RecyclerView rootView, SmartRefreshLayout refreshLayout, SmartRefreshLayout layout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.layout = layout;
        // recyclerView is not a separate argument: it points at the same RecyclerView object as
        // rootView, so both names reach one view.
        this.recyclerView = rootView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
