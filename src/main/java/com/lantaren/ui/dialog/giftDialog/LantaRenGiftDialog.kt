/*
 * Shows a full-screen, bottom-anchored dialog for picking gifts and tracking lucky-pool rankings,
 * with its state shared through three activity-scoped view models. initView builds the tab list,
 * attaches a ViewPager2 whose pages come from createTabFragment, wires the lucky-pool panel,
 * registers every observer and click handler, and only then starts the gift, level and wallet
 * queries. Per-tab gift lists live in the view model's giftPageItems, keyed by tab position, so
 * setGiftList and removeGiftTab must keep those keys aligned with tabTypes. Lucky-pool pages go
 * through loadGifts, then queryJackpotRank, then onGiftListLoaded. Every teardown path sets
 * isDismissing and clears the selected gift before the base class runs.
 */
package com.lantaren.ui.dialog.giftDialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.EmptyViewBinding
import app.lantaren.binding.LantaRenMainBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.module_net.response.UserBean
import com.google.android.material.tabs.TabLayout
import com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem
import com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.LantaRenGiftForMicAdapter
import com.lantaren.ui.adapter.giftDialog.LuckyPoolJackpotAdapter
import com.lantaren.ui.adapter.giftDialog.LuckyPoolMomentAdapter
import com.lantaren.ui.dialog.RadioCheckedListener as RadioCheckListener
import com.lantaren.ui.dialog.lowVipLevel.LowVipLevelDialog
import com.lantaren.ui.fragment.lantaRenGiftDialog.LantaRenGiftBackpackFragment
import com.lantaren.ui.fragment.lantaRenGiftDialog.LantaRenGiftFragment
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel.GiftTopType
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * sourceTag is kept for the dialog's lifetime and set to null only in onDestroy.
 */
class LantaRenGiftDialog(var sourceTag: String? = null) : BaseDialogFragment<LantaRenMainBinding>() {

    /**
     * Set once the tabs are built in initView and set back to null in onDestroyView.
     */
    var firstTab: TabLayout.Tab? = null
    @JvmField var selectedTab: TabLayout.Tab? = null
    var selectedTabType: Int = 0
    /**
     * Once true it stays true for this instance, so a later initView returns at once and
     * removeGiftTab does nothing.
     */
    var isDismissing = false
    /**
     * Held so that onDestroyView can unregister the same callback it registered on the pager.
     */
    var pageChangeCallback: GiftPageChangeCallback? = null
    var isAttached = false
    /**
     * Makes sure the blur is set up at most once per dialog instance, even if initView runs again.
     */
    var blurApplied = false
    var hasEmptyGiftList = false
    /**
     * Pending text from sendErrorMessage; showPendingError shows it only once a non-negative
     * sendErrorCode is also present.
     */
    var errorMessage: String? = null
    /**
     * String resource ids of the tabs in display order. An index here is both the pager position
     * and the key in giftPageItems.
     */
    val tabTypes = ArrayList<Int>()
    /**
     * Mirrors viewModel.giftDisplay; its vipLevel is passed to the low-level dialog when a send
     * error is shown.
     */
    var selectedGift: GiftDisplayVO? = null
    val micGiftAdapter = LantaRenGiftForMicAdapter()
    var restrictedVisible = true
    val jackpotAdapter = LuckyPoolJackpotAdapter()
    val momentAdapter = LuckyPoolMomentAdapter()
    /**
     * Starts true so it agrees with selectedTabId "2", the jackpot pool id.
     */
    var jackpotSelected = true
    /**
     * Page of the lucky-pool ranking; loadGifts resets it to 1, and onGiftListLoaded copies the
     * page number from each successful result.
     */
    var currentPage = 1
    /**
     * Id of the lucky-pool ranking now shown, either LUCKY_POOL_JACKPOT or LUCKY_POOL_MOMENT.
     */
    var selectedTabId = "2"
    var hasMore = true
    /**
     * In-flight guard for loadGifts; switchPool clears it when the pool changes, so the new pool's
     * first request is not blocked.
     */
    var loading = false

    /** [loading] under the name the jackpot rank observer clears it by. */
    var isRefreshing: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    /** While true, the indicator's jump to the last page leaves the pager where it is. */
    var isPageLocked = false

    /** The pager's pages, one per tab type. */
    val pageList get() = tabTypes

    /** Selects the tab at [index]; null when there is no such tab. */
    fun selectIndicatorTab(index: Int): Any? = mBinding.tabLayout.getTabAt(index)?.select()
    var initialPage = 1
    /**
     * Pool ids whose first page loaded without error; loadGifts skips these unless forced, so
     * going back to a pool reuses what is already loaded.
     */
    val loadedTabIds = mutableSetOf<String?>()

    /**
     * The dialog sits at the bottom, and it can be closed by a touch outside it.
     */
    override fun getGravity() = Gravity.BOTTOM
    fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun isFullScreen() = true
    override fun isCancelableOnTouchOutside() = true

    /**
     * All three view models are scoped to the activity, so their values outlive this dialog and
     * have to be reset by hand.
     */
    val activityViewModel: LantaRenViewModel by activityViewModels()
    val micViewModel: LantaRenMicViewModel by activityViewModels()
    val viewModel: LantaRenGiftViewModel by activityViewModels()

    /**
     * The two pool ids are sent to queryJackpotRank and compared with result.type to choose an
     * adapter.
     */
    companion object {
        private const val ARG_IS_TREASURE_GIFT = "arg_is_treasure_gift"
        private const val ARG_POSITION = "arg_position"
        private const val ARG_OPEN_LUCKY_POOL = "open_lucky_pool"
        private const val LUCKY_POOL_MOMENT = "1"
        private const val LUCKY_POOL_JACKPOT = "2"
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?) =
        LantaRenMainBinding.bind(layoutInflater.inflate(R.layout.lantaren_dialog_gift, parent, false))

    /** [showIfNotShown] under the name the user card's click listener calls. */
    fun show(fragmentManager: FragmentManager) = showIfNotShown(fragmentManager)

    /**
     * Nothing is shown if a fragment with the same tag is already added, so repeated taps cannot
     * stack two dialogs.
     */
    fun showIfNotShown(fragmentManager: FragmentManager) {
        val existing = fragmentManager.findFragmentByTag("LantaRenGiftDialog")
        if (existing?.isAdded == true) {
            return
        }
        show(fragmentManager, "LantaRenGiftDialog")
    }

    /**
     * Ends the load-more state of the adapter that matches result.type. On error the page number
     * and loadedTabIds stay as they were and loadMoreFail is called. Otherwise, if call is below
     * pageSize, for example 12 against 20, it is treated as the last page: hasMore becomes false
     * and loadMoreEnd is called. Any other count leaves hasMore true and calls loadMoreComplete.
     */
    fun onGiftListLoaded(result: LantaRenGiftViewModel.JackpotRankResult, call: Int, error: Boolean) {
        if (!error) {
            currentPage = result.pageNo
            if (currentPage == 1) {
                // Only a first page marks the pool as loaded, so later pages do not change whether
                // loadGifts skips it.
                loadedTabIds.add(result.type)
            }
        }
        // Any type other than the jackpot id, including null, goes to the moment adapter.
        val adapter = if (result.type == LUCKY_POOL_JACKPOT) jackpotAdapter else momentAdapter
        if (error) {
            adapter.loadMoreFail()
            return
        }
        if (call < result.pageSize) {
            hasMore = false
            adapter.loadMoreEnd()
            return
        }
        hasMore = true
        adapter.loadMoreComplete()
    }

    /**
     * Builds the whole dialog in a fixed order: reset error and selection state, build tabs and
     * pager, wire the lucky-pool lists and buttons, set up the blur, register observers and
     * listeners, and then fire the first queries. The queries come last so their results reach
     * observers that are already registered.
     */
    override fun initView() {
        if (isDismissing) {
            return
        }
        // Stale send errors from an earlier opening are cleared first, because the activity-scoped
        // LiveData would otherwise show them again as soon as the observers attach.
        viewModel.let { viewModel ->
            viewModel.sendErrorMessage.value = null
            viewModel.sendErrorCode.value = -1
        }
        errorMessage = null
        clearSelectedGift()
        if (!isDismissing) {
            // The quest button's visibility follows whether the current user has made a first
            // charge.
            ViewUtils.setGone(mBinding.questButton, UserBean.getUserBean()?.getHasFirstCharge() == true)
            restrictedVisible = RestrictedContentVisibility.isRestricted
            // The tab list is rebuilt from scratch. With restricted content on there are nine
            // tabs, with lucky duo and lucky at positions 1 and 2. With it off there are seven.
            tabTypes.clear()
            tabTypes.add(R.string.lantaren_text_normal)
            if (RestrictedContentVisibility.isRestricted) {
                tabTypes.add(R.string.lantaren_text_lucky_duo)
                tabTypes.add(R.string.lantaren_text_lucky)
            }
            tabTypes.add(R.string.lantaren_text_country)
            tabTypes.add(R.string.lantaren_text_aritocracy)
            tabTypes.add(R.string.lantaren_text_cp)
            tabTypes.add(R.string.lantaren_text_custom)
            tabTypes.add(R.string.voice_text_my_custom)
            tabTypes.add(R.string.lantaren_text_backpack)
            if (!isDismissing) {
                // The pager adapter and the tabs are both built from tabTypes, so each tab's index
                // matches its page position.
                mBinding.pager.offscreenPageLimit = 1
                mBinding.pager.adapter = BasePagerAdapter(this, tabTypes.size, ::createTabFragment)
                for (textId in tabTypes) {
                    val newTab = mBinding.tabLayout.newTab()
                    // Only the lucky-duo tab uses the custom layout; every other tab shows plain
                    // text.
                    if (textId == R.string.lantaren_text_lucky_duo) {
                        val customView = layoutInflater.inflate(R.layout.lantaren_item_gift_tab_new, mBinding.tabLayout, false)
                        customView.findViewById<TextView>(R.id.tv_gift_tab_title).text = getString(textId)
                        newTab.setCustomView(customView)
                    } else {
                        newTab.text = getString(textId)
                    }
                    // The margin is read after addTab, which is when the tab view has layout
                    // params to adjust.
                    mBinding.tabLayout.addTab(newTab)
                    (newTab.view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                        layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.sw_14dp)
                        newTab.view.layoutParams = layoutParams
                    }
                }
                firstTab = mBinding.tabLayout.getTabAt(0)
                // With nine tabs this is index 8, the backpack tab, because the backpack is always
                // added last.
                val lastTab = mBinding.tabLayout.getTabAt(tabTypes.size - 1)
                lastTab?.view?.let { tabView ->
                    ViewUtils.setGone(tabView, false)
                }
                // The listeners are registered after all tabs are added.
                mBinding.tabLayout.addOnTabSelectedListener(GiftTabSelectedListener(this@LantaRenGiftDialog))
                val callback = GiftPageChangeCallback(this)
                pageChangeCallback = callback
                mBinding.pager.registerOnPageChangeCallback(callback)
                ViewClickUtils.setOnClick(mBinding.topBarLayout) {}
            }
            // When opened with the open-lucky-pool flag the pager jumps to the lucky-duo page. It
            // does not move when restricted content left that tab out.
            if (arguments?.getBoolean(ARG_OPEN_LUCKY_POOL) == true) {
                tabTypes.indexOf(R.string.lantaren_text_lucky_duo).takeIf { position ->
                    position >= 0
                }?.let { position ->
                    mBinding.pager.setCurrentItem(position, false)
                }
            }
            mBinding.seatList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = micGiftAdapter
                addItemDecoration(GiftItemDecoration(this@LantaRenGiftDialog, this))
            }
            mBinding.giftList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = jackpotAdapter
            }
            // Paging is attached only to the jackpot adapter through giftList, while the moment
            // list gets more pages through the scroll view's listener.
            jackpotAdapter.setOnLoadMoreListener(GiftAdapterListener(this@LantaRenGiftDialog), mBinding.giftList)
            // The empty-view checks keep a second empty view from being added if initView runs
            // again with the same adapters.
            if (jackpotAdapter.emptyView == null) {
                jackpotAdapter.setEmptyView(EmptyViewBinding.inflate(layoutInflater, mBinding.giftList).root)
            }
            mBinding.rankList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = momentAdapter
            }
            mBinding.scrollView.setOnScrollChangeListener(GiftDialogScrollListener(this@LantaRenGiftDialog))
            if (momentAdapter.emptyView == null) {
                momentAdapter.setEmptyView(EmptyViewBinding.inflate(layoutInflater, mBinding.rankList).root)
            }
            // nameText and countText select the jackpot pool, while descText and goldText
            // select the moment pool. A click on the pool already selected does nothing.
            ViewClickUtils.setOnClick(mBinding.nameText) {
                // equals is used on purpose: a click on the pool already selected does not reload
                // it.
                if (!selectedTabId.equals(LUCKY_POOL_JACKPOT)) {
                    switchPool(jackpotSelected = true, forceRefresh = true)
                }
            }
            ViewClickUtils.setOnClick(mBinding.descText) {
                if (!selectedTabId.equals(LUCKY_POOL_MOMENT)) {
                    switchPool(jackpotSelected = false, forceRefresh = true)
                }
            }
            ViewClickUtils.setOnClick(mBinding.countText) {
                if (!selectedTabId.equals(LUCKY_POOL_JACKPOT)) {
                    switchPool(jackpotSelected = true, forceRefresh = true)
                }
            }
            ViewClickUtils.setOnClick(mBinding.goldText) {
                if (!selectedTabId.equals(LUCKY_POOL_MOMENT)) {
                    switchPool(jackpotSelected = false, forceRefresh = true)
                }
            }
            // The panel opens on the jackpot pool without loading; forceRefresh false means
            // loadGifts is not called here.
            switchPool(jackpotSelected = true, forceRefresh = false)
            activity?.window?.decorView?.let { decorView ->
                val rootView: ViewGroup = decorView.findViewById(android.R.id.content)
                // The blur source is rootLayout. If the drawable lookup returns null, the
                // container's own background is used to clear each frame.
                if (!blurApplied) {
                    blurApplied = true
                    mBinding.blurView.let { blurView ->
                        val viewContainer = mBinding.rootLayout
                        val targetColor = Color.parseColor("#5234514C")
                        val customBackground = resources.getDrawable(R.drawable.bg_translate_r14_a20)
                        val defaultBackground = viewContainer.background
                        // RenderEffectBlur is used on Android 12 (API 31) and later, and
                        // RenderScriptBlur on older versions; both get the same overlay,
                        // auto-update and radius of 25.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            blurView.setupWith(viewContainer, RenderEffectBlur())
                                .setFrameClearDrawable(
                                    customBackground ?: defaultBackground)
                                .setOverlayColor(targetColor)
                                .setBlurAutoUpdate(true)
                                .setBlurRadius(25f)
                        } else {
                            blurView.setupWith(viewContainer, RenderScriptBlur(BaseApplication.mContext))
                                .setFrameClearDrawable(
                                    customBackground ?: defaultBackground)
                                .setOverlayColor(targetColor)
                                .setBlurAutoUpdate(true)
                                .setBlurRadius(25f)
                        }
                    }
                }
            }
            // The mic and top panels start out shown and the rank panel starts out hidden.
            ViewUtils.setGone(mBinding.micLayout, false)
            ViewUtils.setGone(mBinding.topPanelLayout, false)
            ViewUtils.setGone(mBinding.rankLayout, true)
            mBinding.rankLayout.post(com.ss.bytertc.engine.video.impl.abzjqhgw_2(this@LantaRenGiftDialog, 4))
        }
        // Each observer below creates a new handler object on every emission, passes it this
        // dialog, and invokes it with the emitted value.
        RestrictedContentVisibility.changes.observe(this) {
            InitListenerVisibilityHandler(this).invoke(it)
        }
        viewModel.topType.observe(this) {
            LantaRenGiftDialogInitListener2(this).invoke(it)
        }
        viewModel.bannerVisible.observe(this) {
            LantaRenGiftDialogInitListener3(this).invoke(it)
        }
        viewModel.giftList.observe(this) {
            LantaRenGiftDialogInitListener4(this).invoke(it)
        }
        micViewModel.micList.observe(this) {
            LantaRenGiftDialogInitListener5(this).invoke(it)
        }
        viewModel.levelInfo.observe(this) {
            LantaRenGiftDialogInitListener6(this).invoke(it)
        }
        micGiftAdapter.setOnItemClickListener(GiftAdapterListener(this@LantaRenGiftDialog))
        ViewClickUtils.setOnClick(mBinding.numberText) {
            LantaRenGiftDialogInitListener8(this).invoke(it)
        }
        ViewClickUtils.setOnClick(mBinding.titleText) {
            LantaRenGiftDialogInitListener9(this).invoke(it)
        }
        viewModel.insufficientFunds.observe(this) {
            InitListenerChargeHandler(this).invoke(it)
        }
        // The message is cached before showPendingError runs, because the error code may arrive in
        // a separate emission, before or after the message.
        viewModel.sendErrorMessage.observe(this) { message ->
            errorMessage = message
            showPendingError()
        }
        viewModel.sendErrorCode.observe(this) {
            showPendingError()
        }
        mBinding.bannerLayout.setOnClickListener(
            GiftDialogClickListener(this@LantaRenGiftDialog, 0)
        )
        mBinding.giftLayout.setOnClickListener(
            GiftDialogClickListener(
                this@LantaRenGiftDialog,
                1
            )
        )
        mBinding.questButton.setOnClickListener(
            GiftDialogClickListener(this@LantaRenGiftDialog, 2)
        )
        mBinding.filterGroup.setOnCheckedChangeListener(
            RadioCheckListener(this@LantaRenGiftDialog, 2)
        )
        viewModel.wallet.observe(this) {
            InitListenerWalletHandler(this).invoke(it)
        }
        // selectedGift is updated before the handler runs, so the handler and showPendingError
        // read the new selection.
        viewModel.giftDisplay.observe(this) { gift ->
            selectedGift = gift
            InitListenerTabSelectHandler(this).invoke(gift)
        }
        viewModel.jackpotRank.observe(this) {
            LantaRenGiftDialogInitListener19(this).invoke(it)
        }
        ViewClickUtils.setOnClick(mBinding.bgImage) {
            LantaRenGiftDialogInitListener20(this).invoke(it)
        }
        ViewClickUtils.setOnClick(mBinding.backButton) {
            LantaRenGiftDialogInitListener21(this).invoke(it)
        }
        viewModel.sendGiftResult.observe(this) {
            LantaRenGiftDialogInitListener22(this).invoke(it)
        }
        ViewClickUtils.setOnClick(mBinding.avatarImage) {
            LantaRenGiftDialogInitListener23(this).invoke(it)
        }
        ViewClickUtils.setOnClick(mBinding.frameImage) {
            LantaRenGiftDialogInitListener24(this).invoke(it)
        }
        ViewClickUtils.setOnClick(mBinding.closeImage) {
            dismiss()
        }
        ViewClickUtils.setOnClick(mBinding.outsideView) {
            LantaRenGiftDialogInitListener25(this).invoke(it)
        }
        ViewClickUtils.setOnClick(mBinding.divider) {
            LantaRenGiftDialogInitListener26(this).invoke(it)
        }
        // These queries start last so that their results reach observers that are already
        // registered.
        viewModel.loadGiftList(true)
        viewModel.getLevelInfo()
        viewModel.queryWallet()
    }

    /**
     * Resets both the local selection and the shared view-model selection, including topType back
     * to EMPTY, so no gift stays selected across tab removal or closing.
     */
    fun clearSelectedGift() {
        selectedGift = null
        viewModel.currentType = null
        viewModel.giftDisplay.value = null
        viewModel.topType.value = GiftTopType.EMPTY
    }

    /**
     * Switches the lucky-pool panel between the jackpot view and the moment view by swapping
     * visibility, button backgrounds and text gradients, and records the pool id. The pair
     * nameText/countText always shows the opposite state to descText/goldText. Loading starts only
     * when forceRefresh is true, and even then it goes through loadGifts, which skips a pool
     * already in loadedTabIds.
     */
    fun switchPool(jackpotSelected: Boolean, forceRefresh: Boolean) {
        this.jackpotSelected = jackpotSelected
        // chatLayout is shown for the jackpot pool, while scrollView and gameLayout are shown for
        // the moment pool.
        mBinding.chatLayout.visibility = if (jackpotSelected) View.VISIBLE else View.GONE
        mBinding.scrollView.visibility = if (jackpotSelected) View.GONE else View.VISIBLE
        mBinding.gameLayout.visibility = if (!jackpotSelected) View.VISIBLE else View.GONE
        mBinding.nameText.setBackgroundResource(
            if (jackpotSelected) R.mipmap.bg_item_luck_pool_btn_jackpot_sel else R.mipmap.bg_item_luck_pool_btn_lucky_moment_nor
        )
        mBinding.descText.setBackgroundResource(
            if (jackpotSelected) R.mipmap.bg_item_luck_pool_btn_lucky_moment_nor else R.mipmap.bg_item_luck_pool_btn_jackpot_sel
        )
        mBinding.countText.setBackgroundResource(
            if (jackpotSelected) R.mipmap.bg_item_luck_pool_btn_jackpot_sel else R.mipmap.bg_item_luck_pool_btn_lucky_moment_nor
        )
        mBinding.goldText.setBackgroundResource(
            if (jackpotSelected) R.mipmap.bg_item_luck_pool_btn_lucky_moment_nor else R.mipmap.bg_item_luck_pool_btn_jackpot_sel
        )
        if (jackpotSelected) {
            mBinding.nameText.setGradientColor(listOf("#FFFFFF", "#FFE98F"))
            mBinding.descText.setGradientColor(listOf("#70472B", "#3C2311"))
            mBinding.countText.setGradientColor(listOf("#FFFFFF", "#FFE98F"))
            mBinding.goldText.setGradientColor(listOf("#70472B", "#3C2311"))
        } else {
            mBinding.nameText.setGradientColor(listOf("#70472B", "#3C2311"))
            mBinding.descText.setGradientColor(listOf("#FFFFFF", "#FFE98F"))
            mBinding.countText.setGradientColor(listOf("#70472B", "#3C2311"))
            mBinding.goldText.setGradientColor(listOf("#FFFFFF", "#FFE98F"))
        }
        // A change of pool drops the in-flight flag so that the other pool's request can start at
        // once.
        val newTabId = if (jackpotSelected) LUCKY_POOL_JACKPOT else LUCKY_POOL_MOMENT
        if (newTabId != selectedTabId) {
            loading = false
        }
        selectedTabId = newTabId
        if (forceRefresh) {
            loadGifts(forceRefresh = false)
        }
    }

    /**
     * Starts the first page of the current pool's ranking. It returns early if the pool is already
     * loaded and not forced, or if a load is in flight. Otherwise it resets paging to page 1 with
     * hasMore true, sets loading, and calls queryJackpotRank with the current pool id.
     */
    fun loadGifts(forceRefresh: Boolean) {
        if (!forceRefresh && selectedTabId in loadedTabIds) {
            return
        }
        if (loading) {
            return
        }
        currentPage = 1
        hasMore = true
        loading = true
        viewModel.queryJackpotRank(currentPage, selectedTabId)
    }

    /**
     * Stores one tab's gifts in giftPageItems under the tab position. A null gift list leaves the
     * map unchanged. Type "1" either gets a placeholder item or is sorted by viewType, and type
     * "5" marks every item as viewType 3. The list is copied first, so the entry passed in is not
     * reordered.
     */
    fun setGiftList(position: Int, entry: LantaRenGiftBeanItem) {
        val rawList = entry.giftDisplayVOList ?: return
        val giftList = ArrayList(rawList)
        when (entry.giftType) {
            "1" -> {
                if (RestrictedContentVisibility.currentValue == true) {
                    // A placeholder item goes to position 3 unless one is already in the list
                    if (giftList.getOrNull(3) != null) {
                        // The placeholder is added only if the list already holds a non-null item
                        // at index 3, so lists of three or fewer items, or with a null there, get
                        // none.
                        if (!giftList.any { giftItem -> giftItem != null && giftItem.viewType == 1 }) {
                            giftList.add(3, GiftDisplayVO(viewType = 1))
                        }
                    }
                } else {
                    // compareBy puts null viewType values first, and the sort is stable, so items
                    // with the same viewType keep their order.
                    giftList.sortWith(compareBy<GiftDisplayVO?> { giftItem -> giftItem?.viewType })
                }
            }
            "5" -> {
                for (giftItem in giftList) {
                    if (giftItem == null) {
                        continue
                    }
                    giftItem.viewType = 3
                }
            }
        }
        // A new map is built and assigned, rather than the old one changed in place, so observers
        // of giftPageItems receive a new value.
        val giftMap = LinkedHashMap(viewModel.giftPageItems.value ?: emptyMap())
        @Suppress("UNCHECKED_CAST")
        giftMap[position] = giftList as ArrayList<GiftDisplayVO>
        viewModel.giftPageItems.value = giftMap
    }

    /**
     * The backpack tab gets its own fragment. Every other position gets a gift fragment whose
     * arguments carry its pager position and a flag set only for the lucky-duo tab.
     */
    fun createTabFragment(position: Int): BaseFragment<*> {
        return if (tabTypes.getOrNull(position) == R.string.lantaren_text_backpack) {
            LantaRenGiftBackpackFragment()
        } else {
            val isTreasureGift = tabTypes.getOrNull(position) == R.string.lantaren_text_lucky_duo
            LantaRenGiftFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putBoolean(ARG_IS_TREASURE_GIFT, isTreasureGift)
                }
            }
        }
    }

    /**
     * Pairs an id and avatar with a seat position; -1 is the default when no position is given.
     */
    data class GiftForMicBean(
        val id: String? = null,
        val avatar: String? = null,
        val position: Int = -1
    )

    /**
     * Removes the tab with string id type and keeps the pager, tabs and giftPageItems aligned. An
     * unknown type does nothing.
     */
    fun removeGiftTab(type: Int) {
        if (isDismissing) {
            return
        }
        val removeIndex = tabTypes.indexOf(type)
        if (removeIndex < 0 || removeIndex >= tabTypes.size) {
            return
        }
        val currentPageIndex = mBinding.pager.currentItem
        /**
         * The target page is computed before removal. Example with nine tabs, removing index 2:
         * current page 1 stays 1, current page 5 becomes 4, and current page 2 falls back to 1.
         * Removing index 0 while on page 0 stays 0.
         */
        var targetPageIndex = if (currentPageIndex < removeIndex) {
            currentPageIndex
        } else if (currentPageIndex > removeIndex) {
            currentPageIndex - 1
        } else {
            val fallbackIndex = removeIndex - 1
            if (fallbackIndex < 0) 0 else fallbackIndex
        }
        /**
         * maxIndex is the last valid index once one tab is gone, for example 7 when there were
         * nine tabs.
         */
        val maxIndex = tabTypes.size - 2
        if (targetPageIndex > maxIndex) {
            targetPageIndex = maxIndex
        }
        clearSelectedGift()
        /**
         * The selection is cleared first, because a selected gift could belong to the tab being
         * removed.
         */
        tabTypes.removeAt(removeIndex)
        // Gift lists are keyed by tab position, so the keys after the removed tab shift down by one
        val currentGiftMap = viewModel.giftPageItems.value
        /**
         * Example: removing index 2 drops key 2, keeps keys 0 and 1, and moves keys 3 to 8 down to
         * 2 to 7.
         */
        if (currentGiftMap != null) {
            val updatedGiftMap = LinkedHashMap<Int, ArrayList<GiftDisplayVO>>()
            currentGiftMap.forEach { (key, value) ->
                val newKey = when {
                    key < removeIndex -> key
                    key > removeIndex -> key - 1
                    else -> null
                }
                newKey?.let { adjustedKey ->
                    updatedGiftMap[adjustedKey] = value
                }
            }
            viewModel.giftPageItems.value = updatedGiftMap
        }
        mBinding.tabLayout.removeTabAt(removeIndex)
        /**
         * A new adapter is set because the page count changed, so every page is created again from
         * the updated tabTypes.
         */
        mBinding.pager.adapter = BasePagerAdapter(
            this@LantaRenGiftDialog,
            tabTypes.size,
            ::createTabFragment
        )
        /**
         * The move happens without animation, once the new adapter is in place.
         */
        mBinding.pager.setCurrentItem(targetPageIndex, false)
    }

    /**
     * Marks the dialog as closing and detaches a FragmentStateAdapter before the base dismiss. Any
     * exception is swallowed, so super.dismiss always runs.
     */
    override fun dismiss() {
        try {
            isDismissing = true
            clearSelectedGift()
            if (mBinding.pager.adapter is FragmentStateAdapter) {
                mBinding.pager.adapter = null
            }
        } catch (e: Exception) {
        }
        super.dismiss()
    }

    /**
     * Does the same teardown as dismiss before the state-loss-tolerant dismiss.
     */
    override fun dismissAllowingStateLoss() {
        try {
            isDismissing = true
            clearSelectedGift()
            if (mBinding.pager.adapter is FragmentStateAdapter) {
                mBinding.pager.adapter = null
            }
        } catch (e: Exception) {
        }
        super.dismissAllowingStateLoss()
    }

    /**
     * giftPageItems is replaced with an empty map because the view model is scoped to the activity
     * and outlives this dialog.
     */
    override fun onDestroy() {
        // Set before anything else, so that a removeGiftTab call arriving during teardown does
        // nothing.
        isDismissing = true
        try {
            tabTypes.clear()
            viewModel.giftPageItems.value = LinkedHashMap()
        } catch (e: Exception) {
        }
        super.onDestroy()
        sourceTag = null
    }

    /**
     * The pager adapter is cleared after the base call, inside a try, and the page callback and
     * tabs are removed so the stored references can be set to null.
     */
    override fun onDestroyView() {
        isDismissing = true
        clearSelectedGift()
        super.onDestroyView()
        try {
            mBinding.pager.adapter = null
        } catch (e: Exception) {
        }
        pageChangeCallback?.let {
            mBinding.pager.unregisterOnPageChangeCallback(it)
        }
        // Removing the tabs means a view built again by initView does not add a second set of tabs
        // to old ones.
        mBinding.tabLayout.removeAllTabs()
        firstTab = null
        pageChangeCallback = null
    }

    /**
     * Lowers the dim behind the dialog to 0.3 each time it starts.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { win ->
            val layoutParams = win.attributes
            layoutParams.dimAmount = 0.3f
            win.attributes = layoutParams
        }
    }

    /**
     * Opens the low-VIP-level dialog once both halves of a send error are present: a non-negative
     * code and a non-empty message. Either observer may call it, so whichever value arrives second
     * triggers the dialog. Afterwards both LiveData values and the cached message are reset, so
     * the same error is not shown twice.
     */
    fun showPendingError() {
        val code = viewModel.sendErrorCode.value
        // Code -1 is the reset value written here and in initView, so it counts as no error.
        if (code == null || code < 0) {
            return
        }
        if (errorMessage.isNullOrEmpty()) {
            return
        }
        // Level 0 is used when no gift is selected or the selected gift has no vipLevel.
        val level = selectedGift?.vipLevel ?: 0
        LowVipLevelDialog.newInstance(level, code, errorMessage!!)
            .show(childFragmentManager, "ErrorMessageDialog")
        // The view-model values are reset after the dialog is shown; the reset code makes the next
        // call return early.
        viewModel.let { viewModel ->
            viewModel.sendErrorCode.value = -1
            viewModel.sendErrorMessage.value = null
        }

        errorMessage = null
    }


    /**
     * Handles payment results on the main thread. Both a first charge and a normal charge query
     * the wallet again. A first charge also updates the quest button's visibility. A null event or
     * charge bean does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(even: PayStateEven?) {
        val chargeBean = even?.chargeBean
        if (chargeBean != null && chargeBean.isFirstCharge) {
            ViewUtils.setGone(mBinding.questButton, false)
            viewModel.queryWallet()
        } else if (chargeBean != null && chargeBean.isNormal) {
            viewModel.queryWallet()
        }
    }
}
