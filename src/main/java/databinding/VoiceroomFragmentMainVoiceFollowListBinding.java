/*
 * Inflates one fragment layout and exposes its ConstraintLayout root, a RecyclerView and a
 * SmartRefreshLayout as final fields. inflate creates the tree and hands the root to bind, which
 * finds both children by id and either builds the binding or throws naming the missing id.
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

public final class VoiceroomFragmentMainVoiceFollowListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView itemList;
    public final SmartRefreshLayout refreshLayout;

    public VoiceroomFragmentMainVoiceFollowListBinding(ConstraintLayout rootView, RecyclerView itemList, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: with no parent, the root is neither attached nor given parent layout
     * parameters.
     */
    public static VoiceroomFragmentMainVoiceFollowListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceroomFragmentMainVoiceFollowListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.voiceroom_fragment_main_voice_follow_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomFragmentMainVoiceFollowListBinding bind(View rootView) {
        int id;
        // item_list is checked before refresh_layout; if both are absent, id still holds item_list
        // at the break, so only that one is reported.
        missingId: {
            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new VoiceroomFragmentMainVoiceFollowListBinding((ConstraintLayout) rootView, itemList, refreshLayout);
        }
        // Resolves the id to its resource name so the failure message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
