package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.anim.FullScreenAnimView;
import com.example.common.widget.gradientView.GradientView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds fifteen views. Constructor order differs from field order: the four inner layouts follow
 * root, then firstDivider and secondDivider, and bottomDivider comes last, after
 * gradientBackground. Five ConstraintLayout parameters sit together, as do two of the three plain
 * View dividers and the two ImageViews. A swapped argument therefore still compiles and binds the
 * wrong view. Swapping root with an inner layout also changes what abvqxjzf returns. All fields
 * are final and are stored without null checks.
 */
public final class DetailPageBinding implements ViewBinding {

    /**
     * 根布局对象
     */
    public final ConstraintLayout root;

    /**
     * 封面图像视图
     */
    public final ImageView coverImage;

    /**
     * 内容布局
     */
    public final ConstraintLayout contentLayout;

    /**
     * 头部布局
     */
    public final ConstraintLayout headerLayout;

    /**
     * 底部分割线
     */
    public final View bottomDivider;

    /**
     * 图标视图
     */
    public final ImageView icon;

    /**
     * 底部布局
     */
    public final ConstraintLayout footerLayout;

    /**
     * 第一分割线
     */
    public final View firstDivider;

    /**
     * 下方布局
     */
    public final ConstraintLayout bottomLayout;

    /**
     * 第二分割线
     */
    public final View secondDivider;

    /**
     * 滚动视图
     */
    public final NestedScrollView scrollView;

    /**
     * 全屏动画视图
     */
    public final FullScreenAnimView animView;

    /**
     * 跑马灯文本视图
     */
    public final MarqueeTextView marqueeText;

    /**
     * 渐变动画文本视图
     */
    public final GradientMarqueeTextView gradientText;

    /**
     * 渐变视图
     */
    public final GradientView gradientBackground;
    
    /**
     * 构造函数
     *
     * @param root              根布局对象
     * @param contentLayout     内容布局
     * @param headerLayout      头部布局
     * @param footerLayout      底部布局
     * @param bottomLayout      下方布局
     * @param coverImage        封面图像视图
     * @param icon              图标视图
     * @param firstDivider      第一分割线
     * @param secondDivider     第二分割线
     * @param scrollView        滚动视图
     * @param animView          全屏动画视图
     * @param marqueeText       跑马灯文本视图
     * @param gradientText      渐变动画文本视图
     * @param gradientBackground 渐变视图
     * @param bottomDivider     底部分割线
     */
    public DetailPageBinding(ConstraintLayout root, ConstraintLayout contentLayout,
        ConstraintLayout headerLayout, ConstraintLayout footerLayout,
            ConstraintLayout bottomLayout, View firstDivider, View secondDivider,
            ImageView coverImage, ImageView icon, NestedScrollView scrollView,
            FullScreenAnimView animView, MarqueeTextView marqueeText, GradientMarqueeTextView gradientText,
            GradientView gradientBackground, View bottomDivider) {
        
        // 赋值根布局对象
        this.root = root;
        
        // 赋值内容布局
        this.contentLayout = contentLayout;
        
        // 赋值头部布局
        this.headerLayout = headerLayout;
        
        // 赋值底部布局
        this.footerLayout = footerLayout;
        
        // 赋值下方布局
        this.bottomLayout = bottomLayout;
        
        // 赋值第一分割线
        this.firstDivider = firstDivider;
        
        // 赋值第二分割线
        this.secondDivider = secondDivider;
        
        // 赋值封面图像视图
        this.coverImage = coverImage;
        
        // 赋值图标视图
        this.icon = icon;
        
        // 赋值滚动视图
        this.scrollView = scrollView;
        
        // 赋值全屏动画视图
        this.animView = animView;
        
        // 赋值跑马灯文本视图
        this.marqueeText = marqueeText;
        
        // 赋值渐变动画文本视图
        this.gradientText = gradientText;
        
        // 赋值渐变视图
        this.gradientBackground = gradientBackground;
        
        // 赋值底部分割线
        this.bottomDivider = bottomDivider;
    }
    
    /**
     * 获取根布局对象
     *
     * @return 返回根布局对象
     */
    @Override
    public final View getRoot() {
        
        // 返回根布局对象
        return root;
    }
}
