package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.RoundImageView;

public final class UserProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RoundImageView avatar;

    public final TextView nicknameText;

    public final TextView accountText;

    public final TextView fansText;

    public final TextView followText;

    public final TextView levelText;

    public final TextView bioText;


    /**
     * Parameter order differs from field order: nickname and account come before the avatar, and
     * level comes before fans and follow. All text parameters are TextView, so passing two in the
     * wrong order compiles and shows only as swapped text.
     */
    public UserProfileBinding(
            ConstraintLayout rootView,
            TextView nickNameText,
            TextView accountText,
            RoundImageView avatar,
            TextView levelText,
            TextView fansText,
            TextView followText,
            TextView bioText
    ) {
        this.rootView = rootView;
        this.nicknameText = nickNameText;
        this.accountText = accountText;
        this.avatar = avatar;
        this.levelText = levelText;
        this.fansText = fansText;
        this.followText = followText;
        this.bioText = bioText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
