/*
 * Collects a banner's root layout, left and right icons, a title and a marquee text into one
 * object. The constructor stores them as given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeBannerBinding2 implements ViewBinding {
    /**
     * 根布局对象
     */
    public final ConstraintLayout root;

    /**
     * 左图标图像视图
     */
    public final ImageView leftIcon;

    /**
     * 右图标图像视图
     */
    public final ImageView rightIcon;

    /**
     * 跑马灯文字视图
     */
    public final MarqueeTextView marqueeText;

    /**
     * 标题文本视图
     */
    public final TextView titleText;

    /**
     * root is the fourth argument, not the first. leftIcon and rightIcon share a type, so the
     * argument order must match exactly or the wrong icon lands in each field.
     */
    public MarqueeBannerBinding2(ImageView leftIcon, ImageView rightIcon,
                                  TextView titleText, ConstraintLayout root, MarqueeTextView marqueeText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.marqueeText = marqueeText;
        this.titleText = titleText;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
