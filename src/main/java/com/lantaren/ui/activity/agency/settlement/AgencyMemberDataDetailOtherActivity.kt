/*
 * Shows the detail page for one agency member's settlement figures, taking its data from one of
 * two sources. initViews reads an optional serialized settlement record from the launching intent.
 * initData then fills the screen from that record plus the UserBean user, or, when no record
 * arrived, asks the view model to load member info, whose result reaches the observer registered
 * in initListeners. Both fill paths write the same views, pick a layout by the salary policy
 * string and style the health label by the health level string. inflateBinding builds the
 * RoomPanelBinding that every other method casts binding to.
 */
package com.lantaren.ui.activity.agency.settlement

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import app.lantaren.binding.RoomPanelBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.DisplayUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.example.common.widget.MarqueeTextView
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.AgencyMemberSettlementRecordBean
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.agency.AgencyMemberOtherDataDetailViewModel
import androidx.viewbinding.ViewBindings
import app.binding.TitleBarBinding

/**
 * ARouter resolves this path to the activity; callers can pass a settlement record under the extra
 * key "agencySettlementRecordBean".
 */
@Route(path = "/module_lantaren/activity/agency_member_other_data_detail")
class AgencyMemberDataDetailOtherActivity : BaseActivity<ViewBinding>() {
    /**
     * Obtained lazily through the activity-scoped viewModels delegate, so the instance and its
     * agencyInfo stream outlive configuration changes.
     */
    private val viewModel: AgencyMemberOtherDataDetailViewModel by viewModels()
    /**
     * Set only in initViews from the intent; while null, initData falls back to loading through
     * the view model.
     */
    private var settlementRecord: AgencyMemberSettlementRecordBean? = null

    /**
     * Returns RoomPanelBinding rather than the generic ViewBinding, and each later "binding as
     * RoomPanelBinding" cast depends on that; any other concrete type here would make those casts
     * throw ClassCastException.
     */
    override fun inflateBinding(inflater: LayoutInflater): RoomPanelBinding {
        val view = inflater.inflate(R.layout.activity_agency_member_other_data_detail, null, false)
        // Every child view is required; the id of the first missing one is reported after the block
        var id = R.id.cl_diamond_balance
        run {
            val diamondBalanceLayout = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            id = R.id.cl_diamond_salary
            val diamondSalaryLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.cl_diamond_target
            val diamondTargetLayout = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            id = R.id.cl_president
            val presidentLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.cl_salary
            val salaryLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.cl_tg_reward
            val tgRewardLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.cl_unsettled
            val unsettledLayout = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = R.id.end_line
            // Looked up only to require its presence; the result is not passed to the binding, and
            // the same holds for the other lookups whose result is discarded.
            ViewBindings.findChildViewById(view, id) as Guideline? ?: return@run
            id = R.id.group_diamond_balance
            ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = R.id.health_level
            val healthLevelText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.iv_avatar
            val avatarImage = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.iv_diamond_value
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@run
            id = R.id.president_line
            val presidentLine = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            id = R.id.start_line
            ViewBindings.findChildViewById(view, id) as Guideline? ?: return@run
            id = R.id.title_bar
            val titleBar = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            // The nested binding is built from the title bar view and handed to RoomPanelBinding
            // together with the other views.
            val titleBarBinding = TitleBarBinding.bind(titleBar)
            id = R.id.tv_diamond_balance
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_diamond_salary
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_diamond_salary_value
            val diamondSalaryValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_diamond_target
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_diamond_target_value
            val diamondTargetValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_diamond_value
            val diamondValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_four_hours
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_four_hours_day
            val fourHoursDayText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_id
            val idText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_nickname
            val nicknameText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_one_hours
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_one_hours_day
            val oneHoursDayText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_policy
            val policyText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_president
            val presidentText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_president_value
            val presidentValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_salary
            val salaryText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_salary_balance
            val salaryBalanceText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_salary_balance_line
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_salary_balance_line_value
            val salaryBalanceLineValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_salary_value
            val salaryValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_tg_reward
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_tg_reward_value
            val tgRewardValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_tv_salary_balance_value
            val salaryBalanceValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.tv_two_hours
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_two_hours_day
            val twoHoursDayText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_unsettled
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@run
            id = R.id.tv_unsettled_value
            val unsettledValueText = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@run
            id = R.id.v_time_back
            val timeBackView = ViewBindings.findChildViewById(view, id) as View? ?: return@run
            // The return here is non-local and leaves inflateBinding itself, so the throw after
            // the block runs only when some lookup failed. The root must be a ConstraintLayout or
            // the cast throws, and the arguments are positional, so their order must follow the
            // RoomPanelBinding constructor.
            return RoomPanelBinding(
                view as ConstraintLayout,
                diamondBalanceLayout, diamondSalaryLayout, diamondTargetLayout, presidentLayout, salaryLayout,
                tgRewardLayout, unsettledLayout, healthLevelText, avatarImage, presidentLine,
                titleBarBinding, diamondSalaryValueText, diamondTargetValueText, diamondValueText, fourHoursDayText,
                idText, nicknameText, oneHoursDayText, policyText, presidentText,
                presidentValueText, salaryText, salaryBalanceText, salaryBalanceLineValueText, salaryValueText,
                tgRewardValueText, salaryBalanceValueText, twoHoursDayText, unsettledValueText, timeBackView
            )
        }
        // getResourceName turns the numeric id back into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListeners() {
        // Handles the member info that initData requests when no settlement record was passed;
        // null values are skipped, which leaves the views as they were.
        viewModel.agencyInfo.observe(this) { memberBean ->
            memberBean ?: return@observe
            with(binding as RoomPanelBinding) {
                // Tapping the health label opens the agency member data screen; initData sets the
                // same listener on its own path.
                titleText.setOnClickListener {
                    AppRouter.navigate(AppRouter.activityAgencyMemberDataActivity)
                }
                loadDefaultCircleImage(iconImage, memberBean.avatar)
                timeText.text = "ID: ${memberBean.userId}"
                nameValueText.text = memberBean.name
                // Missing values fall back to the literal "0", so a null diamondTarget shows 0.
                diamondTargetText.text = memberBean.diamondTarget ?: "0"
                roomNameText.text = memberBean.diamondBalance ?: "0"
                // Numeric hour counts are converted to text, and null again becomes "0".
                scoreText.text = memberBean.activeHours?.toString() ?: "0"
                footerText.text = memberBean.activeDays2 ?: "0"
                countText.text = memberBean.activeHours4?.toString() ?: "0"
                // Policy matching ignores case by upper-casing first, so "free" and "Free" both
                // match. A null policy compares as null and ends in the last branch.
                val isFree = memberBean.salaryPolicy?.uppercase() == "FREE"
                if (isFree) {
                    rankText.text = getStringRes(R.string.lantaren_agency_free_policy)
                    // The FREE layout passes true to setVisible for the center, right and left
                    // groups and false for the bottom and top groups; the COMMON branch inverts
                    // all five.
                    centerLayout.setVisible(true)
                    // Amounts get a dollar sign appended, e.g. currentSalary "120" becomes "120$"
                    // and null becomes "0$".
                    footerTagText.text = "${memberBean.currentSalary ?: "0"}\$"
                    rightLayout.setVisible(true)
                    leftTagText.text = "${memberBean.salary ?: "0"}\$"
                    leftLayout.setVisible(true)
                    salaryText.text = "${memberBean.balanceSalary ?: "0"}\$"
                    bottomLayout.setVisible(false)
                    topLayout.setVisible(false)
                } else if (memberBean.salaryPolicy?.uppercase() == "COMMON") {
                    rankText.text = getStringRes(R.string.lantaren_agency_two_weeks_policy)
                    centerLayout.setVisible(false)
                    rightLayout.setVisible(false)
                    leftLayout.setVisible(false)
                    bottomLayout.setVisible(true)
                    currentSalaryText.text = "${memberBean.currentSalary ?: "0"}\$"
                    rightTagText.text = "${memberBean.balanceSalary ?: "0"}\$"
                    topLayout.setVisible(true)
                    nameText.text = "${memberBean.salary ?: "0"}\$"
                    // Only the COMMON layout gets the extra re-anchoring and text sizing done by
                    // adjustSalaryLayout.
                    adjustSalaryLayout()
                } else {
                    // Any other policy only clears the policy label; the visibility flags keep
                    // whatever values they held before.
                    rankText.text = ""
                }
                // Unlike the policy, the health level is matched case-sensitively, so "healthy"
                // falls into the else branch.
                when (memberBean.healthLevel.orEmpty()) {
                    "HEALTHY" -> {
                        // The label text starts with a space before the localized word, and each
                        // level gets its matching background drawable.
                        titleText.text = " ${getStringRes(R.string.lantaren_healthy)}"
                        titleText.background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_healthy)
                    }

                    "FINE" -> {
                        titleText.text = " ${getStringRes(R.string.lantaren_fine)}"
                        titleText.background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_fine)
                    }

                    "NOT_FINE" -> {
                        titleText.text = " ${getStringRes(R.string.lantaren_not_fine)}"
                        titleText.background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_not_fine)
                    }

                    else -> {
                        // Unknown or missing levels clear both text and background, so the style
                        // from a previous update does not linger.
                        titleText.text = ""
                        titleText.background = null
                    }
                }
            }
        }
    }

    /**
     * Rearranges the salary block for the COMMON policy. It passes false to setVisible on two
     * labels, sets text sizes of 12 and 16 in scaled pixels, pins statusText's top to levelText's
     * top with no margin, and stacks rightTagText below statusText with a margin from
     * AppRouter.resolveSize. Every value is assigned outright, so calling it again on the same
     * views yields the same layout.
     */
    private fun adjustSalaryLayout() {
        with(binding as RoomPanelBinding) {
            priceText.setVisible(false)
            rightNameText.setVisible(false)
            statusText.textSize = 12f
            rightTagText.textSize = 16f
            val constraintLayoutParams = statusText.layoutParams as ConstraintLayout.LayoutParams
            // topToBottom is cleared before topToTop is set, so the old top anchor does not remain
            // alongside the new one.
            constraintLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            constraintLayoutParams.topToTop = levelText.id
            constraintLayoutParams.topMargin = 0
            // Assigning the params back makes the view request a new layout, so the changed
            // constraints take effect.
            statusText.layoutParams = constraintLayoutParams
            val layoutParams = rightTagText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = statusText.id
            layoutParams.topMargin =
                AppRouter.resolveSize(BaseApplication, DisplayUtils.Companion, 8f)
            rightTagText.layoutParams = layoutParams
        }
    }

    /**
     * Relies on initViews having run first, since that is the only place settlementRecord is set.
     */
    override fun initData() {
        if (settlementRecord != null) {
            with(binding as RoomPanelBinding) {
                // A mutable property cannot be smart-cast, so after the null check the non-null
                // record is copied into a local once.
                val currentSettlementRecord = settlementRecord!!
                titleText.setOnClickListener {
                    AppRouter.navigate(AppRouter.activityAgencyMemberDataActivity)
                }
                // Avatar, id and nickname come from UserBean.getUserBean(), not from the record;
                // the figures below come from the record's month fields.
                loadDefaultCircleImage(iconImage, UserBean.getUserBean()?.getAvatar())
                timeText.text = "ID: ${UserBean.getUserBean()?.getId()}"
                nameValueText.text = UserBean.getUserBean()?.getNickname()
                diamondTargetText.text = currentSettlementRecord.monthDiamondFlow ?: "0"
                roomNameText.text = currentSettlementRecord.monthDiamondBalance ?: "0"
                scoreText.text = currentSettlementRecord.activeHours?.toString() ?: "0"
                footerText.text = currentSettlementRecord.activeHours2?.toString() ?: "0"
                countText.text = currentSettlementRecord.activeHours4?.toString() ?: "0"
                val isFree = currentSettlementRecord.salaryPolicy?.uppercase() == "FREE"
                if (isFree) {
                    rankText.text = getStringRes(R.string.lantaren_agency_free_policy)
                    centerLayout.setVisible(true)
                    // In this path the FREE slots hold monthSalary, monthTgReward and
                    // monthBalanceSalary. The observer path fills the same slots with
                    // currentSalary, salary and balanceSalary.
                    footerTagText.text = "${currentSettlementRecord.monthSalary ?: "0"}\$"
                    rightLayout.setVisible(true)
                    leftTagText.text = "${currentSettlementRecord.monthTgReward ?: "0"}\$"
                    leftLayout.setVisible(true)
                    salaryText.text = "${currentSettlementRecord.monthBalanceSalary ?: "0"}\$"
                    bottomLayout.setVisible(false)
                    topLayout.setVisible(false)
                } else if (currentSettlementRecord.salaryPolicy?.uppercase() == "COMMON") {
                    rankText.text = getStringRes(R.string.lantaren_agency_two_weeks_policy)
                    centerLayout.setVisible(false)
                    rightLayout.setVisible(false)
                    leftLayout.setVisible(false)
                    bottomLayout.setVisible(true)
                    currentSalaryText.text = "${currentSettlementRecord.monthSalary ?: "0"}\$"
                    rightTagText.text =
                        "${currentSettlementRecord.monthBalanceSalary ?: "0"}\$"
                    topLayout.setVisible(true)
                    nameText.text = "${currentSettlementRecord.monthTgReward ?: "0"}\$"
                    adjustSalaryLayout()
                } else {
                    rankText.text = ""
                }
                // Same health-level styling as the observer path; a null level becomes "" and
                // lands in the else branch.
                when (currentSettlementRecord.healthLevel ?: "") {
                    "HEALTHY" -> {
                        titleText.text = " ${getStringRes(R.string.lantaren_healthy)}"
                        titleText.background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_healthy)
                    }

                    "FINE" -> {
                        titleText.text = " ${getStringRes(R.string.lantaren_fine)}"
                        titleText.background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_fine)
                    }

                    "NOT_FINE" -> {
                        titleText.text = " ${getStringRes(R.string.lantaren_not_fine)}"
                        titleText.background =
                            BaseApplication.mContext.getDrawable(R.drawable.bg_agency_agent_chairperson_not_fine)
                    }

                    else -> {
                        titleText.text = ""
                        titleText.background = null
                    }
                }
            }
        } else {
            // The loaded member info reaches the agencyInfo observer from initListeners, which
            // fills the same views.
            viewModel.getMemberInfo()
        }
    }

    override fun initViews() {
        // Runs ARouter's injection for this activity before its views are set up.
        ARouter.getInstance().inject(this)
        // Title text and back action are set on contentHolder, which exposes the title text and
        // back image.
        with((binding as RoomPanelBinding).contentHolder) {
            titleText.text = getString(R.string.agency_member_details_title)
            // The back image simply finishes the activity.
            backImage.setOnClickListener { finish() }
        }
        // The extra is optional. When present it is cast to AgencyMemberSettlementRecordBean, and
        // any other serialized type would throw ClassCastException.
        if (intent.getSerializableExtra("agencySettlementRecordBean") != null) {
            settlementRecord =
                intent.getSerializableExtra("agencySettlementRecordBean") as AgencyMemberSettlementRecordBean
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
