/*
 * Wraps the voiceroom_item_voice_room_msg_for_tips layout, a ConstraintLayout root around the
 * tvTips TextView. Callers reach it through inflate, which creates and optionally attaches the
 * tree, or through bind on an existing root. Either way, tvTips is never null in a returned
 * binding.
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

public final class VoiceroomItemVoiceRoomMsgForTipsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTips;

    public VoiceroomItemVoiceRoomMsgForTipsBinding(ConstraintLayout rootView, TextView tvTips) {
        this.rootView = rootView;
        this.tvTips = tvTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomItemVoiceRoomMsgForTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it. The false flag
        // leaves attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.voiceroom_item_voice_room_msg_for_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomItemVoiceRoomMsgForTipsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new VoiceroomItemVoiceRoomMsgForTipsBinding((ConstraintLayout) rootView, tvTips);
        }
        // Turns the numeric id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
