/*
 * Wraps the voiceroom_view_cp_build_success_desc layout around its textView child. Only bind is
 * provided, so the caller inflates the view and passes the root in. bind finds the child and
 * requires the root to be a ConstraintLayout. If text_view is absent, bind throws a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomViewCpBuildSuccessDescBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;

    public VoiceroomViewCpBuildSuccessDescBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomViewCpBuildSuccessDescBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root cast happens only after the child lookup succeeds, so an absent child is
            // reported before a wrong root type.
            return new VoiceroomViewCpBuildSuccessDescBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
