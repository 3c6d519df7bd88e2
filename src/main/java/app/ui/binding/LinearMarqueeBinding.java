package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.common.widget.MarqueeTextView;

import abmmnxaz.abzjqhgw_2;

public final class LinearMarqueeBinding implements abzjqhgw_2 {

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

    /**
     * icon comes before marqueeText here, the reverse of the field order. Fields are final and are
     * stored without null checks.
     */
    public LinearMarqueeBinding(LinearLayout root, ImageView icon,
        MarqueeTextView marqueeText) {
        this.root = root;
        this.icon = icon;
        this.marqueeText = marqueeText;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View abvqxjzf() {
        // Always root.
        return root;
    }
}
