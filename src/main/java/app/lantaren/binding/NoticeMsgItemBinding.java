/*
 * Binds a FrameLayout root and the TextView noticeMsg from the notice message item layout. The
 * static inflate method builds the binding from the layout resource and fails at once if the text
 * view is absent.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.emicaluclator.loancalculations.R;

public final class NoticeMsgItemBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final TextView noticeMsg;

    public NoticeMsgItemBinding(
            FrameLayout rootView,
            TextView noticeMsg) {
        this.rootView = rootView;
        this.noticeMsg = noticeMsg;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static NoticeMsgItemBinding inflate(LayoutInflater inflater, FrameLayout parent) {
        // Passing parent with attachToRoot false lets the inflater use the parent's layout params
        // without adding the view to it; the caller attaches the view.
        View root = inflater.inflate(R.layout.lantaren_item_voice_room_msg_for_notice, parent, false);
        int id = R.id.tv_voice_item_voice_room_msg_for_notice;
        TextView noticeMsg = ViewBindings.findChildViewById(root, R.id.tv_voice_item_voice_room_msg_for_notice);
        if (noticeMsg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        return new NoticeMsgItemBinding((FrameLayout) root, noticeMsg);
    }

}
