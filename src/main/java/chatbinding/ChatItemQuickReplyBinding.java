/*
 * Binds one quick-reply item. inflate builds it against the given parent, attaches it only on
 * request, and requires its single TextView, throwing with that id's resource name when it is
 * absent.
 */
package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

/**
 * One quick reply of the chat input's row of canned replies.
 */
public final class ChatItemQuickReplyBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvQuickReply;

    private ChatItemQuickReplyBinding(FrameLayout rootView, TextView tvQuickReply) {
        this.rootView = rootView;
        this.tvQuickReply = tvQuickReply;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ChatItemQuickReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params without attaching.
        // The addView below attaches only when asked and a parent exists, so a null parent is
        // accepted.
        View root = inflater.inflate(R.layout.chat_item_quick_reply, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        TextView tvQuickReply = ViewBindings.findChildViewById(root, R.id.tv_quick_reply);
        if (tvQuickReply != null) {
            return new ChatItemQuickReplyBinding((FrameLayout) root, tvQuickReply);
        }
        String resourceName = root.getResources().getResourceName(R.id.tv_quick_reply);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
