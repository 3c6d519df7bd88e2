/*
 * Fills the top header of an agency info screen from agency data shared with the host activity,
 * and builds the header's view binding by hand. The binding is created in inflateBinding,
 * initViews adds grid spacing, initListeners wires navigation and click handlers, and loadData
 * observes two LiveData values that drive the rest of the screen. On each agencyInfo emission the
 * header text is refreshed and new income grid adapters are built. The user's guild role picks one
 * of two layouts: "MASTER" shows two grids of guild and host income, and every other role shows a
 * single host salary grid. Visibility of the salary extraction button is set by both observers, so
 * the later emission decides it.
 */
package com.lantaren.ui.fragment.agency

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.AgencyMoreFeaturesBinding
import com.emicaluclator.loancalculations.R
import com.example.common.official.NavigationClickListener
import com.example.common.utils.getStringRes
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.resolveUrl
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.StatusBarView
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.AgencyMasterIncomeAdapter
import com.lantaren.ui.adapter.AgencyMasterIncomeItem
import com.lantaren.ui.viewmodel.AgencyInfoViewModel
import com.lantaren.widgets.GridSpacingItemDecoration
import databinding.VoiceroomAgencyInfoHeadBinding
import java.util.Locale
import androidx.viewbinding.ViewBindings

/**
 * The binding type is the hand-built VoiceroomAgencyInfoHeadBinding returned by inflateBinding, so
 * every view touched below must also be looked up there.
 */
class AgencyInfoTopFragment : BaseFragment<VoiceroomAgencyInfoHeadBinding>() {
    /**
     * Scoped to the activity, so this fragment sees the same AgencyInfoViewModel instance, and the
     * same agencyInfo and canSettle values, as other fragments of that activity.
     */
    private val viewModel by activityViewModels<AgencyInfoViewModel>()
    /**
     * Holds the latest agency response from the observer in loadData; it is null until the first
     * emission, and stays null if the emitted value is null.
     */
    var agencyInfo: AgencyInfoResponseV2? = null

    override fun initViews() {
        // The same 6dp pixel size is given to the spacing decoration of both income grids. Both
        // grids use a two-column GridLayoutManager in loadData, and the 2 passed here matches that
        // span count.
        val padding6 = resources.getDimensionPixelSize(R.dimen.sw_6dp)
        binding.rvLantaRenAgencyInfoWages.addItemDecoration(GridSpacingItemDecoration(padding6, 0, 2))
        binding.wages.addItemDecoration(GridSpacingItemDecoration(padding6, 0, 2))
    }

    override fun initListeners() {
        // Each ranking entry opens its screen through an ARouter path; the path strings must match
        // routes registered elsewhere in the app.
        ViewClickUtils.setClickListener(binding.tvAgencyRanking) {
            ARouter.getInstance()
            ARouter.getInstance().build("/module_lantaren/activity/agency_ranking").navigation()
        }
        ViewClickUtils.setClickListener(binding.tvAnchorRanking) {
            ARouter.getInstance()
            ARouter.getInstance().build("/module_lantaren/activity/agency_anchor_ranking").navigation()
        }
        // The header views share one AgencyInfoTopClickListener class that receives this fragment
        // and a different integer per view. The two containers in moreFeatures are cast to
        // LinearLayout, and inflateBinding has already checked that these views are LinearLayouts.
        binding.imgLantaRenAgencyInfoCopy.setOnClickListener(AgencyInfoTopClickListener(this, 0))
        (binding.moreFeatures.memberContainer as LinearLayout).setOnClickListener(AgencyInfoTopClickListener(this, 2))
        binding.cl2.isVisible = false
        (binding.moreFeatures.salaryHistoryContainer as LinearLayout).setOnClickListener(AgencyInfoTopClickListener(this, 1))
        binding.cl4.setOnClickListener(AgencyInfoTopClickListener(this, 3))
        binding.cl5.setOnClickListener(AgencyInfoTopClickListener(this, 4))
        binding.cl1.setOnClickListener(AgencyInfoTopClickListener(this, 5))
        // These two entries use NavigationClickListener with their own integer arguments instead
        // of the fragment-aware listener above.
        binding.bottomSalaryExtraction.setOnClickListener(NavigationClickListener(17))
        (binding.moreFeatures.salaryWithdrawalContainer as LinearLayout).setOnClickListener(NavigationClickListener(18))
        binding.ivWagesArrow.setOnClickListener(AgencyInfoTopClickListener(this, 6))
    }

    /**
     * Observes with the fragment itself as lifecycle owner, so the callbacks run only while the
     * fragment is at least started, and each observer fires again with the current value after it
     * resumes.
     */
    override fun loadData() {
        viewModel.canSettle.observe(this) {
            // Comparing with true treats a null value the same as false, so the button is hidden
            // until canSettle is known to be true.
            binding.bottomSalaryExtraction.isVisible = it == true
        }
        // Everything below runs again on each new agency response and fully rewrites the header. A
        // null response still runs this code, showing empty text, "—" placeholders and a hidden
        // extraction button.
        viewModel.agencyInfo.observe(this) {
            this.agencyInfo = it
            onEnabledChanged(false)
            binding.imgLantaRenAgencyInfoCover.loadRoundedImage(it?.cover.resolveUrl(), 4f)
            binding.tvLantaRenAgencyInfoName.text = it?.guildName
            binding.tvLantaRenAgencyInfoDes.text = it?.introduction
            // Formatting with a fixed locale keeps digits the same whatever the device language. A
            // missing id is shown as "—" in the format string's place.
            binding.tvLantaRenAgencyInfoId.text = String.format(
                Locale.CHINA, getStringRes(R.string.lantaren_text_id_format), it?.guildId ?: "—"
            )
            binding.tvLantaRenAgencyOwnerUserId.text = String.format(
                Locale.CHINA, getStringRes(R.string.lantaren_text_user_id_format), it?.userId ?: "—"
            )
            binding.cl2.isVisible = false
            binding.cl3.isVisible = false
            binding.statistics.isVisible = false
            // This overwrites any value set by the canSettle observer, and the next canSettle
            // emission overwrites this one.
            binding.bottomSalaryExtraction.isVisible = it?.salaryAdvanceEnabled == true
            // The role comes from the global UserBean, not from the observed response. A null
            // carInfo, a null role or any string other than "MASTER" falls into the host branch
            // below.
            if (UserBean.carInfo?.guildRole == "MASTER") {
                binding.cl4.isVisible = true
                binding.cl5.isVisible = true
                // The master layout gives cl5 a 12dp top margin, and the host branch resets it to
                // 0. Both branches set it because the same view can switch branches on a later
                // emission.
                binding.cl5.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = resources.getDimensionPixelSize(R.dimen.sw_12dp)
                }
                binding.cl1.isVisible = false
                binding.cl7.isVisible = false
                binding.statistics.isVisible = false
                binding.tvLantaRenAgencyInfoWages.setText(R.string.lantaren_master_guild_income)
                binding.tvLantaRenAgencyInfoAgencySalary.setText(R.string.lantaren_master_my_salary)
                binding.img3.isVisible = true
                binding.bottomSalaryExtraction.isVisible =
                    it?.salaryAdvanceEnabled == true
                // Turning off nested scrolling lets the grids scroll with their parent instead of
                // handling scroll gestures themselves.
                binding.wages.isNestedScrollingEnabled = false
                binding.rvLantaRenAgencyInfoWages.isNestedScrollingEnabled = false
                binding.wages.layoutManager = GridLayoutManager(requireContext(), 2)
                // The guild grid gets two cells: the guild diamond flow and the guild salary. A
                // new adapter is built on each emission rather than updating the old one, and
                // values missing from the response are passed on as null.
                val guildIncome = AgencyMasterIncomeAdapter()
                guildIncome.setNewData(
                    listOf(
                        AgencyMasterIncomeItem(
                            R.string.lantaren_master_guild_flow, it?.guildDiamondFlow, false
                        ), AgencyMasterIncomeItem(
                            R.string.lantaren_master_guild_salary, it?.guildSalary
                        )
                    )
                )
                binding.wages.adapter = guildIncome
                // The master salary grid gets seven cells, laid out in two columns, so the last
                // row holds a single cell.
                binding.rvLantaRenAgencyInfoWages.layoutManager = GridLayoutManager(requireContext(), 2)
                val master = AgencyMasterIncomeAdapter()
                master.setNewData(
                    listOf(
                        AgencyMasterIncomeItem(
                            R.string.lantaren_master_host_flow, it?.hostDiamondFlow, false
                        ), AgencyMasterIncomeItem(
                            R.string.lantaren_master_host_salary, it?.hostTotalSalary
                        ),
                        AgencyMasterIncomeItem(
                            R.string.lantaren_master_salary, it?.masterSalary
                        ),
                        AgencyMasterIncomeItem(
                            R.string.lantaren_master_total_salary, it?.totalSalary
                        ),
                        AgencyMasterIncomeItem(
                            R.string.lantaren_master_advanced_salary, it?.advancedSalary
                        ),
                        AgencyMasterIncomeItem(
                            R.string.lantaren_master_remaining_salary, it?.remainingSalary
                        ),
                        AgencyMasterIncomeItem(
                            R.string.lantaren_master_debt, it?.debtAmount
                        ),
                    )
                )
                binding.rvLantaRenAgencyInfoWages.adapter = master
            } else {
                // For hosts cl4 is hidden and cl1 is shown, the reverse of the master branch. cl5
                // stays visible in both branches.
                binding.cl4.isVisible = false
                binding.cl5.isVisible = true
                binding.cl7.isVisible = false
                binding.cl5.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = 0
                }
                binding.cl1.isVisible = true
                binding.tvLantaRenAgencyInfoAgencySalary.setText(R.string.lantaren_host_my_salary)
                binding.img3.isVisible = true
                // An active day count of 5 is shown as "5D". A null count or a null response is
                // shown as "—".
                binding.tvLantaRenAgencyActDay.text = it?.activeDays2?.run { "${this}D" } ?: "—"
                binding.rvLantaRenAgencyInfoWages.isNestedScrollingEnabled = false
                binding.rvLantaRenAgencyInfoWages.layoutManager = GridLayoutManager(requireContext(), 2)
                // Only rvLantaRenAgencyInfoWages is filled for hosts; the wages grid keeps
                // whatever layout manager and adapter it already had.
                val anchor = AgencyMasterIncomeAdapter()
                // The host grid gets seven cells. The first four are host income figures, and the
                // last three use the same labels and fields as the master grid.
                anchor.setNewData(
                    listOf(
                        AgencyMasterIncomeItem(
                            R.string.lantaren_host_diamond, it?.hostDiamondFlow, false
                        ), AgencyMasterIncomeItem(
                            R.string.lantaren_host_home_salary, it?.hostSalary
                        ), AgencyMasterIncomeItem(
                            R.string.lantaren_host_tg_reward, it?.tgReward
                        ), AgencyMasterIncomeItem(
                            R.string.lantaren_host_total_salary, it?.hostTotalSalary
                        ),
                        AgencyMasterIncomeItem(
                            R.string.lantaren_master_advanced_salary, it?.advancedSalary
                        ), AgencyMasterIncomeItem(
                            R.string.lantaren_master_remaining_salary, it?.remainingSalary
                        ), AgencyMasterIncomeItem(
                            R.string.lantaren_master_debt, it?.debtAmount
                        )
                    )
                )
                // Only the host adapter gets an item click listener. The listener is built from
                // the current response and a fixed argument.
                anchor.onItemClickListener = com.google.android.exoplayer2.video.abzjqhgw_2(it, 22)
                binding.rvLantaRenAgencyInfoWages.adapter = anchor
            }
        }
    }

    /**
     * Builds the binding by hand instead of calling a generated inflate method. Any required view
     * that is missing makes this throw, so the fragment's view can't be built.
     */
    override fun inflateBinding(inflater: LayoutInflater): VoiceroomAgencyInfoHeadBinding {
        // With a null parent and attachToRoot false, the root is created detached, and its layout_
        // attributes are not applied against any parent.
        val view = inflater.inflate(R.layout.lantaren_agency_info_head, null, false)
        // Every required view is looked up in turn; the first missing one is reported by its resource name
        var id = R.id.btn_agency_advance_withdrawal
        // run is inline, so the return at the end of this block returns straight from
        // inflateBinding. Each return@views leaves only the block, which sends control to the
        // throw after it with id still holding the view that failed.
        run views@{
            val btnAgencyAdvanceWithdrawal =
                ViewBindings.findChildViewById(view, id) as ConfirmSelectorGradientTV? ?: return@views
            id = R.id.cl_agency_ranking
            val clAgencyRanking = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.cl_anchor_ranking
            val clAnchorRanking = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.cl_main_content
            // Some views are looked up only to check that they exist, and no reference to them is
            // kept in the binding.
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@views
            id = R.id.cl_voice_room_agency_act_day
            val clActDay = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@views
            id = R.id.cl_voice_room_agency_info_agency_contract_time_remaining
            val clContractTimeRemaining = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@views
            id = R.id.cl_voice_room_agency_info_agency_salary_extraction
            val clSalaryExtraction = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@views
            id = R.id.cl_voice_room_agency_info_agency_salary_policy
            val clSalaryPolicy = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@views
            id = R.id.cl_voice_room_agency_info_diamond
            val clDiamond = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@views
            id = R.id.cl_voice_room_agency_info_wages
            val clWages = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@views
            id = R.id.cl_voice_room_agency_info_wages_agent
            val clWagesAgent = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@views
            id = R.id.img_voice_room_agency_info_copy
            val imgCopy = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@views
            id = R.id.img_voice_room_agency_info_cover
            val imgCover = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@views
            id = R.id.img_voice_room_agency_info_salary_extraction
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@views
            id = R.id.img_voice_room_agency_info_salary_policy
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@views
            id = R.id.include_agency_more_features
            // The included layout is looked up as a plain View here; its children are searched
            // inside it rather than in the top-level view.
            val includeMoreFeatures = ViewBindings.findChildViewById<View>(view, id) ?: return@views
            var featureId = R.id.ll_agency_more_features_members
            // The nested block tracks its own featureId and throws its own exception, so a missing
            // child of the included layout is reported by that child's resource name rather than
            // by the include's name.
            val moreFeatures = run features@{
                val llMembers =
                    ViewBindings.findChildViewById(includeMoreFeatures, featureId) as LinearLayout? ?: return@features null
                featureId = R.id.ll_agency_more_features_salary_history
                val llSalaryHistory =
                    ViewBindings.findChildViewById(includeMoreFeatures, featureId) as LinearLayout? ?: return@features null
                featureId = R.id.ll_agency_more_features_salary_withdrawal
                val llSalaryWithdrawal =
                    ViewBindings.findChildViewById(includeMoreFeatures, featureId) as LinearLayout? ?: return@features null
                // The include root is cast to LinearLayout here, so changing that layout's root to
                // another type throws ClassCastException.
                AgencyMoreFeaturesBinding(
                    includeMoreFeatures as LinearLayout, llMembers, llSalaryHistory, llSalaryWithdrawal, 8
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + includeMoreFeatures.resources.getResourceName(featureId)
            )
            id = R.id.iv_act_day_arrow
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@views
            id = R.id.iv_diamond_arrow
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@views
            id = R.id.iv_wages_arrow
            val ivWagesArrow = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@views
            id = R.id.rv_voice_room_agency_info_diamond
            val rvDiamond = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@views
            id = R.id.rv_voice_room_agency_info_wages
            val rvWages = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@views
            id = R.id.rv_voice_room_agency_info_wages_agent
            ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@views
            id = R.id.sbv_voice_room_agency_info_top
            ViewBindings.findChildViewById(view, id) as StatusBarView? ?: return@views
            id = R.id.tv_act_day_title
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_expiration_time
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_act_day
            val tvActDay = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_agency_contract_time_remaining
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_des
            val tvDes = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_diamond_tip
            val tvDiamondTip = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_id
            val tvId = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_name
            val tvName = ViewBindings.findChildViewById(view, id) as MarqueeTextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_salary_extraction
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_salary_extraction_set
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_salary_extraction_style
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_salary_extraction_style_tip
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_salary_policy
            val tvSalaryPolicy = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_salary_policy_set
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_salary_policy_style_tip
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_wages_agent_tip
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_info_wages_tip
            val tvWagesTip = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.tv_voice_room_agency_owner_user_id
            val tvOwnerUserId = ViewBindings.findChildViewById(view, id) as TextView? ?: return@views
            id = R.id.view_voice_room_agency_info_salary_extraction_set
            val viewSalaryExtractionSet = ViewBindings.findChildViewById<View>(view, id) ?: return@views
            id = R.id.view_voice_room_agency_info_salary_policy_set
            val viewSalaryPolicySet = ViewBindings.findChildViewById<View>(view, id) ?: return@views
            id = R.id.view_voice_room_agency_info_top
            val viewTop = ViewBindings.findChildViewById<View>(view, id) ?: return@views
            id = R.id.lantaren_agency_ranking_entries
            ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@views
            // This point is reached only after every lookup above has succeeded. The arguments
            // must follow the binding constructor's parameter order, so adding or removing a view
            // needs the matching change there.
            return VoiceroomAgencyInfoHeadBinding(
                view as ConstraintLayout,
                btnAgencyAdvanceWithdrawal, clAgencyRanking, clAnchorRanking, clActDay, clContractTimeRemaining,
                clSalaryExtraction, clSalaryPolicy, clDiamond, clWages,
                clWagesAgent, imgCopy, imgCover, moreFeatures, ivWagesArrow,
                rvDiamond, rvWages, tvActDay, tvDes, tvDiamondTip,
                tvId, tvName, tvSalaryPolicy, tvWagesTip, tvOwnerUserId,
                viewSalaryExtractionSet, viewSalaryPolicySet, viewTop
            )
        }
        // Reached only through a return@views, with id set to the lookup that found nothing. For
        // example, if cl_agency_ranking is missing, the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
