/*
 * Inflates a layout whose only exposed view is its ConstraintLayout root. Both inflate overloads
 * end in bind, which checks the root for null and wraps it without any child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class VoiceroomFragmentChatMsgWrapperBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public VoiceroomFragmentChatMsgWrapperBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomFragmentChatMsgWrapperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceroomFragmentChatMsgWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.voiceroom_fragment_chat_msg_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomFragmentChatMsgWrapperBinding bind(View rootView) {
        // No child ids are looked up here, so this null check is the only validation bind
        // performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view passed in is not a ConstraintLayout.
        return new VoiceroomFragmentChatMsgWrapperBinding((ConstraintLayout) rootView);
    }
}
