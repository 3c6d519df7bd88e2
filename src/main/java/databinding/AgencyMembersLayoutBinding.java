/*
 * Binds the agency_members_layout screen: a SmartRefreshLayout, a title bar include and a members
 * RecyclerView under a ConstraintLayout root. inflate produces a detached root for bind. bind
 * checks each id in order, wraps the title include in its own binding, and throws for the first
 * missing id. The include is wrapped as soon as it is found, before members_list is checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding2;
import com.emicaluclator.loancalculations.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AgencyMembersLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final TitleBarBinding2 titleInclude;
    public final RecyclerView membersList;

    public AgencyMembersLayoutBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, TitleBarBinding2 titleInclude, RecyclerView membersList) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.titleInclude = titleInclude;
        this.membersList = membersList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AgencyMembersLayoutBinding inflate(LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the root has no parent LayoutParams yet.
        return inflate(inflater, null, false);
    }

    public static AgencyMembersLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent.addView runs only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.agency_members_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AgencyMembersLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // refresh_layout is looked up first, so its absence is what the error reports even if
            // other views are also missing.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.title_include;
            View titleIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (titleIncludeView == null) {
                break missingId;
            }
            // The include is bound through TitleBarBinding2.bindTitleBar; whatever that call does
            // with a bad include happens before members_list is checked.
            TitleBarBinding2 titleInclude = TitleBarBinding2.bindTitleBar(titleIncludeView);
            id = R.id.members_list;
            RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
            if (membersList == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's root element must be one.
            return new AgencyMembersLayoutBinding((ConstraintLayout) rootView, refreshLayout, titleInclude, membersList);
        }
        // id still holds the failed lookup, so the message ends with that view's resource entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
