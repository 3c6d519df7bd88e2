/*
 * Holds the views of one row under a ConstraintLayout root: a scrolling nickname, subtitle and
 * level texts, and custom avatar and medal widgets. There is no inflate or bind, so every view
 * comes from the caller through the constructor.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.LantaRenUserMedalView;
import com.example.common.widget.MarqueeTextView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

public final class ApplyUpMicBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MarqueeTextView nicknameText;
    public final TextView subtitleText;
    public final TextView levelText;
    public final LantaRenBaseMsgAvatar avatar;
    public final LantaRenUserMedalView medalView;

    /**
     * Stores each argument as given with no null checks; subtitleText and levelText are both
     * TextView, so passing them in the wrong order still compiles.
     */
    public ApplyUpMicBinding(ConstraintLayout rootView, MarqueeTextView nicknameText, TextView subtitleText, TextView levelText, LantaRenBaseMsgAvatar avatar, LantaRenUserMedalView medalView) {
        this.rootView = rootView;
        this.nicknameText = nicknameText;
        this.subtitleText = subtitleText;
        this.levelText = levelText;
        this.avatar = avatar;
        this.medalView = medalView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
