/*
 * Runs a salary advance screen whose tabs come from the advance ways the view model loads. Only
 * the two supported settle-way values become pages: the gold value gets a gold fragment and the
 * other gets a merchant fragment. The binding is assembled by hand from the inflated layout and
 * fails fast if an expected child is missing. Observers on the view model's info, loading,
 * restriction and submit-success data set visibility, rebuild the pager and tab mediator when the
 * tab list changes, close the screen on a restriction, and show a success dialog after a submit.
 */
package com.lantaren.ui.activity.agency

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import talnebex.VoiceDialogBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.basemvvm.AppRouter
import com.example.common.official.NavigationClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.withdrawsalary.SalaryAdvanceGoldFragment
import com.lantaren.ui.fragment.withdrawsalary.SalaryAdvanceMerchantFragment
import com.lantaren.ui.viewmodel.agency.SalaryAdvanceViewModel
import font.FontLoader
import app.lantaren.binding.TabPagerBinding5
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/activity/salary_advance")
class SalaryAdvanceActivity :
    BaseActivity<TabPagerBinding5>() {

    val viewModel by viewModels<SalaryAdvanceViewModel>()
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabNames: List<String> = emptyList()

    override fun inflateBinding(inflater: LayoutInflater): TabPagerBinding5 {
        val view = inflater.inflate(R.layout.lantaren_activity_salary_advance, null, false)
        // Tracks the view currently being looked up, for the error message
        var id = R.id.progress
        // The lookups are nested so that the first missing child leaves id pointing at it; for
        // example, if the tab layout is absent, id is R.id.tab_view and the exception names that
        // resource.
        val progressBar = ViewBindings.findChildViewById(view, R.id.progress) as ProgressBar?
        if (progressBar != null) {
            id = R.id.retry
            val retry = ViewBindings.findChildViewById(view, R.id.retry) as TextView?
            if (retry != null) {
                id = R.id.tab_view
                val tabLayout = ViewBindings.findChildViewById(view, R.id.tab_view) as TabLayout?
                if (tabLayout != null) {
                    id = R.id.title_bar
                    val titleBarView = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
                    if (titleBarView != null) {
                        // The title bar is an included layout, so it is wrapped in its own
                        // generated binding rather than kept as a plain view.
                        val titleBar = VoiceDialogBinding.bind(titleBarView)
                        id = R.id.viewpager
                        val viewPager = ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager2?
                        if (viewPager != null) {
                            // The root is cast to LinearLayout; a layout with any other root type
                            // throws ClassCastException here instead of the missing-view error.
                            return TabPagerBinding5(
                                view as LinearLayout,
                                progressBar,
                                retry,
                                tabLayout,
                                titleBar,
                                viewPager
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // Starts the view model's load; the screen reacts only through the observers registered in
        // initViews.
        viewModel.load()
    }

    override fun initViews() {
        setSystemBarsLight(false)
        resetContentLayout()

        binding.titleBar.tooltipTextView.apply {
            setText(R.string.lantaren_agency_advance_withdrawal_button)
            typeface = FontLoader.getFont(R.font.noto_serif_bold, this@SalaryAdvanceActivity)
        }
        binding.titleBar.touchOutsideView.apply {
            setVisibility(View.VISIBLE)
            setOnClickListener(NavigationClickListener(5))
        }

        // Visibility is refreshed on every info change, even when the tab list stays the same.
        viewModel.info.observe(this) { info ->
            updateViewVisibility()

            // A null settle way maps to an empty string and is then filtered out, and distinct
            // keeps one tab per way, so [AUTO_EXCHANGE_GOLD, null, AUTO_EXCHANGE_GOLD,
            // TRANSFER_TO_TRADER_CRYSTAL] becomes [AUTO_EXCHANGE_GOLD,
            // TRANSFER_TO_TRADER_CRYSTAL].
            val tabs = info?.advanceWayList?.map { it.salarySettleWay ?: "" }
                ?.filter { it == "AUTO_EXCHANGE_GOLD" || it == "TRANSFER_TO_TRADER_CRYSTAL" }
                ?.distinct()
                ?: emptyList()

            // The pager is rebuilt only when the filtered list differs from the current one; a
            // null info keeps the existing tabs, and an equal list avoids recreating fragments on
            // each emission.
            if (tabs != tabNames && info != null) {
                tabNames = tabs
                // The old mediator is detached before the new adapter is set, so it stops syncing
                // tabs with the adapter being replaced.
                detachTabLayout()

                binding.viewPager.adapter =
                    BasePagerAdapter(this, tabNames.size) {
                        // Indexes the captured tabs list, which equals tabNames here; any name
                        // other than the gold value yields the merchant fragment.
                        val tabName = tabs[it]
                        if (tabName == "AUTO_EXCHANGE_GOLD") {
                            SalaryAdvanceGoldFragment()
                        } else {
                            SalaryAdvanceMerchantFragment()
                        }
                    }
                tabLayoutMediator = TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    AgencyTabsListener(tabs, 3)
                ).also { it.attach() }
            }
        }

        viewModel.loading.observe(this) {
            updateViewVisibility()
        }

        viewModel.restrictionNotice.observe(this) {
            if (it) {
                finish()
            }
        }

        viewModel.submitSuccess.observe(this, Observer {
            if (it) {
                val tips = getString(R.string.lantaren_withdraw_apply_success)
                // Uses a dialog already added under the router-path tag; otherwise it creates one
                // through the router and passes the success text as tips.
                supportFragmentManager.findFragmentByTag("/module_lantaren/dialog/success_confirm_dialog")
                    ?.takeIf {
                        it.isAdded
                    } ?: (
                        AppRouter.loadWithString(
                            "/module_lantaren/dialog/success_confirm_dialog",
                            "tips",
                            tips,
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment
                        )
                    .show(
                        supportFragmentManager,
                        "/module_lantaren/dialog/success_confirm_dialog"
                    )
            }
        })
    }

    override fun initListeners() {
        binding.titleText.setOnClickListener(AgencyClickListener(this, 2))
    }

    private fun detachTabLayout() {
        tabLayoutMediator?.detach()
        // Clearing the field after detach means a second call, such as the one from onDestroy,
        // does nothing.
        tabLayoutMediator = null
    }

    override fun onDestroy() {
        detachTabLayout()
        // Clearing the adapter before super.onDestroy drops the pager's reference to the adapter
        // that creates the fragments.
        binding.viewPager.adapter = null
        super.onDestroy()
    }

    // Tabs and pager are shown only when a supported advance way exists
    private fun updateViewVisibility() {
        // A null loading value counts as not loading.
        val loading = viewModel.loading.value == true
        val list = viewModel.info.value?.advanceWayList ?: emptyList()
        val showTab = list.any {
            it.salarySettleWay == "AUTO_EXCHANGE_GOLD" ||
                    it.salarySettleWay == "TRANSFER_TO_TRADER_CRYSTAL"
        }
        binding.apply {
            progressBar.setVisibility(if (loading) View.VISIBLE else View.GONE)
            // The title text appears only once loading has finished and no supported way exists;
            // for example, loading=false with only unsupported ways shows it while the tabs and
            // pager stay hidden.
            titleText.setVisibility(
                if (!loading && !showTab) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            viewPager.setVisibility(if (showTab) View.VISIBLE else View.GONE)
            tabLayout.setVisibility(if (showTab) View.VISIBLE else View.GONE)
        }
    }
}
