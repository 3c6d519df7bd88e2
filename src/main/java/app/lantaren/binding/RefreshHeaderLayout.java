/*
 * Builds a list screen binding either directly through the constructor or through inflate, which
 * inflates the layout and finds the title bar, list and refresh views by id. The title bar is
 * wrapped in its own nested binding, so callers reach its views through headerView. inflate fails
 * loudly with the resource name of the first view it could not find.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBindings;

public final class RefreshHeaderLayout implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * A nested binding for the title bar, not a View; its root is the title bar view found in the
     * inflated tree.
     */
    public final VoiceBackTitleBinding headerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    public RefreshHeaderLayout(androidx.constraintlayout.widget.ConstraintLayout root, VoiceBackTitleBinding headerView, androidx.recyclerview.widget.RecyclerView recyclerList, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.headerView = headerView;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final android.view.View getRoot() {
        return root;
    }

    /**
     * Inflates the room background list screen (lantaren_activity_room_background) with no
     * parent: the title bar, and the list inside its refresh layout.
     */
    public static RefreshHeaderLayout inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so layout params from the root tag are
        // not applied until the caller attaches the view.
        android.view.View rootView = inflater.inflate(com.emicaluclator.loancalculations.R.layout.lantaren_activity_room_background, null, false);
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // view that was not found, which the error message below reports.
        int id = com.emicaluclator.loancalculations.R.id.title_bar;
        android.view.View titleBar = ViewBindings.findChildViewById(rootView, id);
        // Views are checked in a fixed order, title bar then list then refresh layout; if both the
        // title bar and the list are missing, only the title bar is reported, because the nested
        // checks stop at the first null.
        if (titleBar != null) {
            id = com.emicaluclator.loancalculations.R.id.rv_list;
            androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = com.emicaluclator.loancalculations.R.id.srl;
                com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; if it is not, this
                    // throws ClassCastException, not the missing-view error.
                    return new RefreshHeaderLayout((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                            VoiceBackTitleBinding.bind(titleBar), list, refreshLayout);
                }
            }
        }
        // Reached only when one of the three lookups returned null; for example, with the title
        // bar and list found but the refresh layout missing, id equals the refresh layout's id and
        // its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
