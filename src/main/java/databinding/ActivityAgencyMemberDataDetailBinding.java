/*
 * Binds the views of the activity_agency_member_data_detail layout: a title bar include, a tab
 * RecyclerView, a search icon and a FrameLayout under a ConstraintLayout root. Both inflate
 * overloads end in bind, which checks each required id in a fixed order. It builds the binding
 * only when every lookup succeeds, and otherwise throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding;
import com.emicaluclator.loancalculations.R;

public final class ActivityAgencyMemberDataDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TitleBarBinding titleBar;
    public final RecyclerView tabTitle;
    public final ImageView ivSearch;
    public final FrameLayout vpData;

    public ActivityAgencyMemberDataDetailBinding(ConstraintLayout rootView, TitleBarBinding titleBar, RecyclerView tabTitle, ImageView ivSearch, FrameLayout vpData) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tabTitle = tabTitle;
        this.ivSearch = ivSearch;
        this.vpData = vpData;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the root get no parent LayoutParams until the
     * caller adds the view somewhere.
     */
    public static ActivityAgencyMemberDataDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAgencyMemberDataDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards, so bind sees the
        // same detached root either way; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_agency_member_data_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAgencyMemberDataDetailBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the id that
            // was not found.
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The include is found as a plain View and wrapped in its own binding before the
            // remaining ids are checked.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.tab_title;
            RecyclerView tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }
            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.vp_data;
            FrameLayout vpData = ViewBindings.findChildViewById(rootView, id);
            if (vpData == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root fails here
            // with a ClassCastException, not the missing-id error.
            return new ActivityAgencyMemberDataDetailBinding((ConstraintLayout) rootView, titleBar, tabTitle, ivSearch, vpData);
        }
        // Reached only through a break; getResourceName yields the full package:type/entry name,
        // so a missing search icon reads as a name ending in id/iv_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
