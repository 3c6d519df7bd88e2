/*
 * Shows an agency profile header and a tabbed pager of detail pages, chosen by launch extras. The
 * activity reads its extras, builds a list of fragments and a matching list of title resources,
 * feeds the fragments to a ViewPager2 and links it to the TabLayout. With no userId, the header
 * shows the signed-in user and three pages are built, master or member versions by role. With a
 * userId, the header is filled from a search result and only the data page is shown.
 */
package com.lantaren.ui.activity.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import databinding.VoiceroomActivityAgencyMemberDetailsBinding
import app.binding.TitleBarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.RoundImageView
import com.example.module_net.response.UserBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.agency.agentDetails.AgencyMasterDataFragment
import com.lantaren.ui.fragment.agency.agentDetails.AgencyMasterSalaryFragment
import com.lantaren.ui.fragment.agency.agentDetails.AgencyMasterWalletFragment
import com.lantaren.ui.fragment.agency.memberDetails.AgencyMemberDataFragment
import com.lantaren.ui.fragment.agency.memberDetails.AgencyMemberSalaryFragment
import com.lantaren.ui.fragment.agency.memberDetails.AgencyMemberWalletFragment
import com.lantaren.ui.viewmodel.SearchLantaRenViewModel
import androidx.viewbinding.ViewBindings

/**
 * Registers this activity with ARouter under this path so other modules can open it without a
 * class reference.
 */
@Route(path = "/module_lantaren/activity/agency_master_and_member_details")
class AgencyMasterAndMemberDetailsActivity : BaseActivity<VoiceroomActivityAgencyMemberDetailsBinding>() {
    /**
     * Page to select once the tabs are attached, taken from the "tab" extra and 0 when absent.
     */
    private var tabIndex: Int = 0
    private val viewModel: SearchLantaRenViewModel by viewModels()
    private var agencyId: String = ""
    private var role: String = ""
    private var userId: String = ""
    private var startShowDate: String = ""
    private var endShowDate: String = ""

    /**
     * String resource ids, one per page, kept in the same order and count as fragments: 3 and 3 in
     * own-profile mode, 1 and 1 when a userId is given.
     */
    val tabTitles = ArrayList<Int>()
    val fragments = ArrayList<Fragment>()

    companion object {
        // 默认标签页索引
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomActivityAgencyMemberDetailsBinding {
        val rootView = inflater.inflate(R.layout.lantaren_activity_agency_member_details, null, false)

        // 查找必需的子视图，缺失时抛出带资源名的异常
        fun <T : View> requireChild(id: Int): T {
            val child: T? = ViewBindings.findChildViewById(rootView, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )
        }

        val avatarIv = requireChild<RoundImageView>(R.id.avatarIv)
        val idTv = requireChild<TextView>(R.id.idTv)
        // infoFl is never used, but it is still looked up so a layout without it fails here like
        // the other required views.
        requireChild<FrameLayout>(R.id.infoFl)
        val memberGroup = requireChild<Group>(R.id.memberGroup)
        val nameTv = requireChild<TextView>(R.id.nameTv)
        val tabLine = requireChild<View>(R.id.tabLine)
        val tablayout = requireChild<TabLayout>(R.id.tablayout)
        val tablayoutFl = requireChild<FrameLayout>(R.id.tablayoutFl)
        val titleBar = TitleBarBinding.bind(requireChild<View>(R.id.titleBar))
        val titleLine = requireChild<View>(R.id.titleLine)
        val viewPager = requireChild<ViewPager2>(R.id.viewPager)
        return VoiceroomActivityAgencyMemberDetailsBinding(
            rootView as ConstraintLayout, avatarIv, idTv, memberGroup, nameTv,
            tabLine, tablayout, tablayoutFl, titleBar, titleLine, viewPager
        )
    }

    override fun initData() {
        // This relies on initViews having already copied the "userId" extra; an empty id means the
        // header shows the signed-in user.
        if(userId.isEmpty()) {
            val userBean = UserBean.getUserBean()
            mBinding.run {
                loadDefaultCircleImage(avatarIv, userBean?.getAvatar())
                nameTv.text = userBean?.getNickname()
                // A null user or field is written by the string template as "ID:null".
                idTv.text = "ID:${userBean?.getCuteId()}"
            }
        } else {
            viewModel.searchUser(userId)
            // The observer is added right after the search is started and keeps updating the
            // header for as long as the activity is alive.
            viewModel.searchUserResult.observe(this) { result ->
                mBinding.run {
                    loadDefaultCircleImage(avatarIv, result?.avatar)
                    nameTv.text = result?.nickname
                    idTv.text = "ID:${result?.cuteId}"
                }
            }
        }
    }

    override fun initViews() {
        setSystemBarsLight(true)
        agencyId = intent.getStringExtra("agencyId").orEmpty()
        role = intent.getStringExtra("role").orEmpty()
        tabIndex = intent.getIntExtra("tab", DEFAULT_TAB_INDEX)
        userId = intent.getStringExtra("userId").orEmpty()
        startShowDate = intent.getStringExtra("startShowDate").orEmpty()
        endShowDate = intent.getStringExtra("endShowDate").orEmpty()
        // The branch picks between the own profile, split by role, and another member's profile,
        // which gets only the data page built from the passed id and date range.
        if(userId.isEmpty()) {
            if (role == "MASTER") {
                mBinding.titleBar.titleText.text = getStringRes(R.string.lantaren_agency_data_agent_detail)
                ViewUtils.setGone(mBinding.memberGroup,false)
                fragments.add(AgencyMasterDataFragment())
                fragments.add(AgencyMasterSalaryFragment())
                val fragment = AgencyMasterWalletFragment()
                val bundle = Bundle()
                fragment.arguments = bundle
                fragments.add(fragment)
            }
            else {
                mBinding.titleBar.titleText.text = getStringRes(R.string.lantaren_agency_data_member_detail)
                ViewUtils.setGone(mBinding.memberGroup,true)
                fragments.add(AgencyMemberDataFragment.newInstance(null, null, null))
                fragments.add(AgencyMemberSalaryFragment())
                val fragment = AgencyMemberWalletFragment()
                val bundle = Bundle()
                // Only the member wallet page receives the agencyId.
                bundle.putString("agencyId", agencyId)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
            tabTitles.add(R.string.lantaren_agency_data)
            tabTitles.add(R.string.lantaren_agency_salary)
            tabTitles.add(R.string.lantaren_agency_balance)
        } else {
            mBinding.titleBar.titleText.text = getStringRes(R.string.lantaren_agency_data_member_detail)
            ViewUtils.setGone(mBinding.memberGroup,true)
            ViewUtils.setGone(mBinding.tablayoutFl,false)
            fragments.add(AgencyMemberDataFragment.newInstance(userId, startShowDate, endShowDate))
            tabTitles.add(R.string.lantaren_agency_data)
        }

        val pagerAdapter =BasePagerAdapter(this, fragments)
        mBinding.viewPager.adapter = pagerAdapter
        // With one page the limit is 1, and with three it is 3.
        mBinding.viewPager.offscreenPageLimit = tabTitles.size // 缓存所有页面防止切换时重建

        TabLayoutMediator(mBinding.tablayout, mBinding.viewPager, AgencyTabsListener(this@AgencyMasterAndMemberDetailsActivity, 2)).attach()
        // getTabAt returns null for an index outside the built tabs, so a "tab" of 2 in
        // single-page mode selects nothing and the first page stays shown.
        mBinding.tablayout.getTabAt(tabIndex)?.select() // 设置初始和默认选中 tab index
    }

    override fun initListeners() {
        // The title bar's back area closes the activity.
        ViewClickUtils.setOnClick(mBinding.titleBar.backContainer) {
            finish()
        }
    }
}
