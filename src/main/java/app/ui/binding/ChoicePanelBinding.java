/*
 * Groups the views of a choice panel into one object built by a single constructor call: three
 * radio buttons and their group, a list, two marquee texts, an animation view and icons. Nothing
 * is looked up or checked here. Each field keeps the reference passed in, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.vap.VapAnimView;

import androidx.viewbinding.ViewBinding;

public final class ChoicePanelBinding implements ViewBinding {

    /**
     * 根布局对象
     */
    public final ConstraintLayout root;

    /**
     * 图标视图
     */
    public final ImageView icon;

    /**
     * 第一按钮
     */
    public final RadioButton firstRadio;

    /**
     * 第二按钮
     */
    public final RadioButton secondRadio;

    /**
     * 第三按钮
     */
    public final RadioButton thirdRadio;

    /**
     * 单选按钮组
     */
    public final RadioGroup radioGroup;

    /**
     * 列表视图
     */
    public final RecyclerView list;

    /**
     * 徽章图标
     */
    public final ImageView badgeIcon;

    /**
     * 标题文本
     */
    public final TextView titleText;

    /**
     * 第一跑马灯
     */
    public final MarqueeTextView firstMarquee;

    /**
     * 第二跑马灯
     */
    public final MarqueeTextView secondMarquee;

    /**
     * VAP 动画视图
     */
    public final VapAnimView vapView;

    /**
     * Arguments are positional, and several share a type: the three RadioButtons, the two
     * ImageViews and the two marquees. Swapping any pair still compiles and silently binds the
     * wrong view. root must come first because getRoot returns it.
     */
    public ChoicePanelBinding(ConstraintLayout root, ImageView icon,
        RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio,
        RadioGroup radioGroup, RecyclerView list,
        ImageView badgeIcon, TextView titleText, MarqueeTextView firstMarquee, MarqueeTextView secondMarquee,
            VapAnimView vapView) {
        this.root = root;
        this.icon = icon;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.radioGroup = radioGroup;
        this.list = list;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.firstMarquee = firstMarquee;
        this.secondMarquee = secondMarquee;
        this.vapView = vapView;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        // Returns the stored root unchanged, so a null root passed to the constructor yields null
        // here.
        return root;
    }
}
