package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.LantaRenUserMedalView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

/**
 * Holds a user card with name, time and count texts, an avatar and a medal view.
 */
public final class UserCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView countText;
    public final LantaRenBaseMsgAvatar avatar;
    public final LantaRenUserMedalView medal;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The three TextView parameters come first, in name, time, count order.
     */
    public UserCardBinding(ConstraintLayout root, TextView nameText, TextView timeText, TextView countText, LantaRenBaseMsgAvatar avatar, LantaRenUserMedalView medal) {
        this.root = root;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
        this.avatar = avatar;
        this.medal = medal;
    }
}
