/*
 * Inflates and binds the room mic-mode list item. bind checks the root for null, wraps it, then
 * looks up five child views by id and assigns them to public mutable fields. A child absent from
 * the layout leaves its field null instead of failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomItemRoomMicModeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * These fields are not final and are filled by bind after construction, so code using them
     * should expect null when a layout lacks the matching id.
     */
    public ImageView ivPreviewMode;

    public ImageView ivFg;

    public ImageView ivSelectIcon;

    public TextView tvModeName;

    public TextView tvMicNum;

    public VoiceroomItemRoomMicModeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomItemRoomMicModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent can shape layout params, and adds the root only
        // when attachToParent is true; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.voiceroom_item_room_mic_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomItemRoomMicModeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        VoiceroomItemRoomMicModeBinding binding = new VoiceroomItemRoomMicModeBinding((ConstraintLayout) rootView);
        binding.ivPreviewMode = ViewBindings.findChildViewById(rootView, R.id.iv_preview_mode);
        binding.ivFg = ViewBindings.findChildViewById(rootView, R.id.iv_fg);
        binding.ivSelectIcon = ViewBindings.findChildViewById(rootView, R.id.iv_select_icon);
        binding.tvModeName = ViewBindings.findChildViewById(rootView, R.id.tv_mode_name);
        binding.tvMicNum = ViewBindings.findChildViewById(rootView, R.id.tv_mic_num);
        return binding;
    }
}
