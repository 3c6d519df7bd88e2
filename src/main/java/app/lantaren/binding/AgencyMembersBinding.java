/*
 * Binds an agency-members layout: inflate builds it detached, finds the title include, the list
 * and the refresh container by id in that order, wraps the include in a VoiceDialogBinding, and
 * returns a binding built from the found views.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import talnebex.VoiceDialogBinding;
import androidx.viewbinding.ViewBindings;

public final class AgencyMembersBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final VoiceDialogBinding titleInclude;
    public final RecyclerView membersList;
    public final SmartRefreshLayout refreshLayout;

    public AgencyMembersBinding(ConstraintLayout root, VoiceDialogBinding titleInclude, RecyclerView membersList, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.titleInclude = titleInclude;
        this.membersList = membersList;
        this.refreshLayout = refreshLayout;
    }

    public static AgencyMembersBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root is not attached anywhere, so callers
        // must add getRoot() to a parent themselves.
        View rootView = inflater.inflate(R.layout.lantaren_activity_agency_members, null, false);
        // id is reassigned before each lookup so that the exception below names whichever view was
        // missing.
        int id = R.id.include_agency_members_title;
        View titleInclude = ViewBindings.findChildViewById(rootView, id);
        if (titleInclude != null) {
            VoiceDialogBinding titleBinding = VoiceDialogBinding.bind(titleInclude);
            id = R.id.rv_voice_room_agency_members;
            RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
            if (membersList != null) {
                id = R.id.srl_voice_room_agency_members;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    // The cast assumes the layout's top element is a ConstraintLayout; any other
                    // type throws ClassCastException here.
                    return new AgencyMembersBinding((ConstraintLayout) rootView, titleBinding, membersList, refreshLayout);
                }
            }
        }
        // Reached when any lookup returns null; if the list is absent, id holds
        // R.id.rv_voice_room_agency_members and that resource name is reported.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
