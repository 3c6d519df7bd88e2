/*
 * Shows a ranking screen built from two ViewPager2 pagers: a content pager and a tab pager with a
 * carousel transform, which a TabLayout mirrors. createBinding inflates the layout and collects
 * the required views, and initViews reads the "type" extra into selectedIndex. initViews then
 * opens both pagers at that page and registers one callback per pager so each can move the other.
 * The same callback objects are unregistered in onDestroy, which is why they live in lazy fields
 * rather than being created inline.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.official.NavigationClickListener
import com.example.common.widget.StatusBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selrevik.module_main.present.RankingPresenter
import app.binding.StarBinding
import app.ui.binding.TabPagerBinding
import contract.RankingView
import java.util.concurrent.atomic.AtomicInteger
import androidx.viewbinding.ViewBindings

/**
 * 排行榜
 */
@Route(path = "/module_main/activity/ranking")
class RankingActivity : BaseUIActivity<RankingPresenter, TabPagerBinding>(), RankingView {
    
    /**
     * Number of pages each pager is expected to have; it bounds the accepted "type" extra.
     */
    @JvmField
    val tabCount = 3

    /**
     * Both adapters are created on first access, which happens in initViews.
     */
    private val contentAdapter by lazy { RankingListPagerAdapter(this, supportFragmentManager, lifecycle) }
    private val tabAdapter by lazy { RankingFragmentAdapter(this) }

    // 提取回调为字段，便于销毁时取消注册
    private val tabPageChangeCallback by lazy {
        // Registered on secondPager, the tab pager; it moves the content pager.
        RankingTabSyncListener(this)
    }

    private val contentPageChangeCallback by lazy {
        // Registered on pager, the content pager; it moves the tab pager.
        RankingTabSyncListener2(this)
    }

    // 当前选中索引
    val selectedIndex by lazy { AtomicInteger(1) }


    override fun createPresenter(): RankingPresenter {
        return RankingPresenter(this)
    }

    override fun createBinding(): TabPagerBinding {
        val view = layoutInflater.inflate(R.layout.module_main_activity_ranking, null, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.icon_back
        // Each lookup first sets id, so when one lookup returns null, id still names that view for
        // the error below. For example, a missing tab_star leaves id at R.id.tab_star.
        val iconBack = ViewBindings.findChildViewById(view, R.id.icon_back) as ImageView?
        if (iconBack != null) {
            id = R.id.imgRankingMsg
            val imgRankingMsg = ViewBindings.findChildViewById(view, R.id.imgRankingMsg) as ImageView?
            if (imgRankingMsg != null) {
                id = R.id.status_bar
                // The status bar must exist, but it is not passed to the binding.
                if ((ViewBindings.findChildViewById(view, R.id.status_bar) as StatusBarView?) != null) {
                    id = R.id.tab_star
                    val tabStar = ViewBindings.findChildViewById(view, R.id.tab_star) as TabLayout?
                    if (tabStar != null) {
                        id = R.id.view_left_click_area
                        val viewLeftClickArea: View? = ViewBindings.findChildViewById(view, R.id.view_left_click_area)
                        if (viewLeftClickArea != null) {
                            id = R.id.view_right_click_area
                            val viewRightClickArea: View? = ViewBindings.findChildViewById(view, R.id.view_right_click_area)
                            if (viewRightClickArea != null) {
                                id = R.id.vp_content
                                val vpContent = ViewBindings.findChildViewById(view, R.id.vp_content) as ViewPager2?
                                if (vpContent != null) {
                                    id = R.id.vp_tab
                                    val vpTab = ViewBindings.findChildViewById(view, R.id.vp_tab) as ViewPager2?
                                    if (vpTab != null) {
                                        // The root is cast to ConstraintLayout, so a layout with a
                                        // different root type fails here with a
                                        // ClassCastException.
                                        return TabPagerBinding(
                                            view as ConstraintLayout,
                                            iconBack,
                                            imgRankingMsg,
                                            tabStar,
                                            viewLeftClickArea,
                                            viewRightClickArea,
                                            vpContent,
                                            vpTab,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // An out-of-range value falls back to DEFAULT_TYPE. With tabCount 3, type 2 stays 2, while
        // 5 or -1 becomes 0. This overwrites the initial value 1 held by selectedIndex.
        val intExtra = intent.getIntExtra("type", DEFAULT_TYPE)
        selectedIndex.set(if (intExtra in 0..<tabCount) intExtra else DEFAULT_TYPE)
        getBinding<TabPagerBinding>().apply {
            leftIcon.setOnClickListener(RankingClickListener(this@RankingActivity, 0))
            rightIcon.setOnClickListener(NavigationClickListener(22))

            //内容页
            pager.adapter = contentAdapter
            // A limit of 2 with three pages keeps every page alive from any position: page 0
            // reaches page 2.
            pager.offscreenPageLimit = 2
            // The jump uses smoothScroll false, and the callback is registered only afterwards.
            // The listener therefore does not observe this initial positioning.
            pager.setCurrentItem(selectedIndex.get(), false)
            pager.registerOnPageChangeCallback(contentPageChangeCallback)

            //标签页
            secondPager.adapter = tabAdapter
            secondPager.offscreenPageLimit = 2
            // Both pagers start on the same index, so they begin in sync before their callbacks
            // start moving each other.
            secondPager.setCurrentItem(selectedIndex.get(), false)
            secondPager.registerOnPageChangeCallback(tabPageChangeCallback)
            // TabLayoutMediator.attach throws if its ViewPager2 has no adapter, so the tab adapter
            // must be set above before the mediator is created.
            secondPager.setPageTransformer(CarouselPageTransformer())

            // 将 ViewPager2 绑定到 TabLayout
            TabLayoutMediator(
                tabLayout,
                secondPager,
                CheckedChangeListener(this@RankingActivity, 2),
            ).attach()
            // Added after attach, so it sees the tabs the mediator created and configured through
            // the strategy passed above.
            tabLayout.addOnTabSelectedListener(TabSelectionListener())

            //左右点击区域
            firstView.setOnClickListener(RankingClickListener(this@RankingActivity, 1))
            secondView.setOnClickListener(RankingClickListener(this@RankingActivity, 2))

        }
    }

    /** The binding made by createBinding, read as the given binding type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    private fun <B : androidx.viewbinding.ViewBinding> getBinding(): B = binding as B

    // 销毁时取消注册页面回调
    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, so the binding must still be readable at this point.
        getBinding<TabPagerBinding>().secondPager.unregisterOnPageChangeCallback(tabPageChangeCallback)
        getBinding<TabPagerBinding>().pager.unregisterOnPageChangeCallback(contentPageChangeCallback)
    }

    /**
     * Swaps the star icon inside each tab's custom view between the selected and unselected
     * images. Tabs without a custom view are left unchanged.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.let { view ->
                val starBinding = StarBinding.bind(view)
                starBinding.star.setImageResource(R.mipmap.icon_ranking_star_select)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.let { view ->
                val starBinding = StarBinding.bind(view)
                starBinding.star.setImageResource(R.mipmap.icon_ranking_star_un_select)
            }
        }

        /**
         * Reselecting a tab keeps its current icon, so nothing is needed here.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    companion object {
        /**
         * Used both as the fallback when the "type" extra is absent and when it is outside 0 until
         * tabCount.
         */
        const val DEFAULT_TYPE = 0
    }
}
