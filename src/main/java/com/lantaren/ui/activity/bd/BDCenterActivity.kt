/*
 * Builds the BD center screen. It inflates a layout, checks that every expected view is present,
 * and wraps the views it keeps in a UserProfileBinding3. It then fills that binding from
 * BdDataViewModel. Through the BaseActivity overrides, inflateBinding supplies the binding,
 * initViews sets the title, prepares the list and subscribes to bdInfo, initListeners wires two
 * click targets, and initData starts the load. Each bdInfo emission rewrites the profile texts and
 * counters, then either hands the guild list to GuildListAdapter or shows the empty view; the
 * shared lateinit adapter must exist before the observer reaches it.
 */
package com.lantaren.ui.activity.bd

import app.lantaren.binding.UserProfileBinding3
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.official.NavigationClickListener
import com.example.common.utils.loadCircleImage as loadUserAvatar
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.RoundImageView
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.bd.GuildListAdapter
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import app.binding.EmptyStateBinding
import androidx.viewbinding.ViewBindings
import talnebex.VoiceDialogBinding

/**
 * BD 中心页
 */
@Route(path = "/module_bd/activity/bd_center")
class BDCenterActivity : BaseActivity<UserProfileBinding3>() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    // Views are looked up one by one; the first missing ID is reported
    override fun inflateBinding(inflater: LayoutInflater): UserProfileBinding3 {
        // The layout is inflated with no parent and no attachment, so the returned root is the
        // same view that every lookup below searches.
        val root = inflater.inflate(R.layout.activity_bdcenter, null, false)
        // missingId holds the ID about to be looked up. It starts at the empty view, so a layout
        // without empty_view is reported under that ID by the throw at the end of the method.
        var missingId = R.id.empty_view
        // Any failed lookup runs return@findViews, which leaves this block and falls through to
        // the final throw; only a complete set of views reaches the return inside it. Each `as X?`
        // cast turns a missing view into null, but a view that is present with the wrong type
        // throws ClassCastException instead.
        run findViews@{
            val emptyRoot = ViewBindings.findChildViewById(root, R.id.empty_view) as View? ?: return@findViews
            // Children of the included empty view are reported against its own root
            var missingChildId = R.id.iv_empty_state
            // This nested block yields null at the first missing child. The elvis throw below then
            // reports it at once using missingChildId, so a problem inside the empty view never
            // reaches the outer throw.
            val emptyBinding = run emptyChildren@{
                ViewBindings.findChildViewById(emptyRoot, R.id.iv_empty_state) as ImageView? ?: return@emptyChildren null
                missingChildId = R.id.tv_empty_state
                ViewBindings.findChildViewById(emptyRoot, R.id.tv_empty_state) as TextView? ?: return@emptyChildren null
                // Only the empty view's root and the literal 6 go into this binding; the two
                // children found above are checked for presence only.
                EmptyStateBinding(emptyRoot as ConstraintLayout, 6)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + emptyRoot.resources.getResourceName(missingChildId)
            )
            // From here on, each step assigns missingId first and then looks the view up. For
            // example, a layout lacking tv_user_id ends in the message naming tv_user_id.
            missingId = R.id.include_title_bar
            val titleBarRoot = ViewBindings.findChildViewById(root, R.id.include_title_bar) as View? ?: return@findViews
            // The root of the included title bar is passed to VoiceDialogBinding.bind rather than
            // kept as a plain view.
            val titleBarBinding = VoiceDialogBinding.bind(titleBarRoot)
            missingId = R.id.iv_agency_setup_arrow
            // Lookups whose result is not assigned, such as the arrows, icons, labels and bottom
            // section, only prove that the view exists; they are not passed to the binding.
            ViewBindings.findChildViewById(root, R.id.iv_agency_setup_arrow) as ImageView? ?: return@findViews
            missingId = R.id.iv_diamond_balance_arrow
            ViewBindings.findChildViewById(root, R.id.iv_diamond_balance_arrow) as ImageView? ?: return@findViews
            missingId = R.id.iv_diamond_balance_icon
            ViewBindings.findChildViewById(root, R.id.iv_diamond_balance_icon) as ImageView? ?: return@findViews
            missingId = R.id.iv_monthly_diamond_consumption_icon
            ViewBindings.findChildViewById(root, R.id.iv_monthly_diamond_consumption_icon) as ImageView? ?: return@findViews
            missingId = R.id.iv_monthly_diamond_consumption_icon1
            ViewBindings.findChildViewById(root, R.id.iv_monthly_diamond_consumption_icon1) as ImageView? ?: return@findViews
            missingId = R.id.iv_monthly_diamond_consumption_icon2
            ViewBindings.findChildViewById(root, R.id.iv_monthly_diamond_consumption_icon2) as ImageView? ?: return@findViews
            missingId = R.id.iv_monthly_diamond_target_icon
            ViewBindings.findChildViewById(root, R.id.iv_monthly_diamond_target_icon) as ImageView? ?: return@findViews
            missingId = R.id.iv_user_avatar
            val avatar = ViewBindings.findChildViewById(root, R.id.iv_user_avatar) as RoundImageView? ?: return@findViews
            // This casts the inflated root itself. If the layout's top element is not a
            // ConstraintLayout, inflation fails here with ClassCastException rather than the
            // missing-view message.
            val layout = root as ConstraintLayout
            missingId = R.id.rv_agency_list
            val agencyList = ViewBindings.findChildViewById(root, R.id.rv_agency_list) as RecyclerView? ?: return@findViews
            missingId = R.id.tv_admin_total_diamond_income
            val adminTotalDiamondIncome =
                ViewBindings.findChildViewById(root, R.id.tv_admin_total_diamond_income) as TextView? ?: return@findViews
            missingId = R.id.tv_diamond_balance_label
            ViewBindings.findChildViewById(root, R.id.tv_diamond_balance_label) as TextView? ?: return@findViews
            missingId = R.id.tv_diamond_balance_value
            val diamondBalanceValue =
                ViewBindings.findChildViewById(root, R.id.tv_diamond_balance_value) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_admin_bonus
            val monthlyAdminBonus =
                ViewBindings.findChildViewById(root, R.id.tv_monthly_admin_bonus) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_diamond_consumption_label
            ViewBindings.findChildViewById(root, R.id.tv_monthly_diamond_consumption_label) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_diamond_consumption_label1
            ViewBindings.findChildViewById(root, R.id.tv_monthly_diamond_consumption_label1) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_diamond_consumption_label2
            ViewBindings.findChildViewById(root, R.id.tv_monthly_diamond_consumption_label2) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_diamond_target
            val monthlyDiamondTarget =
                ViewBindings.findChildViewById(root, R.id.tv_monthly_diamond_target) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_diamond_target_label
            ViewBindings.findChildViewById(root, R.id.tv_monthly_diamond_target_label) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_diamond_target_value
            val monthlyDiamondTargetValue =
                ViewBindings.findChildViewById(root, R.id.tv_monthly_diamond_target_value) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_new_agency_label
            ViewBindings.findChildViewById(root, R.id.tv_monthly_new_agency_label) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_new_agency_value
            val monthlyNewAgencyValue =
                ViewBindings.findChildViewById(root, R.id.tv_monthly_new_agency_value) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_valid_agency_label
            ViewBindings.findChildViewById(root, R.id.tv_monthly_valid_agency_label) as TextView? ?: return@findViews
            missingId = R.id.tv_monthly_valid_agency_value
            val monthlyValidAgencyValue =
                ViewBindings.findChildViewById(root, R.id.tv_monthly_valid_agency_value) as TextView? ?: return@findViews
            missingId = R.id.tv_my_agency_title
            ViewBindings.findChildViewById(root, R.id.tv_my_agency_title) as TextView? ?: return@findViews
            missingId = R.id.tv_user_id
            val userId = ViewBindings.findChildViewById(root, R.id.tv_user_id) as TextView? ?: return@findViews
            missingId = R.id.tv_user_name
            val userName = ViewBindings.findChildViewById(root, R.id.tv_user_name) as MarqueeTextView? ?: return@findViews
            missingId = R.id.tv_working_days
            val workingDays = ViewBindings.findChildViewById(root, R.id.tv_working_days) as TextView? ?: return@findViews
            missingId = R.id.view_agency
            val agencyView = ViewBindings.findChildViewById(root, R.id.view_agency) as View? ?: return@findViews
            missingId = R.id.view_bottom_section
            ViewBindings.findChildViewById(root, R.id.view_bottom_section) as ConstraintLayout? ?: return@findViews
            missingId = R.id.view_diamond_balance_bg
            val diamondBalanceBg =
                ViewBindings.findChildViewById(root, R.id.view_diamond_balance_bg) as View? ?: return@findViews
            missingId = R.id.view_monthly_diamond_consumption_bg
            val monthlyDiamondConsumptionBg =
                ViewBindings.findChildViewById(root, R.id.view_monthly_diamond_consumption_bg) as View? ?: return@findViews
            missingId = R.id.view_monthly_diamond_consumption_bg1
            val monthlyDiamondConsumptionBg1 =
                ViewBindings.findChildViewById(root, R.id.view_monthly_diamond_consumption_bg1) as View? ?: return@findViews
            missingId = R.id.view_monthly_diamond_consumption_bg2
            val monthlyDiamondConsumptionBg2 =
                ViewBindings.findChildViewById(root, R.id.view_monthly_diamond_consumption_bg2) as View? ?: return@findViews
            missingId = R.id.view_monthly_diamond_target_bg
            val monthlyDiamondTargetBg =
                ViewBindings.findChildViewById(root, R.id.view_monthly_diamond_target_bg) as View? ?: return@findViews
            missingId = R.id.view_monthly_new_agency_bg
            val monthlyNewAgencyBg =
                ViewBindings.findChildViewById(root, R.id.view_monthly_new_agency_bg) as View? ?: return@findViews
            missingId = R.id.view_monthly_valid_agency_bg
            val monthlyValidAgencyBg =
                ViewBindings.findChildViewById(root, R.id.view_monthly_valid_agency_bg) as View? ?: return@findViews
            missingId = R.id.view_statistics_bg
            val statisticsBg = ViewBindings.findChildViewById(root, R.id.view_statistics_bg) as View? ?: return@findViews
            missingId = R.id.view_user_info_bg
            val userInfoBg = ViewBindings.findChildViewById(root, R.id.view_user_info_bg) as View? ?: return@findViews
            // Returning from inside run leaves inflateBinding itself, so this is the method's only
            // normal exit. The arguments must follow the UserProfileBinding3 constructor order:
            // the root, the two nested bindings, then 22 views.
            return UserProfileBinding3(
                layout, emptyBinding,
                titleBarBinding, avatar, agencyList, adminTotalDiamondIncome, diamondBalanceValue,
                monthlyAdminBonus, monthlyDiamondTarget, monthlyDiamondTargetValue, monthlyNewAgencyValue, monthlyValidAgencyValue,
                userId, userName, workingDays, agencyView, diamondBalanceBg,
                monthlyDiamondConsumptionBg, monthlyDiamondConsumptionBg1, monthlyDiamondConsumptionBg2, monthlyDiamondTargetBg, monthlyNewAgencyBg,
                monthlyValidAgencyBg, statisticsBg, userInfoBg
            )
        }
        // This line is reached only through a return@findViews. getResourceName turns missingId
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * The viewModels delegate creates this lazily on first access, scoped to this activity.
     */
    private val viewModel: BdDataViewModel by viewModels()
    /**
     * This is set by setupRecyclerView. Reading it before that call throws
     * UninitializedPropertyAccessException, which is why the observer checks isInitialized.
     */
    lateinit var guildListAdapter: GuildListAdapter

    /**
     * NavigationClickListener is constructed with 8 and 9 for the two dividers; what those
     * arguments select is decided inside that class.
     */
    override fun initListeners() {
        with(binding) {
            divider2.setOnClickListener(
                NavigationClickListener(8)
            )
            divider1.setOnClickListener(
                NavigationClickListener(9)
            )
        }
    }

    /**
     * Each call makes a new adapter and attaches it with a fresh vertical LinearLayoutManager, so
     * any items held by a previous adapter are dropped.
     */
    fun setupRecyclerView() {
        guildListAdapter = GuildListAdapter()
        with(binding.recyclerList) {
            layoutManager = LinearLayoutManager(this@BDCenterActivity)
            adapter = guildListAdapter
        }
    }

    override fun initData() {
        // 进入页面时自动请求一次
        viewModel.loadBdData()
        // This follows the load request; onDestroy makes the same call.
        onEnabledChanged(false)
    }

    override fun initViews() {
        (binding.footerBinding.tvVoiceTitle as TextView).setText(R.string.text_admin_center)
        // The adapter is created before the observer is registered, so the first bdInfo emission
        // finds it ready.
        setupRecyclerView()
        // The observer is bound to this activity's lifecycle, and every line handles a null bd.
        // With a null bd, the name and avatar receive null, the ID and working-day texts keep
        // their previous values, and each counter shows "0".
        viewModel.bdInfo.observe(this) { bd ->
            with(binding) {
                tvName.text = bd?.nickname

                // userId goes through toInt() and back to a string before formatting, so the
                // displayed ID is its integer form; workingDays is formatted the same way below.
                bd?.userId?.let { userId ->
                    tvCoin.text = getString(R.string.lantaren_text_user_id_format, userId.toInt().toString())
                }

                // Working days
                bd?.workingDays?.let { days ->
                    tvExtra.text = getString(R.string.agency_working_days_title, days.toInt().toString())
                }
                avatarImage.loadUserAvatar(bd?.avatar)
            }
            with(binding) {
                // Null and empty strings both fall back to "0", so a diamondBalance of "" shows
                // "0" while "15" shows "15".
                tvId.text = bd?.diamondBalance?.takeIf { it.isNotEmpty() } ?: "0"
                // These two counters are converted with toString(), so only null falls back to
                // "0".
                tvIntro.text = bd?.monthlyNewAgency?.toString() ?: "0"
                tvTag.text = bd?.monthlyValidAgency?.toString() ?: "0"
                tvFans.text = bd?.monthlyDiamondTarget
                    ?.takeIf { it.isNotEmpty() } ?: "0"
                tvFollow.text = bd?.monthlyBasicSalary
                    ?.takeIf { it.isNotEmpty() } ?: "0"
                tvLevel.text = bd?.monthlyBonusSalary
                    ?.takeIf { it.isNotEmpty() } ?: "0"
                tvNick.text = bd?.monthlyDiamondIncome
                    ?.takeIf { it.isNotEmpty() } ?: "0"
            }
            val guildList = bd?.guildList
            // This guards the lateinit adapter. Because initViews already called
            // setupRecyclerView, the guard normally skips.
            if (!::guildListAdapter.isInitialized) {
                setupRecyclerView()
            }
            with(binding) {
                val emptyView = emptyView.root
                // Null and empty lists take the same branch, hiding the list and showing the empty
                // view. A list with one guild shows the list and hides the empty view.
                if (guildList == null || guildList.isEmpty()) {
                    recyclerList.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                } else {
                    recyclerList.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    // The adapter receives data only in this non-empty branch, so an empty result
                    // leaves the previous items in the now hidden adapter.
                    guildListAdapter.setNewData(guildList)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy, with the same false argument that initData passes.
        onEnabledChanged(false)
    }
}
