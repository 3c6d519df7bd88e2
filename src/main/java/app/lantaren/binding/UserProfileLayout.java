/*
 * Binds ten views of one layout under a ConstraintLayout root, among them an EditText, an avatar
 * image, five TextView fields, a UserIdView and a MarqueeTextView. References are set once by the
 * constructor and never change, and getRoot returns the root for ViewBinding callers.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.UserIdView;

public final class UserProfileLayout implements ViewBinding {

    public final ConstraintLayout root;

    public final EditText input;

    public final ImageView avatar;

    public final TextView title;

    public final TextView subtitle;

    public final TextView count;

    public final TextView label;

    public final UserIdView userIdView;

    public final TextView status;

    public final MarqueeTextView nickname;

    /**
     * Five parameters are TextView, so a misordered call still compiles but binds the wrong view
     * to title, subtitle, count, label or status. Null arguments are stored as given.
     */
    public UserProfileLayout(ConstraintLayout root,
            EditText input,
            ImageView avatar,
            TextView title,
            TextView subtitle,
            TextView count,
            TextView label,
            UserIdView userIdView,
            TextView status,
            MarqueeTextView nickname) {
        this.root = root;
        this.input = input;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.label = label;
        this.userIdView = userIdView;
        this.status = status;
        this.nickname = nickname;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
