/*
 * Binds a layout that holds a RecyclerView and a SmartRefreshLayout pull-to-refresh container
 * under a ConstraintLayout root. The static inflate method builds the view tree, looks up both
 * children by ID and passes them with the root to the constructor. The constructor does no null
 * checks of its own. getRoot hands back that same root so it can be attached to a parent.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgencyReviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;

    public AgencyReviewBinding(
            ConstraintLayout root,
            RecyclerView list,
            SmartRefreshLayout refreshLayout
    ) {
        this.root = root;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    public static AgencyReviewBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and with attachToRoot false, so the caller must
        // add getRoot() to a container itself.
        View view = inflater.inflate(R.layout.lantaren_fragment_base_agency_review, null, false);
        int id = R.id.rv_voice_room_agency_review;
        // id is reassigned before each lookup so the exception below names whichever view was
        // missing first: the list if it is absent, otherwise the refresh layout.
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list != null) {
            id = R.id.srl_voice_room_agency_review;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout != null) {
                // The cast throws ClassCastException if the inflated layout's top element is not a
                // ConstraintLayout.
                return new AgencyReviewBinding((ConstraintLayout) view, list, refreshLayout);
            }
        }
        // id holds the first child view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
