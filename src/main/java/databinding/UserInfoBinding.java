/*
 * Holds fifteen view references for a screen under a ConstraintLayout root. Among them are four
 * inner ConstraintLayouts, a NestedScrollView, a FullScreenAnimView, marquee and gradient texts
 * and a GradientView. There is no inflate or bind here, so the caller finds every view and passes
 * it to the constructor, and the references are fixed afterwards.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.anim.FullScreenAnimView;
import com.example.common.widget.gradientView.GradientView;

public final class UserInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout chatLayout;
    public final ConstraintLayout followLayout;
    public final ConstraintLayout giftLayout;
    /**
     * backLayout, moreLayout and fullView are typed as plain View, so any view class can fill them
     * and only View methods are available without a cast.
     */
    public final View backLayout;
    public final View moreLayout;
    public final ImageView coverImage;
    public final ImageView moreIcon;
    public final NestedScrollView scrollView;
    public final FullScreenAnimView resourcePlayView;
    public final MarqueeTextView marqueeText;
    public final GradientMarqueeTextView nicknameText;
    public final GradientView gradientBackground;
    public final View fullView;

    /**
     * Assigns all fifteen arguments one-to-one in order. Several share a type (four
     * ConstraintLayouts, three Views, two ImageViews), so swapped arguments compile without error.
     */
    public UserInfoBinding(ConstraintLayout rootView, ConstraintLayout bottomLayout, ConstraintLayout chatLayout, ConstraintLayout followLayout, ConstraintLayout giftLayout, View backLayout, View moreLayout, ImageView coverImage, ImageView moreIcon, NestedScrollView scrollView, FullScreenAnimView resourcePlayView, MarqueeTextView marqueeText, GradientMarqueeTextView nicknameText, GradientView gradientBackground, View fullView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.chatLayout = chatLayout;
        this.followLayout = followLayout;
        this.giftLayout = giftLayout;
        this.backLayout = backLayout;
        this.moreLayout = moreLayout;
        this.coverImage = coverImage;
        this.moreIcon = moreIcon;
        this.scrollView = scrollView;
        this.resourcePlayView = resourcePlayView;
        this.marqueeText = marqueeText;
        this.nicknameText = nicknameText;
        this.gradientBackground = gradientBackground;
        this.fullView = fullView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns rootView, not any of the four inner ConstraintLayouts, even though they share
        // its type.
        return rootView;
    }
}
