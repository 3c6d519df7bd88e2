/*
 * Binds one message item, with an avatar widget, a fallback image, a gradient marquee nickname and
 * a content text under a ConstraintLayout root; getRoot returns that root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

import androidx.viewbinding.ViewBinding;

public final class LantaRenMsgItemBinding implements ViewBinding {
    public final TextView contentText;
    public final LantaRenBaseMsgAvatar avatar;
    public final ImageView avatarIcon;
    public final GradientMarqueeTextView nicknameText;
    public final ConstraintLayout rootView;

    /**
     * Parameter names differ from the fields: avatarFallbackView is stored as avatarIcon and
     * avatarImage as avatar, so match arguments by type and position when calling.
     */
    public LantaRenMsgItemBinding(ConstraintLayout rootView, ImageView avatarFallbackView, LantaRenBaseMsgAvatar avatarImage, GradientMarqueeTextView nicknameText, TextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.avatar = avatarImage;
        this.avatarIcon = avatarFallbackView;
        this.nicknameText = nicknameText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
