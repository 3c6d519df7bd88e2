/*
 * Shows the user's backpack as a looping horizontal carousel of items above a tab strip and a
 * ViewPager2 of nine item fragments, and keeps the three in step. The carousel adapter gets a very
 * large virtual item count, and every adapter position maps to a real item by taking it modulo the
 * data size. So the scroll, click and page handlers all convert between virtual and real indexes.
 * When the snap helper settles on an item, or an item is clicked, that item is published to the
 * view model and the pager moves to the matching page; when the user changes page, the carousel
 * scrolls to the same real index within its current cycle. Two flags,
 * isSettingPageProgrammatically and isUpdatingScroll, stop each handler from reacting to moves the
 * other one makes, and view model LiveData observed in initData rebuilds and re-centres the
 * carousel.
 */
package com.selrevik.module_main.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding2.TabPagerBinding
import font.FontLoader
import holders.TabItemHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.utils.SystemConfigManager
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.example.common.widget.StatusBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.adapter.BackpackTopBannerAdapter
import com.selrevik.module_main.ui.fragment.userBackpack.UserBackpackItemFrameFragment
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel.UserBackpackType
import com.selrevik.module_main.widgets.CoverFlowDecoration
import androidx.viewbinding.ViewBindings

/**
 * 用户背包页面（使用 ViewPager2 + TabLayout + Fragment）
 */
@Route(path = "/module_mine/activity/userBackPack")
class UserBackpackActivity : BaseActivity<TabPagerBinding>(), BackpackTopBannerAdapter.OnItemClickListener {

    /**
     * Scoped to this activity, so its LiveData survives configuration changes and is observed with
     * this activity as the owner.
     */
    val viewModel: UserBackpackViewModel by viewModels()

    // 单条数据
    data class UserBackpackTabBean(
        val tabId: Int,
        val tabType: SystemConfigManager.SystemBadgeType
    )

    /**
     * Parallel to fragments: the entry at index i labels pager page i, so both lists must be
     * appended in the same order.
     */
    val tabs = mutableListOf<UserBackpackTabBean>()
    val fragments = mutableListOf<Fragment>()
    /**
     * Indexes into tabs whose type code appears in the latest used-id list; it is handed to every
     * new carousel adapter so the marks survive a rebuild.
     */
    private var selectedPositions: Set<Int> = emptySet()
    private val mPageSnapHelper by lazy { PagerSnapHelper() }
    private val layoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }
    private val tabHolders = mutableListOf<TabItemHolder>()
    private var adapter: BackpackTopBannerAdapter? = null
    /**
     * True only while this class calls setCurrentItem itself; onPageSelected then returns at once
     * instead of scrolling the carousel back.
     */
    private var isSettingPageProgrammatically = false
    private var isFirstLoad = true
    /**
     * Set while onPageSelected repositions the carousel, so the idle-scroll handler does not treat
     * that move as a user selection.
     */
    var isUpdatingScroll = false
    /**
     * Real index (0 until data size) of the centred item; it is kept across data reloads so the
     * carousel reopens on the same item.
     */
    private var selectedIndex = 0
    /**
     * Lets the carousel look endless: with 4 items, virtual position 1073741822 shows item
     * 1073741822 % 4 = 2.
     */
    private val virtualItemCount = Int.MAX_VALUE
    var initialIndex = 0 // 用于记录初始要跳转的索引
    /**
     * Horizontal offset passed to scrollToPositionWithOffset to centre an item; it is lazy, so the
     * carousel width at first access is kept for the life of the activity.
     */
    private val centerOffset by lazy { (mBinding.miUserBackpack.width / 2) - resources.getDimension(R.dimen.sw_45dp).toInt() }

    /** The carousel members above under the names the deferred tab switch (CallbackRunnable) uses. */
    var isSwitchingTab: Boolean
        get() = isSettingPageProgrammatically
        set(value) { isSettingPageProgrammatically = value }
    var isFirstSelection: Boolean
        get() = isFirstLoad
        set(value) { isFirstLoad = value }
    val tabLayoutManager get() = layoutManager
    val tabAdapter get() = adapter
    val itemOffset get() = centerOffset
    val currentTabIndex get() = selectedIndex

    /**
     * 获取LinearLayoutManager
     * */
    private fun getLinearLayoutManager(): LinearLayoutManager {
        return layoutManager
    }

    /**
     * Returns the adapter position of the view the snap helper would centre, or -1 when it finds
     * none, for example before layout or with no items.
     */
    private fun getCenteredPosition(): Int {
        val snapView = mPageSnapHelper.findSnapView(getLinearLayoutManager()) ?: return -1
        val layoutManager = getLinearLayoutManager()
        return layoutManager.getPosition(snapView)
    }

    /**
     * Inflates the backpack layout and confirms that each required child exists before it builds
     * the binding; some children are only checked and are not stored.
     */
    override fun inflateBinding(inflater: LayoutInflater): TabPagerBinding {
        val view = inflater.inflate(R.layout.module_activity_mine_user_backpack, null, false)
        // Each required child is checked in turn; the first missing one is reported by its id
        var missingId = R.id.img_arrow
        // Runs exactly once, as a block that break can leave; missingId is set before each lookup,
        // so a break reaches the throw holding the id that failed.
        do {
            if (ViewBindings.findChildViewById(view, R.id.img_arrow) as ImageView? == null) break
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView? ?: break
            missingId = R.id.iv_play
            val ivPlay = ViewBindings.findChildViewById(view, R.id.iv_play) as ImageView? ?: break
            missingId = R.id.linear_used_status_filter
            if (ViewBindings.findChildViewById(view, R.id.linear_used_status_filter) as ConstraintLayout? == null) break
            missingId = R.id.mi_user_backpack
            val miUserBackpack = ViewBindings.findChildViewById(view, R.id.mi_user_backpack) as RecyclerView? ?: break
            missingId = R.id.sbv_title_bar
            if (ViewBindings.findChildViewById(view, R.id.sbv_title_bar) as StatusBarView? == null) break
            missingId = R.id.tab_user_backpack_title
            val tabUserBackpackTitle = ViewBindings.findChildViewById(view, R.id.tab_user_backpack_title) as TabLayout? ?: break
            missingId = R.id.tv_mall_title
            if (ViewBindings.findChildViewById(view, R.id.tv_mall_title) as TextView? == null) break
            missingId = R.id.tv_opened_status
            if (ViewBindings.findChildViewById(view, R.id.tv_opened_status) as TextView? == null) break
            missingId = R.id.viewpager_bottom
            val viewpagerBottom = ViewBindings.findChildViewById(view, R.id.viewpager_bottom) as View? ?: break
            missingId = R.id.viewpager_left
            val viewpagerLeft = ViewBindings.findChildViewById(view, R.id.viewpager_left) as View? ?: break
            missingId = R.id.viewpager_right
            val viewpagerRight = ViewBindings.findChildViewById(view, R.id.viewpager_right) as View? ?: break
            missingId = R.id.viewpager_top
            val viewpagerTop = ViewBindings.findChildViewById(view, R.id.viewpager_top) as View? ?: break
            missingId = R.id.vp_user_backpack
            val vpUserBackpack = ViewBindings.findChildViewById(view, R.id.vp_user_backpack) as ViewPager2? ?: break
            // The root is cast to ConstraintLayout, so the layout's top-level view must be one.
            return TabPagerBinding(
                view as ConstraintLayout,
                ivBack,
                ivPlay,
                miUserBackpack,
                tabUserBackpackTitle,
                viewpagerBottom,
                viewpagerLeft,
                viewpagerRight,
                viewpagerTop,
                vpUserBackpack
            )
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListeners() {
        mBinding.ivBack.setOnClickListener(BackpackClickListener(this, 0))
        mBinding.ivPlay.setOnClickListener(
            BackpackClickListener(
                this,
                1
            )
        )
        // Reacts only when a user fling or drag comes to rest. The snapped virtual position
        // becomes the selected item and selects the matching pager page; for example, with 4 items
        // a snap at 1073741825 selects item 1 and page 1.
        mBinding.miUserBackpack.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isUpdatingScroll) {
                    val snappedPosition = getCenteredPosition()
                    val itemLength = adapter?.items?.size ?: 0
                    // Guards the modulo against division by zero and ignores the case where no
                    // view is centred.
                    if (itemLength == 0 || snappedPosition == -1) return
                    val realPosition = snappedPosition % itemLength
                    viewModel.actionResult.value = adapter?.items?.get(realPosition)
                    adapter?.selectedPosition?.value = snappedPosition
                    adapter?.notifyDataSetChanged()
                    if (mBinding.vpUserBackpack.currentItem != realPosition) {
                        // The flag is raised around setCurrentItem so that onPageSelected does not
                        // scroll the carousel in reply to this change.
                        isSettingPageProgrammatically = true
                        mBinding.vpUserBackpack.setCurrentItem(realPosition)
                        isSettingPageProgrammatically = false
                    }
                }
            }
        })
        // Builds each tab's custom view from tabs[position], so tab order follows the order of the
        // tabs list filled in initViews.
        TabLayoutMediator(mBinding.tabUserBackpackTitle, mBinding.vpUserBackpack) { tab, position ->
            val tabView =
                LayoutInflater.from(this).inflate(R.layout.module_item_tab_backpack_c, null)
            val item = tabs[position]
            var holder = tabHolders.find { it.tabView == tabView }
            if (holder == null) {
                holder = TabItemHolder(tabView, item.tabType)
                tabHolders.add(holder)
            }
            holder.tabTitleView.text = getString(item.tabId)
            tab.customView = tabView
        }.attach()

        // When the user changes page, scrolls the carousel to the same real item within the cycle
        // currently on screen, which avoids a long jump. For example, with 4 items, page 2 and
        // centre 1073741825, it targets 1073741825 / 4 * 4 + 2 = 1073741826.
        mBinding.vpUserBackpack.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips pages set by this class and the case of an empty carousel; the second
                // guard also keeps itemLength nonzero for the modulo below.
                if (isSettingPageProgrammatically || (adapter?.items?.size ?: 0) == 0) return
                val itemLength = adapter?.items?.size ?: 0

                val centerPosition = getCenteredPosition()
                // Already centred on that item, so no scroll is needed. If no view is centred
                // (-1), -1 % n never equals a page, and the target becomes the page index itself.
                if (centerPosition % itemLength == position) return
                val targetPosition = position + (centerPosition / itemLength) * itemLength
                isUpdatingScroll = true
                getLinearLayoutManager().scrollToPositionWithOffset(targetPosition, centerOffset)
                viewModel.actionResult.value = adapter?.items?.get(position % itemLength)
                adapter?.selectedPosition?.value = targetPosition
                adapter?.notifyDataSetChanged()
                isUpdatingScroll = false
            }
        })
        // 添加 TabSelectedListener 来处理标签选中状态变化
        mBinding.tabUserBackpackTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val tabTitleTextView = customView?.findViewById<GradientMarqueeVerticalTextView>(R.id.tab_title)
                tabTitleTextView?.let { updateTabStyle(it, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val tabTitleTextView = customView?.findViewById<GradientMarqueeVerticalTextView>(R.id.tab_title)
                tabTitleTextView?.let { updateTabStyle(it, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Handles a carousel tap at a virtual position: centres that position, marks it selected,
     * publishes the real item and, if needed, moves the pager with the programmatic flag raised.
     */
    override fun onItemClick(position: Int) {
        val itemsLength = adapter?.items?.size ?: 0
        if (itemsLength == 0) return
        val realPosition = position % itemsLength
        getLinearLayoutManager().scrollToPositionWithOffset(position, centerOffset)
        adapter?.selectedPosition?.value = position
        adapter?.notifyDataSetChanged()
        viewModel.actionResult.value = adapter?.items?.get(realPosition)
        if (mBinding.vpUserBackpack.currentItem != realPosition) {
            isSettingPageProgrammatically = true
            mBinding.vpUserBackpack.setCurrentItem(realPosition)
            isSettingPageProgrammatically = false
        }
    }

    /**
     * Starts both loads and then wires the observers. wearList rebuilds the carousel, usedIdList
     * marks and hides tabs, actionResult toggles the play button, and loadingFlag triggers a
     * reload.
     */
    override fun initData() {
        viewModel.loadItems()
        viewModel.getShowBadge()
        viewModel.actionResult.observe(this) {
            // The play button's visibility follows whether the selected item's hasUsing field is
            // the string "YES".
            mBinding.ivPlay.setGone(it?.hasUsing == "YES")
        }
        viewModel.wearList.observe(this) { data ->
            if (data == null) return@observe
            // Read before the adapter is replaced, so this is the size of the previous list and
            // stays 0 on the first emission.
            val newCount = adapter?.items?.size ?: 0
            // 如果是后续加载：计算当前选中项索引；如果是首次加载：使用跳转索引
            selectedIndex = if (newCount > 0 && !isFirstLoad) {
                val currentPos = getCenteredPosition()
                if (currentPos != -1) currentPos % newCount else selectedIndex
            } else if (isFirstLoad) initialIndex
            else selectedIndex
            // 创建适配器
            adapter = BackpackTopBannerAdapter(data, this@UserBackpackActivity, virtualItemCount)
            adapter?.selectedPositions = selectedPositions
            adapter?.notifyDataSetChanged()
            mBinding.miUserBackpack.adapter = adapter
            // 数据加载完成后滚动到合适位置
            val itemCount = data.size
            if (itemCount == 0) return@observe
            // 确保索引在实际数据范围内
            if (selectedIndex >= itemCount) selectedIndex = itemCount - 1
            val middlePosition = virtualItemCount / 2
            // 创建一个完整的周期，确保选中项有足够的滚动空间
            val itemsPerCycle = itemCount
            // Aligns to the start of a cycle near the middle of the virtual range, so there is
            // room to scroll far both ways. With 4 items and index 2: 1073741823 - 3 + 2 =
            // 1073741822.
            val targetPosition = middlePosition - (middlePosition % itemsPerCycle) + selectedIndex
            // Posted so the scroll runs after the RecyclerView has taken the new adapter and laid
            // it out.
            mBinding.miUserBackpack.post {
                getLinearLayoutManager().scrollToPositionWithOffset(targetPosition, centerOffset)
                adapter?.selectedPosition?.value = targetPosition
                adapter?.notifyDataSetChanged()
            }
        }
        // Matches used ids against each tab type's code to get the marked tab indexes. It then
        // passes, for every tab holder, whether its tag is in the list to setGone; an empty list
        // passes false to every holder.
        viewModel.usedIdList.observe(this) setSelectedItemCount@{ usedIdList ->
            if (usedIdList == null) return@setSelectedItemCount
            val selectedItems = usedIdList.toSet()
            val indexes = tabs.mapIndexedNotNull { index, item ->
                if (selectedItems.contains(item.tabType.code)) index else null
            }.toSet()
            selectedPositions = indexes
            adapter?.selectedPositions = selectedPositions
            adapter?.notifyDataSetChanged()
            if (usedIdList.isEmpty()) {
                tabHolders.forEach { holder -> holder.tabView.setGone(false) }
            } else {
                tabHolders.forEach { holder ->
                    val selected = usedIdList.contains(holder.tag)
                    holder.tabView.setGone(selected)
                }
            }
        }
        // Each true value reloads the items, and the wearList observer then rebuilds the carousel.
        viewModel.loadingFlag.observe(this) {
            if (it) viewModel.loadItems()
        }
    }

    /**
     * Reads the start index from the "index" extra, sets up the carousel with a cover-flow
     * decoration and a shared layout manager, attaches the snap helper, and fills the nine tabs
     * with their fragments.
     */
    override fun initViews() {
        resetContentLayout()
        // 获取跳转索引
        initialIndex = intent.getIntExtra("index", 0)
        mBinding.miUserBackpack.apply {
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            addItemDecoration(CoverFlowDecoration())
            layoutManager = getLinearLayoutManager()
            clipChildren = false
            clipToPadding = false
        }
        // The snap helper must share the layout manager installed above, because
        // getCenteredPosition queries it with that same instance.
        mPageSnapHelper.attachToRecyclerView(mBinding.miUserBackpack)
        tabs.add(
            UserBackpackTabBean(
                R.string.text_user_avatar_frame,
                SystemConfigManager.SystemBadgeType.AVATAR_FRAME
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.AVATAR_FRAME))
        tabs.add(
            UserBackpackTabBean(
                R.string.text_title_vip,
                SystemConfigManager.SystemBadgeType.VIP
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.VIP))
        tabs.add(
            UserBackpackTabBean(
                R.string.text_user_rides,
                SystemConfigManager.SystemBadgeType.RIDE
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.RIDE))
        tabs.add(
            UserBackpackTabBean(
                R.string.text_user_entry_banner,
                SystemConfigManager.SystemBadgeType.SLOT_EFFECT
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.SLOT_EFFECT))
        tabs.add(
            UserBackpackTabBean(
                R.string.text_user_bubble,
                SystemConfigManager.SystemBadgeType.BUBBLE
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.BUBBLE))
        tabs.add(
            UserBackpackTabBean(
                R.string.text_user_id_card,
                SystemConfigManager.SystemBadgeType.CUTE_ID_CARD
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.CUTE_ID_CARD))
        tabs.add(
            UserBackpackTabBean(
                R.string.text_user_mic_wave,
                SystemConfigManager.SystemBadgeType.MIC_WAVE
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.MIC_WAVE))
        tabs.add(
            UserBackpackTabBean(
                R.string.text_user_profile_card,
                SystemConfigManager.SystemBadgeType.ROOM_CARD
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.ROOM_CARD))
        tabs.add(
            UserBackpackTabBean(
                R.string.text_user_homepage_decoration,
                SystemConfigManager.SystemBadgeType.HOME_DECORATION
            )
        )
        fragments.add(UserBackpackItemFrameFragment.newInstance(UserBackpackType.HOME_DECORATION))
        val adapter = BasePagerAdapter(this, fragments)
        mBinding.vpUserBackpack.apply {
            this.adapter = adapter
            // Keeps every page alive, so switching tabs does not rebuild the fragments.
            offscreenPageLimit = tabs.size
            // 设置初始页，但不滚动动画
            setCurrentItem(initialIndex)
            setCurrentItem(initialIndex, false)
        }
    }

    /**
     * Selected titles get the bold serif font (or the default font if loading fails) and a
     * highlight colour; unselected titles get the default font and a translucent colour. The
     * gradient is turned off in both cases.
     */
    fun updateTabStyle(
        tabView: GradientMarqueeVerticalTextView,
        isSelected: Boolean
    ) {
        tabView.isActivated = isSelected
        tabView.setShowGradient(false)
        if (isSelected) {
            val typeface = FontLoader.load(
                R.font.noto_serif_bold,
                this@UserBackpackActivity
            )
            tabView.typeface = typeface ?: Typeface.DEFAULT
            tabView.setTextColor(Color.parseColor("#FCD587"))
        } else {
            tabView.typeface = Typeface.DEFAULT
            tabView.setTextColor(Color.parseColor("#80FFFFFF"))
        }
    }

    override fun onStart() {
        super.onStart()
        // Posted to the root view so that it runs after the current main-thread work; because it
        // sits in onStart, this happens every time the activity becomes visible.
        mBinding.root.post(BackpackRefreshRunnable(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
