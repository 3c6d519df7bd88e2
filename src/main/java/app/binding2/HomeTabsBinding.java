/*
 * Holds a RecyclerView, a ViewPager2, a GradientTextView title, a divider View and three more
 * plain Views, all under a ConstraintLayout root. Nothing is inflated or looked up here.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.common.widget.GradientTextView;

import androidx.viewbinding.ViewBinding;

public final class HomeTabsBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final View emptyView;

    public final View loadingView;

    public final GradientTextView titleText;

    public final View tabDivider;

    public final View retryView;

    public final ViewPager2 viewPager;



    /**
     * The three trailing View arguments are empty, loading and then retry. Each is typed only as
     * View, so a swapped argument still compiles but binds the wrong field.
     */
    public HomeTabsBinding(final ConstraintLayout rootView,final RecyclerView recyclerView,final GradientTextView titleText,final ViewPager2 viewPager,final View tabDivider,final View emptyView,final View loadingView ,final View retryView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.tabDivider = tabDivider;
        this.retryView = retryView;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
