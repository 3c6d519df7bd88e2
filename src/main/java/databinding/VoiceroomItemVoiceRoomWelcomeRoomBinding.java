/*
 * Wraps the voiceroom_item_voice_room_welcome_room layout: a ConstraintLayout root holding the
 * nameText TextView and a LantaRenUserMedalView. bind looks both children up in a fixed order and
 * builds the binding only when both exist. inflate is the usual entry and ends in bind.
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
import com.example.common.widget.LantaRenUserMedalView;

public final class VoiceroomItemVoiceRoomWelcomeRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView nameText;
    public final LantaRenUserMedalView medalView;

    public VoiceroomItemVoiceRoomWelcomeRoomBinding(ConstraintLayout rootView, TextView nameText, LantaRenUserMedalView medalView) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.medalView = medalView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomItemVoiceRoomWelcomeRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voiceroom_item_voice_room_welcome_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomItemVoiceRoomWelcomeRoomBinding bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so whichever lookup fails first decides the
            // error. For example, if name_text is found but medal_view is not, id holds
            // R.id.medal_view when the block is left.
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.medal_view;
            LantaRenUserMedalView medalView = ViewBindings.findChildViewById(rootView, id);
            if (medalView == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The root cast needs the layout's root to be
            // a ConstraintLayout.
            return new VoiceroomItemVoiceRoomWelcomeRoomBinding((ConstraintLayout) rootView, nameText, medalView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
