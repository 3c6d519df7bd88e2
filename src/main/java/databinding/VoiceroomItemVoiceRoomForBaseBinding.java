/*
 * Wraps the voiceroom_item_voice_room_for_base layout, whose ConstraintLayout root holds one
 * required FrameLayout, frame. inflate builds the tree unattached, adds it to the parent only when
 * asked, and then hands the root to bind. bind looks the frame up and returns both views. If the
 * frame is absent, bind throws an exception instead of returning a binding with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomItemVoiceRoomForBaseBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frame;

    public VoiceroomItemVoiceRoomForBaseBinding(ConstraintLayout rootView, FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomItemVoiceRoomForBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout's own root,
        // which bind needs. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.voiceroom_item_voice_room_for_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomItemVoiceRoomForBaseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            return new VoiceroomItemVoiceRoomForBaseBinding((ConstraintLayout) rootView, frame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
