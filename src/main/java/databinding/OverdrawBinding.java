/*
 * Holds direct references to the views of a screen under a ConstraintLayout root, so callers can
 * reach them without repeated lookups. It has no inflate or bind method: whoever creates it passes
 * every view to the constructor, and getRoot then returns the root that was passed.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.UserIdView;

public final class OverdrawBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText input;
    public final ImageView avatar;
    public final TextView nickname;
    public final TextView count;
    public final TextView status;
    public final TextView subtitle;
    public final UserIdView userIdView;
    public final TextView title;
    public final MarqueeTextView name;

    /**
     * Stores each argument unchanged with no null or type checks, so a null passed here only shows
     * up when a caller later uses that field.
     */
    public OverdrawBinding(ConstraintLayout rootView, EditText input, ImageView avatar, TextView nickname, TextView count, TextView status, TextView subtitle, UserIdView userIdView, TextView title, MarqueeTextView name) {
        this.rootView = rootView;
        this.input = input;
        this.avatar = avatar;
        this.nickname = nickname;
        this.count = count;
        this.status = status;
        this.subtitle = subtitle;
        this.userIdView = userIdView;
        this.title = title;
        this.name = name;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the container passed as rootView, which is the view a host attaches or sets as
        // content; the child views are reached through the fields.
        return rootView;
    }
}
