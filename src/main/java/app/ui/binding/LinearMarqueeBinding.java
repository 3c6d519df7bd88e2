/*
 * Holds a LinearLayout root with one icon and one marquee text, each exposed under two field
 * names. getRoot returns the root passed to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearMarqueeBinding implements ViewBinding {

    /**
     * 根布局对象
     */
    public final LinearLayout root;

    /**
     * 跑马灯文字视图
     */
    public final MarqueeTextView marqueeText;

    /**
     * 图标视图
     */
    public final ImageView icon;
    /** icon and marqueeText again, under the names some callers use. */
    public final ImageView iconImage;
    public final MarqueeTextView labelText;

    /**
     * Each alias is assigned from the same argument as its primary field. So icon and iconImage
     * always refer to one view instance, and so do marqueeText and labelText.
     */
    public LinearMarqueeBinding(LinearLayout root, ImageView icon,
        MarqueeTextView marqueeText) {
        this.root = root;
        this.icon = icon;
        this.marqueeText = marqueeText;
        this.iconImage = icon;
        this.labelText = marqueeText;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
