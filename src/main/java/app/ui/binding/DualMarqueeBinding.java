/*
 * Bundles a root layout, one icon and two marquee text views into one binding. The constructor
 * stores them as given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class DualMarqueeBinding implements ViewBinding {

    /**
     * 根布局对象
     */
    public final ConstraintLayout root;

    /**
     * 图标视图
     */
    public final ImageView icon;

    /**
     * 第一跑马灯文字视图
     */
    public final MarqueeTextView firstMarquee;

    /**
     * 第二跑马灯文字视图
     */
    public final MarqueeTextView secondMarquee;

    /**
     * The parameter order is root, firstMarquee, secondMarquee, icon, which differs from the field
     * order. The two marquee arguments share a type, so swapping them goes unnoticed.
     */
    public DualMarqueeBinding(ConstraintLayout root, MarqueeTextView firstMarquee, MarqueeTextView secondMarquee,
        ImageView icon) {
        this.root = root;
        this.firstMarquee = firstMarquee;
        this.secondMarquee = secondMarquee;
        this.icon = icon;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
