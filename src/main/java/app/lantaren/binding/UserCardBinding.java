package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

/**
 * Binding for a user card. It holds a nickname, two plain text views, an avatar and a medal view.
 * Holds a user card with name, time and count texts, an avatar and a medal view.
 */
public final class UserCardBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView nicknameText;
    public final TextView subtitleText;
    public final TextView levelText;

    public final LantaRenBaseMsgAvatar avatar;
    public final LantaRenUserMedalView medalView;
    /** The same views under the names some callers use: name, time and count texts, medal. */
    public final TextView nameText;
    public final TextView timeText;
    public final TextView countText;
    public final LantaRenUserMedalView medal;

    /**
     * Arguments are assigned in field order with no null checks. subtitleText and levelText share
     * a type, so swapping them still compiles.
     * The three TextView parameters come first, in name, time, count order.
     */
    public UserCardBinding(ConstraintLayout rootView, TextView nicknameText, TextView subtitleText, TextView levelText, LantaRenBaseMsgAvatar avatar, LantaRenUserMedalView medalView) {
        this.rootView = rootView;
        this.root = rootView;
        this.nicknameText = nicknameText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.avatar = avatar;
        this.medalView = medalView;
        this.nameText = nicknameText;
        this.timeText = subtitleText;
        this.countText = levelText;
        this.medal = medalView;
    }

    /**
     * Returns rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
