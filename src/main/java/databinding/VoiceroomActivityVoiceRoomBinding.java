/*
 * Inflates the voice room layout and wraps it in a binding that exposes the root and the chat
 * background view. Both inflate overloads end in bind, which looks up the single required child
 * and throws a NullPointerException naming it if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomActivityVoiceRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View viewChatBackground;

    public VoiceroomActivityVoiceRoomBinding(ConstraintLayout rootView, View viewChatBackground) {
        this.rootView = rootView;
        this.viewChatBackground = viewChatBackground;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomActivityVoiceRoomBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root is not added to any view group.
        return inflate(inflater, null, false);
    }

    public static VoiceroomActivityVoiceRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching happens through addView below
        // instead. This means bind receives the inflated root rather than the parent, and passing
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.voiceroom_activity_voice_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomActivityVoiceRoomBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.view_chat_background;
            View viewChatBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewChatBackground == null) {
                break missingId;
            }

            return new VoiceroomActivityVoiceRoomBinding((ConstraintLayout) rootView, viewChatBackground);
        }
        // Reached only when view_chat_background is absent; the message names that ID by its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
