/*
 * Shows a CP ranking screen: it binds the layout by hand, hosts a top fragment, and fills a paged
 * list and a set of detail views from the view model. A new selectedRank value drives the flow.
 * Its observer marks the matching tab, then requests getMyCpRank and the list for selectedTab. The
 * myCpRankInfo observer fills the detail views from nickname, avatar, partner and rank fields. The
 * cpRankInfo observer ends the refresh, feeds the adapter and sets the load-more state.
 */
package com.selrevik.module_main.ui.activity

import app.ui.binding.RefreshListBinding2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadCircleResourceImage
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.widget.MarqueeTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.adapter.cpRankingAdapter.CpRankingListAdapter
import com.selrevik.module_main.ui.fragment.cpRanking.CpRankingTopFragment
import com.selrevik.module_main.ui.viewmodel.cpRanking.CpRankingViewModel
import app.binding.TextRowBinding
import androidx.viewbinding.ViewBindings
import systembar.SystemBarHelper

/**
 * Registered with ARouter under this path so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/module_main/activity/cp_ranking")
class CpRankingActivity : BaseActivity<RefreshListBinding2>() {
    val viewModel: CpRankingViewModel by viewModels()
    /**
     * Passed to getCpRank and read again when results arrive. TAB_ALL makes results replace the
     * list minus its first three items, and any other value appends them. The selectedRank
     * observer resets it to TAB_ALL.
     */
    var selectedTab = TAB_ALL
    /**
     * Created on first use; initViews attaches it to the list and initData feeds it, so both work
     * on the same instance.
     */
    val cpRankingListAdapter by lazy { CpRankingListAdapter() }
    /**
     * Builds the binding without generated code: each required child is looked up in a fixed
     * order, and id is set just before each lookup so a missing view can be named. Several views
     * are only checked and not passed on. The rest go to the RefreshListBinding2 constructor by
     * position, so adding, removing or reordering a view means changing both the lookups and the
     * argument list.
     */
    override fun inflateBinding(inflater: LayoutInflater): RefreshListBinding2 {
        val view = inflater.inflate(R.layout.module_main_activity_cp_ranking, null, false)
        // Tracks the id of the first required child that could not be found
        var id = R.id.cl_cp_ranking_me
        // Any return@run leaves this block early, skips the return below and falls through to the
        // throw with id still holding the missing view.
        run {
            if (ViewBindings.findChildViewById(view, R.id.cl_cp_ranking_me) as ConstraintLayout? == null) return@run
            id = R.id.cl_cp_ranking_me_day
            if (ViewBindings.findChildViewById(view, R.id.cl_cp_ranking_me_day) as ConstraintLayout? == null) return@run
            id = R.id.cp_ranking_tab
            if (ViewBindings.findChildViewById(view, R.id.cp_ranking_tab) as ConstraintLayout? == null) return@run
            id = R.id.fl_cp_back
            val backView = ViewBindings.findChildViewById<View>(view, R.id.fl_cp_back) ?: return@run
            id = R.id.im_man_cp_icon
            if (ViewBindings.findChildViewById(view, R.id.im_man_cp_icon) as ImageView? == null) return@run
            id = R.id.img_cp_me_day
            val meDayImage = ViewBindings.findChildViewById(view, R.id.img_cp_me_day) as ImageView? ?: return@run
            id = R.id.img_cp_ranking_end_me
            val endMeImage = ViewBindings.findChildViewById(view, R.id.img_cp_ranking_end_me) as ImageView? ?: return@run
            id = R.id.img_cp_ranking_rule
            val ruleImage = ViewBindings.findChildViewById(view, R.id.img_cp_ranking_rule) as ImageView? ?: return@run
            id = R.id.img_cp_ranking_start_me
            val startMeImage = ViewBindings.findChildViewById(view, R.id.img_cp_ranking_start_me) as ImageView? ?: return@run
            id = R.id.rb_cp_ranking_all
            val allTab = ViewBindings.findChildViewById(view, R.id.rb_cp_ranking_all) as TextView? ?: return@run
            id = R.id.rb_cp_ranking_day
            val dayTab = ViewBindings.findChildViewById(view, R.id.rb_cp_ranking_day) as TextView? ?: return@run
            id = R.id.refer_to_line
            if (ViewBindings.findChildViewById(view, R.id.refer_to_line) as Guideline? == null) return@run
            id = R.id.rv_cp_ranking_list
            val rankingList = ViewBindings.findChildViewById(view, R.id.rv_cp_ranking_list) as RecyclerView? ?: return@run
            id = R.id.self_mysterious_me_end
            val mysteriousEnd = ViewBindings.findChildViewById(view, R.id.self_mysterious_me_end) as ImageView? ?: return@run
            id = R.id.self_mysterious_me_start
            val mysteriousStart = ViewBindings.findChildViewById(view, R.id.self_mysterious_me_start) as ImageView? ?: return@run
            id = R.id.srl_cp_ranking_list
            val refreshLayout = ViewBindings.findChildViewById(view, R.id.srl_cp_ranking_list) as SmartRefreshLayout? ?: return@run
            id = R.id.tv_cp_ranking_me
            val meText = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me) as TextView? ?: return@run
            id = R.id.tv_cp_ranking_me_day
            val meDayText = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me_day) as TextView? ?: return@run
            id = R.id.tv_cp_ranking_me_end_name
            val endNameText = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me_end_name) as MarqueeTextView? ?: return@run
            id = R.id.tv_cp_ranking_me_number
            val numberText = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me_number) as TextView? ?: return@run
            id = R.id.tv_cp_ranking_me_start_name
            val startNameText = ViewBindings.findChildViewById(view, R.id.tv_cp_ranking_me_start_name) as MarqueeTextView? ?: return@run
            id = R.id.view_cp_ranking_bg
            if (ViewBindings.findChildViewById(view, R.id.view_cp_ranking_bg) as ImageView? == null) return@run
            id = R.id.view_cp_ranking_checkout
            val checkoutView = ViewBindings.findChildViewById<View>(view, R.id.view_cp_ranking_checkout) ?: return@run
            // The root is cast to ConstraintLayout, so the layout's root must be one.
            return RefreshListBinding2(
                view as ConstraintLayout,
                backView, meDayImage, endMeImage, ruleImage, startMeImage,
                allTab, dayTab, rankingList, mysteriousEnd, mysteriousStart,
                refreshLayout, meText, meDayText, endNameText, numberText,
                startNameText, checkoutView
            )
        }
        // Reached only when a lookup failed. For example, if rv_cp_ranking_list is absent, id
        // holds that id and the message carries its full resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each listener gets this activity and a distinct code, 1, 2 and 3 here and 0 for emptyView in
     * initViews, so one listener class can tell the clicks apart.
     */
    override fun initListeners() {
        binding.subtitleText.setOnClickListener(CpRankingClickListener(this, 1))
        binding.rightImage.setOnClickListener(CpRankingClickListener(this, 2))
        binding.titleText.setOnClickListener(CpRankingClickListener(this, 3))
    }

    override fun initData() {
        viewModel.selectedRank.observe(this) { rank ->
            selectedTab = TAB_ALL
            // Only a non-null rank whose code is DAY selects subtitleText; null or any other code
            // selects titleText instead.
            if(rank!=null && rank.code == "DAY") {
                binding.subtitleText.setSelected(true)
                binding.titleText.setSelected(false)
            }else{
                binding.subtitleText.setSelected(false)
                binding.titleText.setSelected(true)
            }
            // Both requests run on every rank change, and the list is always asked for TAB_ALL
            // since selectedTab was just reset, so the new results replace the old list.
            viewModel.getMyCpRank()
            viewModel.getCpRank(selectedTab)
        }
        viewModel.myCpRankInfo.observe(this){ myCpRank ->
            myCpRank?.apply {
                if(this.hasCp == "YES"){
                    // Switch values match ON in any letter case, so on or On also count.
                    val isPersonHidden = this.rankingListHiddenSwitch.equals("ON",true)
                    val isCpHidden = this.cpRankingListHiddenSwitch.equals("ON",true)
                    // Nicknames fall back to -- for display, but the visibility checks below test
                    // the raw values. So a null nickname shows -- and keeps its icon gone.
                    val personNickname = this.nickname ?: "--"
                    val cpNickname = this.cpUserNickname ?: "--"
                    val personAvatarUrl = this.avatar
                    val cpAvatarUrl =this.cpAvatar
                    // A null or empty avatar URL shows the placeholder resource instead of loading
                    // anything.
                    if(!personAvatarUrl.isNullOrEmpty()) binding.bottomImage.loadCircleImageWithDefault(personAvatarUrl)
                    else loadCircleResourceImage(binding.bottomImage, R.mipmap.mysterious_avatar_placeholder)
                    if(!cpAvatarUrl.isNullOrEmpty()) binding.leftImage.loadCircleImageWithDefault(cpAvatarUrl)
                    else loadCircleResourceImage(binding.leftImage, R.mipmap.mysterious_avatar_placeholder)
                    binding.summaryText.text = personNickname
                    binding.messageText.text = cpNickname
                    binding.timeText.text = this.exVal ?: "0"
                    // cpDays is inserted into the text_cp_format_day string, whose format
                    // specifier must accept its type.
                    binding.noticeText.text = String.format(getStringRes(R.string.text_cp_format_day), this.cpDays)
                    if (this.hasRank == "NO") {
                        binding.infoText.text= "--"
                    } else {
                        binding.infoText.text= this.rankIndex
                    }
                    binding.endIcon.visibility = if(isPersonHidden && !this.nickname.isNullOrEmpty())View.VISIBLE else View.GONE
                    binding.iconImage.visibility = if(isCpHidden && !this.cpUserNickname.isNullOrEmpty()) View.VISIBLE else View.GONE
                }else{
                    // Without a CP, only the user's avatar, nickname and hidden icon are filled.
                    // The partner and rank fields show --, and leftImage gets a fixed icon.
                    val isPersonHidden = this.rankingListHiddenSwitch.equals("ON",true)
                    loadCircleResourceImage(binding.leftImage, R.mipmap.icon_cp_ranking_nomber)
                    // Unlike the branch above, the avatar is passed on even when null or empty.
                    binding.bottomImage.loadCircleImageWithDefault( this.avatar)
                    binding.summaryText.text = this.nickname
                    binding.timeText.text = "--"
                    binding.infoText.text = "--"
                    binding.messageText.text = "--"
                    binding.noticeText.text = "--"
                    binding.endIcon.visibility = if(isPersonHidden &&  !this.nickname.isNullOrEmpty() ) View.VISIBLE else View.GONE
                    binding.iconImage.visibility = View.GONE
                }
                // Runs in both branches; cpLevelIcon goes through resolveUrl before loading.
                binding.topImage.loadImage(
                    this.cpLevelIcon.resolveUrl()
                )
            }
        }
        // Pull-to-refresh and load-more each get their own CpRankingLoadListener bound to this
        // activity.
        binding.refreshLayout.setOnRefreshListener(CpRankingLoadListener(this))
        cpRankingListAdapter.setOnLoadMoreListener(
            CpRankingLoadListener(this),
            binding.contentList
        )
        viewModel.cpRankInfo.observe(this) { resultList ->
            onEnabledChanged(false)
            // Each result ends the refresh indicator, whether it came from a refresh or from a
            // load-more.
            binding.refreshLayout.finishRefresh(true)
            // The first page skips the top three entries, which the top fragment shows
            var rankItemList = if (selectedTab == TAB_ALL) {
                // For example, a page of 10 items shows items 4 to 10. A null result or a null list
                // clears the list to empty.
                resultList?.rankItemList?.drop(3) ?: emptyList()
            } else {
                // Other tabs keep every item, and a null list adds nothing.
                resultList?.rankItemList
            }
            if (selectedTab == TAB_ALL) {
                // setNewData replaces the content, so a first page never stacks on an older one;
                // other tabs append with addData.
                cpRankingListAdapter.setNewData(rankItemList)
            } else {
                if (rankItemList != null) {
                    cpRankingListAdapter.addData(rankItemList)
                }
            }
            // Only hasNext equal to true keeps load-more open; false, null or a null result ends
            // it.
            if(resultList?.hasNext ==true) cpRankingListAdapter.loadMoreComplete()
            else cpRankingListAdapter.loadMoreEnd()
        }
        // Set last so the observers above are already attached; DAY marks subtitleText selected
        // and starts the first load through the selectedRank observer.
        viewModel.selectedRank.setValue(CpRankingViewModel.MyCpRank.DAY)
    }

    override fun initViews() {
        resetContentLayout()
        // 顶部（榜单样式、倒计时、前三名）由 CpRankingTopFragment 显示，与本页共用 viewModel
        if (supportFragmentManager.findFragmentById(R.id.fl_cp_ranking_top) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_cp_ranking_top, CpRankingTopFragment()).commit()
        }
        // On R and above, the navigation bar color is set only when insetsController is non-null,
        // after SystemBarHelper has configured it. Below R, the color is set directly.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.R){
            val insetsController = window.insetsController
            if (insetsController != null) {
                SystemBarHelper.configure(insetsController)
                window.navigationBarColor=resources.getColor(R.color.color_990c47)
            }
        }else if(Build.VERSION.SDK_INT< Build.VERSION_CODES.R){
            window.navigationBarColor=resources.getColor(R.color.color_990c47)
        }
        binding.contentList.layoutManager = LinearLayoutManager(this)
        binding.contentList.adapter = cpRankingListAdapter
        // The empty view is built once; a later call finds it already set and keeps it.
        if (cpRankingListAdapter.emptyView == null) {
            val noDataBinding = TextRowBinding.inflateNoData(layoutInflater, binding.contentList)
            val colorWhite = resources.getColor(R.color.color_white)
            noDataBinding.textView.setTextColor(colorWhite)
            cpRankingListAdapter.setEmptyView(noDataBinding.root)
        }
        // Code 0 lets the shared listener class tell this click apart from the tab and image
        // clicks.
        binding.emptyView.setOnClickListener(CpRankingClickListener(this, 0))
    }

    companion object{
        /**
         * The value passed to getCpRank for the main list; results for it replace the adapter
         * content rather than being appended.
         */
        const val TAB_ALL = 0
    }
}
