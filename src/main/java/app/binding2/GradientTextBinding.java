package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GradientMarqueeVerticalTextView;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

/**
 * 文本：标题 滚动 渐变 图标
 *
 */
public final class GradientTextBinding implements ViewBinding {
    /**
     * Each text slot has its own type: MarqueeTextView for the title,
     * GradientMarqueeVerticalTextView for the scrolling message and GradientTextView for the
     * gradient text.
     */
    public final ConstraintLayout rootView;
    public final ImageView ivLeftIcon;

    public final ImageView ivRightIcon;

    public final View vLine;

    public final MarqueeTextView tvTitle;

    public final GradientMarqueeVerticalTextView tvScrollMsg;

    public final GradientTextView tvGradient;

    /**
     * ivLeftIcon and ivRightIcon are both ImageView, so passing them in the wrong order compiles
     * and silently swaps the icons.
     */
    public GradientTextBinding(ConstraintLayout rootView,
                                ImageView ivLeftIcon, ImageView ivRightIcon,
                                View vLine, MarqueeTextView tvTitle,
                                GradientMarqueeVerticalTextView tvScrollMsg,
                                GradientTextView tvGradient) {
        this.rootView = rootView;
        this.ivLeftIcon = ivLeftIcon;
        this.ivRightIcon = ivRightIcon;
        this.vLine = vLine;
        this.tvTitle = tvTitle;
        this.tvScrollMsg = tvScrollMsg;
        this.tvGradient = tvGradient;

    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** ivLeftIcon as the banner adapter reads it: the selection background. */
    public ImageView getLeftIcon() {
        return ivLeftIcon;
    }

    /** ivRightIcon as the banner adapter reads it: the item icon. */
    public ImageView getRightIcon() {
        return ivRightIcon;
    }

    /** tvTitle as the banner adapter reads it: the item name. */
    public MarqueeTextView getMarqueeText() {
        return tvTitle;
    }

    /** tvScrollMsg as the banner adapter reads it: the item type label. */
    public GradientMarqueeVerticalTextView getVerticalMarqueeText() {
        return tvScrollMsg;
    }

    /** tvGradient as the banner adapter reads it: the "new" mark. */
    public GradientTextView getGradientText() {
        return tvGradient;
    }
}
