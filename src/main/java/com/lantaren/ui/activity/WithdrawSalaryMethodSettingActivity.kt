/*
 * Shows the salary-withdrawal settings as a tabbed pager, with the title bar styled in initViews.
 * initData starts the network requests. initViews observes the view models' LiveData. The tabs are
 * built only once both the settle-way response and the crystal-user flag have arrived. A confirm
 * result with code 200 re-fetches the income and settle-way data and shows a success dialog, while
 * any other code shows its message as a toast. A one-time tip dialog appears on first entry,
 * tracked through a stored preference flag.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.model.WithdrawSalarySettleWayResponse as SalaryInfo
import app.lantaren.binding.TabPagerBinding6
import talnebex.VoiceDialogBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.official.NavigationClickListener
import com.example.module_net.response.UserBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseActivity
import com.lantaren.ui.dialog.agency.WithdrawCashTipsDialog
import com.lantaren.ui.fragment.withdrawsalary.WithdrawSalaryAgencyPresidentFragment
import com.lantaren.ui.fragment.withdrawsalary.WithdrawSalaryAutoConvertGoldFragment
import com.lantaren.ui.fragment.withdrawsalary.WithdrawSalaryMerchantUserFragment
import com.lantaren.ui.fragment.withdrawsalary.WithdrawSalaryMyselfFragment
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import font.FontLoader as FontHelper
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseTipDialog
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/activity/withdraw_salary")
class WithdrawSalaryMethodSettingActivity : BaseActivity<TabPagerBinding6>() {
    private val withdrawSalaryViewModel by viewModels<WithdrawSalaryViewModel>()
    private val agencyMemberViewModel by viewModels<AgencyMemberWithdrawVM>()
    private val walletViewModel by viewModels<LantaRenWalletViewModel>()

    private val autoConvertGoldTitle = R.string.lantaren_withdraw_salary_auto_convert_gold
    private val agencyPresidentTitle = R.string.lantaren_withdraw_salary_agency_president
    private val textCashTitle = R.string.lantaren_text_cash
    private val merchantTitle = R.string.string_merchant

    /**
     * Filled in by the settle-way and crystal-user observers in initViews; setupTabs needs both to
     * be non-null before it builds anything.
     */
    private var salaryInfo: SalaryInfo? = null
    var isMerchant: Boolean? = null

    /**
     * Set when setupTabs first builds the pager, so later emissions from either observer cannot
     * attach a second adapter or mediator.
     */
    private var pagerInitialized = false

    /**
     * Checks the required children in order: tab_view, then title_bar, then viewpager. missingId
     * always holds the ID being checked, so the exception names the first absent view. For
     * example, if tab_view exists but title_bar does not, the message names title_bar and
     * viewpager is never looked up.
     */
    override fun inflateBinding(inflater: LayoutInflater): TabPagerBinding6 {
        val view = inflater.inflate(R.layout.lantaren_activity_withdraw_salary, null, false)
        var missingId = R.id.tab_view
        val tabView = ViewBindings.findChildViewById(view, R.id.tab_view) as TabLayout?
        if (tabView != null) {
            missingId = R.id.title_bar
            val titleBar = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
            if (titleBar != null) {
                val titleBinding = VoiceDialogBinding.bind(titleBar)
                val pager = ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager2?
                if (pager != null) {
                    // The root is cast to LinearLayout, so a layout with a different root type
                    // fails here with a ClassCastException rather than the NullPointerException
                    // below.
                    return TabPagerBinding6(view as LinearLayout, tabView, titleBinding, pager)
                }
                missingId = R.id.viewpager
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {

    }

    override fun initData() {
        withdrawSalaryViewModel.getBankList()
        withdrawSalaryViewModel.getSalarySettleWay()
        walletViewModel.checkCrystalUser()
        agencyMemberViewModel.getExtraIncome()
        // Each non-null value shows a new WithdrawCashTipsDialog. This includes the value
        // re-fetched after a successful confirm, because the observer stays registered for the
        // activity's lifecycle.
        agencyMemberViewModel.extraIncome.observe(this) {
            it?.let {
                WithdrawCashTipsDialog().show(supportFragmentManager, "withdrawCashTips")
            }
        }

    }

    override fun initViews() {
        setSystemBarsLight(false)
        (binding.pageHolder.tvVoiceTitle as TextView).setText(R.string.lantaren_withdraw_salary_title)
        (binding.pageHolder.tvVoiceTitle as TextView).apply {
            setTextColor(resources.getColor(com.emicaluclator.loancalculations.R.color.color_FFFFFF))
            typeface = FontHelper.getFont(com.emicaluclator.loancalculations.R.font.noto_serif_bold,
                this@WithdrawSalaryMethodSettingActivity)
        }
        (binding.pageHolder.ibVoiceCash as ImageButton).run {
            visibility = View.VISIBLE
            setOnClickListener(NavigationClickListener(4))
        }

        // Either observer may fire first. setupTabs returns early until both values are set, so
        // the tabs are built by whichever arrives second. Later values still update the fields but
        // do not rebuild the tabs.
        withdrawSalaryViewModel.settleWay.observe(this) {
            salaryInfo = it
            setupTabs()
        }
        walletViewModel.isCrystalUser.observe(this) {
            isMerchant = it
            setupTabs()
        }

        withdrawSalaryViewModel.saveEnabled.observe(this) {
            onEnabledChanged(it)
        }

        agencyMemberViewModel.confirmResult.observe(this) { result ->
            result?.let {
                // Code 200 counts as success and refreshes the extra income and both settle-way
                // requests. Any other code, or a null result, leaves the data as it is.
                if (it.code == 200) {
                    agencyMemberViewModel.getExtraIncome()
                    withdrawSalaryViewModel.getSalarySettleWay()
                    withdrawSalaryViewModel.getSalarySettleWayV2()
                    val tips = BaseApplication.mContext.getString(R.string.lantaren_withdraw_apply_success)
                    supportFragmentManager.let { manager ->
                        val shown = manager.findFragmentByTag("/module_lantaren/dialog/success_confirm_dialog")
                        // The success dialog is shown only when no fragment with this tag is
                        // currently added, so repeated successes do not stack copies.
                        if (shown == null || !shown.isAdded) {
                            (AppRouter.loadWithString(
                                "/module_lantaren/dialog/success_confirm_dialog",
                                "tips",
                                tips,
                                "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                            ) as DialogFragment).show(
                                manager,
                                "/module_lantaren/dialog/success_confirm_dialog"
                            )
                        }
                    }
                } else {
                    AppHelpers.showToast(it.msg)
                }
            }
        }
        // The flag defaults to false and is written as true before the dialog is shown, so the tip
        // appears only on the first visit while that preference persists.
        val isShowTips =
            SPUtils.getInstance("").getBoolean("withdrawShowTips", false)
        if (!isShowTips) {
            SPUtils.getInstance("")
                .put("withdrawShowTips", true)
            BaseTipDialog(this, BaseTipDialog.TYPE_SINGLE).apply {
                setCancelText(getString(R.string.text_title_withdraw_toast_tips))
                setMessage(getString(R.string.text_unable_to_withdraw_tips))
                setConfirmText(getString(R.string.text_title_withdraw_tips_confirm))
            }.show()
        }
    }

    // Builds the tabs once, after both the settle way and the crystal-user flag are known.
    private fun setupTabs() {
        if (pagerInitialized) return
        val info = salaryInfo ?: return
        val merchant = isMerchant ?: return

        pagerInitialized = true

        // Only the exact string "YES" counts as guild master; any other value, including null,
        // selects the three-tab layout.
        val isGuildMaster = info.isGuildMaster == "YES"
        val isCrystalMerchant = UserBean.getUserBean()?.isGoldAgent == true
        // Titles and fragments are built in parallel lists so that title i labels fragment i. A
        // guild master gets two tabs (auto-convert gold, cash); anyone else also gets the
        // agency-president tab, for three.
        val tabTitles = if (isGuildMaster) {
            mutableListOf(autoConvertGoldTitle, textCashTitle)
        } else {
            mutableListOf(autoConvertGoldTitle, agencyPresidentTitle, textCashTitle)
        }
        val fragments = if (isGuildMaster) {
            mutableListOf<Fragment>(WithdrawSalaryAutoConvertGoldFragment(),
                WithdrawSalaryMyselfFragment())
        } else {
            mutableListOf<Fragment>(WithdrawSalaryAutoConvertGoldFragment(),
                WithdrawSalaryAgencyPresidentFragment(),
                WithdrawSalaryMyselfFragment())
        }

        // The merchant tab is added only when the stored user is not a gold agent and the
        // crystal-user flag is false. For example, a non-guild-master who is neither ends up with
        // four tabs: auto-convert gold, agency president, cash and merchant.
        if (!isCrystalMerchant && !merchant) {
            tabTitles.add(merchantTitle)
            fragments.add(WithdrawSalaryMerchantUserFragment())
        }

        val adapter = BasePagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabBar,
            binding.viewPager,
            TabConfigStrategy(tabTitles, 8)).attach()
        // The limit equals the tab count, so once pages are created they all stay attached; with
        // four tabs the limit is 4.
        binding.viewPager.offscreenPageLimit = tabTitles.size
        // Always opens on the first tab, the auto-convert-gold page in both layouts.
        binding.viewPager.setCurrentItem(0)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }


}
