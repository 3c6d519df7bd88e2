/*
 * Hosts a two-page task screen whose pages are a daily task list and a further task list, with two
 * tab headers kept in step with the pager and a points balance fetched from the wallet service.
 * inflateBinding builds the binding by hand from the layout. initViews installs the pager adapter
 * and shows page 0, and initListeners wires the tab areas, the navigation buttons and a page
 * callback, all of which end in selectTab. Each resume reloads the balance, and every resume after
 * the first also has any task fragment held by the fragment manager reload its list, tracked
 * through firstResume.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding2.HomeBannerBinding
import app.model.PointMallWalletInfoResponse
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.official.NavigationClickListener
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.GradientShadowTV
import com.example.common.widget.GradientTextView
import com.example.common.widget.StatusBarView
import com.example.module_net.response.UserBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.fragment.taskcenter.DailyTaskFragment
import com.selrevik.module_main.ui.fragment.taskcenter.MoreTaskFragment
import androidx.viewbinding.ViewBindings
import kotlin.reflect.subscribeRequest

/**
 * The router resolves this path string to this activity, so callers that navigate by path depend
 * on it staying unchanged.
 */
@Route(path = "/module_mine/activity/task_center")
class TaskCenterActivity : BaseActivity<HomeBannerBinding>() {

    companion object {
        /** 任务中心默认停在第一页（每日）。 */
        const val DEFAULT_TAB = 0
    }

    /**
     * Stays true until the end of the first onResume, so the task fragments are refreshed only on
     * later resumes.
     */
    private var firstResume = true

    /**
     * Inflates the layout with no parent. Views that are looked up only to prove they exist are
     * discarded, and the ones kept in locals are handed to HomeBannerBinding.
     */
    override fun inflateBinding(inflater: LayoutInflater): HomeBannerBinding {
        val view = inflater.inflate(R.layout.module_mine_activity_task_center, null, false)
        // 逐个查找子 View，缺失时按最后查找的 ID 抛出异常
        var id = R.id.cl_layout
        // return@lookup only leaves the run block, while the return at its end leaves
        // inflateBinding itself, so reaching the code after the block always means a lookup
        // failed.
        run lookup@{
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = R.id.clTitle
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = R.id.flTitleBack
            val flTitleBack = ViewBindings.findChildViewById(view, id) as FrameLayout? ?: return@lookup
            id = R.id.imgTitleBack
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = R.id.iv_rule
            val ivRule = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = R.id.iv_task
            val ivTask = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@lookup
            id = R.id.sbv_title_bar
            ViewBindings.findChildViewById(view, id) as StatusBarView? ?: return@lookup
            id = R.id.tab_daily_click_area
            val tabDailyClickArea = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = R.id.tab_more_click_area
            val tabMoreClickArea = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@lookup
            id = R.id.tv_go_redeem
            ViewBindings.findChildViewById(view, id) as GradientTextView? ?: return@lookup
            id = R.id.tv_name
            val tvName = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_num
            val tvNum = ViewBindings.findChildViewById(view, id) as GradientShadowTV? ?: return@lookup
            id = R.id.tv_tab_daily
            val tvTabDaily = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: return@lookup
            id = R.id.tv_tab_more
            val tvTabMore = ViewBindings.findChildViewById(view, id) as GradientTextView? ?: return@lookup
            id = R.id.tvTitle
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.view
            val viewArea = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = R.id.view_tab_daily_indicator
            val dailyIndicator = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = R.id.view_tab_more_indicator
            val moreIndicator = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = R.id.view_three
            val viewThree = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = R.id.view_two
            val viewTwo = ViewBindings.findChildViewById(view, id) as View? ?: return@lookup
            id = R.id.vp_task_center
            val pager = ViewBindings.findChildViewById(view, id) as ViewPager2? ?: return@lookup
            // Arguments are positional and must match the HomeBannerBinding constructor: the root
            // cast to ConstraintLayout plus fifteen views, with the six checked-only views left
            // out.
            return HomeBannerBinding(
                view as ConstraintLayout,
                flTitleBack,
                ivRule,
                ivTask,
                tabDailyClickArea,
                tabMoreClickArea,
                tvName,
                tvNum,
                tvTabDaily,
                tvTabMore,
                viewArea,
                dailyIndicator,
                moreIndicator,
                viewThree,
                viewTwo,
                pager,
            )
        }
        // getResourceName turns the id of the failed lookup into its full resource name, so the
        // message points at the missing layout entry.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        // If getUserBean returns null, the title gets null, which a TextView shows as empty.
        val nickname = UserBean.getUserBean()?.getNickname()
        binding.textTitle.text = nickname

        // Index 1 gives MoreTaskFragment, and every other index, including 0, gives
        // DailyTaskFragment, matching the indices selectTab uses.
        val adapter =
            BasePagerAdapter(this, 2) { index ->
                when (index) {
                    1 -> MoreTaskFragment()
                    else -> DailyTaskFragment()
                }
            }
        binding.pagerBanner.adapter = adapter
        // With swiping off, pages change only through the tab areas. An offscreen limit of 2
        // covers both pages, so the inactive one is kept alongside the shown one.
        binding.pagerBanner.isUserInputEnabled = false
        binding.pagerBanner.setOffscreenPageLimit(2)


        // selectTab is called directly so the headers show the daily tab from the start without
        // relying on a page callback.
        binding.pagerBanner.setCurrentItem(0, false)
        selectTab(0)
    }

    override fun initData() {
    }

    override fun initListeners() {
        ViewClickUtils.click(binding.frameBanner){
            finish()
        }
        binding.imageOne.setOnClickListener(
            ActivityFinishClickListener(this, 12)
        )
        binding.imageTwo.setOnClickListener(
            NavigationClickListener(23)
        )
        // tv_go_redeem is not passed to HomeBannerBinding, so it is looked up again from the root
        // here.
        binding.root.findViewById<View>(R.id.tv_go_redeem).setOnClickListener(
            NavigationClickListener(24)
        )

        // The headers are updated first, then the pager moves without animation, and the null
        // check skips the move when no adapter is set. If the page actually changes,
        // onPageSelected calls selectTab again with the same index.
        ViewClickUtils.click(binding.layoutTop) {
            selectTab(DEFAULT_TAB)
            if (binding.pagerBanner.adapter != null) {
                binding.pagerBanner.setCurrentItem(DEFAULT_TAB, false)
            }
        }
        ViewClickUtils.click(binding.layoutBottom) {
            selectTab(1)
            if (binding.pagerBanner.adapter != null) {
                binding.pagerBanner.setCurrentItem(1, false)
            }
        }
        // Keeps the headers in step with the pager for every page change, whatever triggered it.
        val pageChangeCallback: ViewPager2.OnPageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectTab(position)
                }
            }

        binding.pagerBanner.registerOnPageChangeCallback(pageChangeCallback)

    }

    /**
     * Index 0 highlights the daily header and shows viewTwo, and index 1 highlights the other
     * header and shows viewThree. Any other index leaves both unselected and both indicators
     * hidden. INVISIBLE keeps the hidden indicator's space, so switching does not shift the
     * layout.
     */
    private fun selectTab(index: Int) {
        val nColdColor = resources.getColor(R.color.color_99FFFFFF)
        binding.gradientOne.applyTextColor(nColdColor, index == 0)
        binding.gradientTwo.applyTextColor(nColdColor, index == 1)
        binding.viewTwo.setVisibility(if (index == 0) View.VISIBLE else View.INVISIBLE)
        binding.viewThree.setVisibility(if (index == 1) View.VISIBLE else View.INVISIBLE)
    }

    override fun onResume() {
        super.onResume()
        loadPointBalance()
        if (!firstResume) {
            // 再次回到本页时刷新已创建的任务页
            for (fragment in supportFragmentManager.fragments) {
                when (fragment) {
                    is DailyTaskFragment -> fragment.loadUserTaskList()
                    is MoreTaskFragment -> fragment.loadUserTasks()
                    else -> {}
                }
            }
        }
        // Cleared only after the check, so the first resume skips the fragment refresh and every
        // later one runs it.
        firstResume = false
    }

    /**
     * Writes currentPoint into the balance text, and falls back to "0" when the body, its data or
     * currentPoint is null.
     */
    fun loadPointBalance() {
        RetrofitManager2.getApiService().getPointMallWalletInfo().subscribeRequest(
            onSuccess = { body ->
                val info = body?.data as PointMallWalletInfoResponse?
                val point = info?.currentPoint ?: "0"
                binding.gradientShadow.text = point
            },
            onError = { _, _ ->
                if (binding.gradientShadow.text.isNullOrEmpty()) {
                    binding.gradientShadow.text = "0"
                }
            },
        )
    }

}
