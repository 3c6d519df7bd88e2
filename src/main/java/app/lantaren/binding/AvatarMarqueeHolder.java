/*
 * Bundles the root ConstraintLayout of one layout with a SquareImageView and a MarqueeTextView in
 * final fields, so callers reach both children directly instead of looking them up. The
 * constructor stores every reference once, and getRoot hands back that root for attaching to a
 * parent.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.lantaren.widgets.SquareImageView;

public final class AvatarMarqueeHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SquareImageView avatarView;

    @NonNull
    public final MarqueeTextView nameMarquee;

    public AvatarMarqueeHolder(
            @NonNull ConstraintLayout root,
            @NonNull SquareImageView avatarView,
            @NonNull MarqueeTextView nameMarquee
    ) {
        this.root = root;
        this.avatarView = avatarView;
        this.nameMarquee = nameMarquee;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
