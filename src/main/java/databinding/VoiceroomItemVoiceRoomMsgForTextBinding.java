/*
 * Wraps the voiceroom_item_voice_room_msg_for_text layout: a ConstraintLayout root and the
 * secondaryText TextView inside it. inflate creates the tree and passes its root to bind. bind can
 * also be called on a view inflated elsewhere.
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

public final class VoiceroomItemVoiceRoomMsgForTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView secondaryText;

    public VoiceroomItemVoiceRoomMsgForTextBinding(ConstraintLayout rootView, TextView secondaryText) {
        this.rootView = rootView;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomItemVoiceRoomMsgForTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voiceroom_item_voice_room_msg_for_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomItemVoiceRoomMsgForTextBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw with id still set to
        // secondary_text, so the message names the view that could not be found.
        missingId: {
            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with a ClassCastException.
            return new VoiceroomItemVoiceRoomMsgForTextBinding((ConstraintLayout) rootView, secondaryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
