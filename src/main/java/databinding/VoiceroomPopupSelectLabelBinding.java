/*
 * Wraps the voiceroom_popup_select_label layout: a ConstraintLayout root with the rvLabelList
 * RecyclerView and the labelName TextView. The one-argument inflate suits a popup's content view,
 * which has no parent yet. It delegates to the three-argument form, which inflates the tree and
 * then calls bind to find both children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomPopupSelectLabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvLabelList;
    public final TextView labelName;

    public VoiceroomPopupSelectLabelBinding(ConstraintLayout rootView, RecyclerView rvLabelList, TextView labelName) {
        this.rootView = rootView;
        this.rvLabelList = rvLabelList;
        this.labelName = labelName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomPopupSelectLabelBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no container to build the root's layout params
        // from. The false flag means nothing is attached, so the caller must place the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    public static VoiceroomPopupSelectLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voiceroom_popup_select_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomPopupSelectLabelBinding bind(View rootView) {
        int id;
        missingId: {
            // rv_label_list is checked first, so if both children are absent the error names
            // rv_label_list.
            id = R.id.rv_label_list;
            RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
            if (rvLabelList == null) {
                break missingId;
            }
            id = R.id.label_name;
            TextView labelName = ViewBindings.findChildViewById(rootView, id);
            if (labelName == null) {
                break missingId;
            }

            return new VoiceroomPopupSelectLabelBinding((ConstraintLayout) rootView, rvLabelList, labelName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
