/*
 * Inflates the chat message dialog layout and binds its close icon and blur view. The only inflate
 * method is the three-argument one, and it leads to bind. bind checks iv_close and then blur_view,
 * and throws a NullPointerException naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurView;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomDialogChatMsgBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final BlurView blurView;

    public VoiceroomDialogChatMsgBinding(ConstraintLayout rootView, ImageView ivClose, BlurView blurView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.blurView = blurView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no shorter overload, callers must always pass a parent (or null) and the attach flag.
     * Attaching goes through addView, so passing true with a null parent fails there.
     */
    public static VoiceroomDialogChatMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voiceroom_dialog_chat_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomDialogChatMsgBinding bind(View rootView) {
        int id;
        // If both views are missing, only iv_close is reported. id is set just before each lookup,
        // and the first break leaves the block.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.blur_view;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new VoiceroomDialogChatMsgBinding((ConstraintLayout) rootView, ivClose, blurView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
