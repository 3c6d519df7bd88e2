/*
 * Inflates the agency settings layout and checks, one id at a time, that five child views exist
 * before it builds the binding. Only the root and the exit text become fields. inflate passes no
 * parent, so the caller receives a detached tree through getRoot and attaches it itself.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds views of the lantaren_activity_agency_settings layout. Only the root and the exit text
 * are kept as fields. The other views looked up in inflate must exist, but they are not stored.
 */
public final class AgencySettingsBinding implements ViewBinding {
    public final TextView tvExit;
    public final ConstraintLayout rootView;

    /**
     * Stores the given views as they are; only inflate checks that they exist.
     */
    public AgencySettingsBinding(ConstraintLayout rootView, TextView tvExit) {
        this.rootView = rootView;
        this.tvExit = tvExit;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AgencySettingsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.lantaren_activity_agency_settings, null, false);
        // id is reassigned before each lookup, so after a failed lookup it still holds the id of
        // the first missing view for the exception message.
        int id = R.id.ib_voice_back;
        ImageButton ib = ViewBindings.findChildViewById(view, id);
        if (ib != null) {
            id = R.id.include_agency_settings_title;
            ConstraintLayout title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.tip1;
                TextView tip1 = ViewBindings.findChildViewById(view, id);
                if (tip1 != null) {
                    id = R.id.tv_voice_room_agency_settings_exit;
                    TextView tvExit = ViewBindings.findChildViewById(view, id);
                    if (tvExit != null) {
                        id = R.id.tv_voice_title;
                        TextView voiceTitle = ViewBindings.findChildViewById(view, id);
                        if (voiceTitle != null) {
                            // The cast requires the layout's top element to be a ConstraintLayout;
                            // any other root type throws ClassCastException here.
                            return new AgencySettingsBinding((ConstraintLayout) view, tvExit);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if tip1 is absent, id equals
        // R.id.tip1 and that view's resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
