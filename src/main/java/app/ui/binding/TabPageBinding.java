package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root, one TabLayout and one ViewPager2. All three are final and are stored as passed,
 * with no null checks, so none can be replaced after construction.
 */
public final class TabPageBinding implements ViewBinding {

    /**
     * 根布局对象
     */
    public final ConstraintLayout root;

    /**
     * 标签栏
     */
    public final TabLayout tabLayout;

    /**
     * 分页容器 (ViewPager2)
     */
    public final ViewPager2 pager;

    /**
     * 构造函数
     *
     * @param root       根布局对象
     * @param tabLayout  标签栏
     * @param pager      pager (ViewPager2)
     */
    public TabPageBinding(ConstraintLayout root, TabLayout tabLayout, ViewPager2 pager) {

        // 赋值根布局对象
        this.root = root;

        // 赋值标签栏
        this.tabLayout = tabLayout;

        // 赋值 pager (ViewPager2)
        this.pager = pager;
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
