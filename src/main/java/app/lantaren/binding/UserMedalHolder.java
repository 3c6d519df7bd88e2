/*
 * Groups a root ConstraintLayout with a MarqueeTextView, two TextViews, a LantaRenBaseMsgAvatar
 * and a LantaRenUserMedalView as final fields set once in the constructor. Callers fill
 * nickMarquee, levelText, rankText, avatarView and medalView through these fields and attach the
 * root that getRoot returns.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

public final class UserMedalHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MarqueeTextView nickMarquee;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final LantaRenBaseMsgAvatar avatarView;

    @NonNull
    public final LantaRenUserMedalView medalView;

    /**
     * levelText and rankText are the only pair declared with the same type, so they are the
     * arguments whose order a call site must keep straight. The other arguments fail to compile if
     * misplaced by declared type.
     */
    public UserMedalHolder(
            @NonNull ConstraintLayout root,
            @NonNull MarqueeTextView nickMarquee,
            @NonNull TextView levelText,
            @NonNull TextView rankText,
            @NonNull LantaRenBaseMsgAvatar avatarView,
            @NonNull LantaRenUserMedalView medalView
    ) {
        this.root = root;
        this.nickMarquee = nickMarquee;
        this.levelText = levelText;
        this.rankText = rankText;
        this.avatarView = avatarView;
        this.medalView = medalView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
