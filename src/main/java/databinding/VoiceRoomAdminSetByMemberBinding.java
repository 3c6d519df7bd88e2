/*
 * Inflates voice_room_admin_set_by_member and binds its RecyclerView and SmartRefreshLayout under
 * a ConstraintLayout root. inflate creates the views and passes them to bind. bind finds each
 * child by id in turn and either returns a binding or throws, naming the first child it could not
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VoiceRoomAdminSetByMemberBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerList;
    public final SmartRefreshLayout refreshLayout;

    public VoiceRoomAdminSetByMemberBinding(ConstraintLayout rootView, RecyclerView recyclerList, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceRoomAdminSetByMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceRoomAdminSetByMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. addView runs
        // before bind, so a layout that lacks a child is already in the parent when bind throws.
        View root = inflater.inflate(R.layout.voice_room_admin_set_by_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceRoomAdminSetByMemberBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookups run in this order and stop at the first null, so when both children are
            // absent the error names recycler_list, not refresh_layout.
            id = R.id.recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout. A
            // lookup above can also throw ClassCastException when its id belongs to a view of
            // another type, because the generic result is cast on assignment.
            return new VoiceRoomAdminSetByMemberBinding((ConstraintLayout) rootView, recyclerList, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
