/*
 * Inflates the create-room header layout and wraps it in a binding whose only child reference is
 * the room cover image. inflate leads to bind, which checks the root and the one required child
 * before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomCreateRoomHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivRoomCover;

    public VoiceroomCreateRoomHeaderBinding(ConstraintLayout rootView, ImageView ivRoomCover) {
        this.rootView = rootView;
        this.ivRoomCover = ivRoomCover;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomCreateRoomHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceroomCreateRoomHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so bind receives the
        // inflated root itself. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.voiceroom_create_room_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomCreateRoomHeaderBinding bind(View rootView) {
        // A null root is rejected up front with the message "rootView", instead of failing inside
        // the child lookup.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, R.id.iv_room_cover);
        if (ivRoomCover == null) {
            // The message carries the resource name of iv_room_cover, looked up only on this
            // failure path.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.iv_room_cover));
        }
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new VoiceroomCreateRoomHeaderBinding((ConstraintLayout) rootView, ivRoomCover);
    }
}
