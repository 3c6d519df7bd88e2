/*
 * Builds a voice-room recommendation screen with three parts: a header list (sign state, quick
 * games, banners), a horizontal strip of country tabs, and a ViewPager2 with one room page per
 * region. Two activity-scoped view models publish countries, room page states and header data as
 * LiveData, and the observers in loadData push these into the three adapters. The current region
 * lives in selectedRegion, where "" means the first, all-regions page, and it is kept in step with
 * the pager page, the highlighted tab and the pull-to-refresh indicator. The adapters are
 * lateinit, so initViews must run before initListeners, loadData or any click handler touches
 * them.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.device.PreferenceStore
import app.model.AgentBean as AgentBanner
import app.model.CountryInfoItem
import app.model.HomeIntegratedGame
import app.model.MainLantaRenRecommendListBeanV2 as MainLantaRenRecommendList
import app.lantaren.binding.PagerListPanel
import com.alibaba.android.arouter.launcher.ARouter as Router
import com.emicaluclator.loancalculations.R
import com.example.common.launchtask.LaunchTask
import com.example.common.launchtask.LantaRenLaunchTaskHandler
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.GlobalState as LantaRenState
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.base.BaseFragment
import com.lantaren.bean.MainVoiceRecommendItem
import com.lantaren.bean.MainVoiceRecommendListType
import com.lantaren.ui.adapter.CountryPageAdapter
import com.lantaren.ui.adapter.MainVoiceRecommendListAdapter2
import com.lantaren.ui.adapter.RecommendCountryTabAdapter
import com.lantaren.ui.dialog.RecommendCountryPickerBottomSheet
import com.lantaren.ui.viewmodel.MainVoiceCountryViewModel
import com.lantaren.ui.viewmodel.MainVoiceRecommendViewModel2
import com.lantaren.ui.viewmodel.RoomCountryPageState
import java.util.Locale
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

/**
 * The fragment is its own click listener. Both the header adapter and the room pager adapter
 * receive `this`, so banner, game, room and sign-task clicks all arrive at the overrides below.
 */
class MainVoiceRecommendFragment2 : BaseFragment<PagerListPanel>(), MainVoiceRecommendListAdapter2.ClickListener {

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with anything else in the same activity.
     */
    val recommendViewModel: MainVoiceRecommendViewModel2 by activityViewModels()
    val countryViewModel: MainVoiceCountryViewModel by activityViewModels()

    private lateinit var headerAdapter: MainVoiceRecommendListAdapter2
    private lateinit var countryTabAdapter: RecommendCountryTabAdapter
    lateinit var roomPagerAdapter: CountryPageAdapter

    /**
     * The sheet is kept so that a sheet that is still showing can be dismissed before a new one
     * opens, and again in onDestroyView.
     */
    var countryPickerSheet: RecommendCountryPickerBottomSheet? = null
    /**
     * Time of the last accepted room click, used by the 500 ms debounce in onRoomClick.
     */
    private var lastClickTime = 0L
    /**
     * Grid (true) or single-column (false) room layout, read from and written to the
     * "voice_room_recommend_double_column" preference.
     */
    var isDoubleColumn = false
    /**
     * Set while a quick-game request is in flight, and cleared only in its onFinally callback.
     */
    private var quickGameBusy = false

    /**
     * Always a trimmed, upper-cased code taken from roomPagerAdapter.regions, or "" for the first
     * page.
     */
    var selectedRegion: String = ""
    /**
     * The hot countries with duplicate normalized codes removed. Only this list decides which
     * countries count as hot tabs.
     */
    private var displayedCountries: List<CountryInfoItem> = emptyList()

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Each lookup first stores its id in missingId, so if a view is absent, the exception names
     * the first missing one. The root is cast to SmartRefreshLayout, and a root of another type
     * throws ClassCastException instead.
     */
    override fun inflateBinding(inflater: LayoutInflater): PagerListPanel {
        val view: View = inflater.inflate(R.layout.lantaren_main_recommend_list_v2, null, false)
        var missingId = R.id.iv_country_choose
        val countryChoose = ViewBindings.findChildViewById(view, R.id.iv_country_choose) as ImageView?
        if (countryChoose != null) {
            missingId = R.id.iv_show_single
            val showSingle = ViewBindings.findChildViewById(view, R.id.iv_show_single) as ImageView?
            if (showSingle != null) {
                missingId = R.id.recommend_app_bar
                if (ViewBindings.findChildViewById(view, R.id.recommend_app_bar) as AppBarLayout? != null) {
                    val refreshLayout = view as SmartRefreshLayout
                    missingId = R.id.rv_country_tabs
                    val countryTabs = ViewBindings.findChildViewById(view, R.id.rv_country_tabs) as RecyclerView?
                    if (countryTabs != null) {
                        missingId = R.id.rv_recommend_header
                        val recommendHeader = ViewBindings.findChildViewById(view, R.id.rv_recommend_header) as RecyclerView?
                        if (recommendHeader != null) {
                            missingId = R.id.tv_popular
                            val popular = ViewBindings.findChildViewById(view, R.id.tv_popular) as TextView?
                            if (popular != null) {
                                missingId = R.id.vp_country_rooms
                                val pager = ViewBindings.findChildViewById(view, R.id.vp_country_rooms) as ViewPager2?
                                if (pager != null) {
                                    // The root refresh layout fills two constructor arguments.
                                    return PagerListPanel(
                                        refreshLayout, countryChoose, showSingle, refreshLayout,
                                        countryTabs, recommendHeader, popular, pager
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        isDoubleColumn = PreferenceStore.getBoolean("voice_room_recommend_double_column", false)
        val fm = childFragmentManager

        // The header list holds exactly one HEAD item. Its contents change later through
        // refreshHeadState, not through new list data.
        headerAdapter = MainVoiceRecommendListAdapter2(this, fm).apply {
            setHeaderAndEmpty(false)
            setNewData(listOf(MainVoiceRecommendItem(MainVoiceRecommendListType.HEAD)))
        }
        binding.bottomList.apply {
            adapter = headerAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Without an item animator, the header's change notifications redraw in place with no
            // default change animation.
            itemAnimator = null
        }

        // A tab click goes through the same path as the header text and the country picker.
        countryTabAdapter = RecommendCountryTabAdapter { code -> selectRegion(code) }
        binding.topList.apply {
            adapter = countryTabAdapter
            layoutManager = LinearLayoutManager(
                /* context = */ requireContext(),
                /* orientation = */ RecyclerView.HORIZONTAL,
                /* reverseLayout = */ false
            )
        }

        // The load-more callback fetches a page only when the region has loaded once, is not
        // loading and reports a next page. It marks the region as loading before it requests, so a
        // repeated scroll callback then fails the !state.loading check and sends no second
        // request.
        roomPagerAdapter = CountryPageAdapter(
            fragmentManager = fm,
            clickListener = this,
            onLoadMore = { region ->
                val normalized = MainVoiceCountryViewModel.normalizeRegion(region)
                val state = countryViewModel.getRoomState(normalized)
                if (!state.loading && state.loaded && state.hasNext) {
                    val reqId = countryViewModel.pendingRequests.getOrDefault(normalized, 0)
                    val current =
                        countryViewModel.roomStatesByRegion.value ?: emptyMap()
                    // A new map is built instead of mutating the current one, so the
                    // roomStatesByRegion observer can still compare the old stateMap with the new
                    // states and notify only the pages that changed.
                    countryViewModel.roomStatesByRegion.value =
                        current.toMutableMap().apply {
                            this[normalized] = RoomCountryPageState.copyWithLoading(
                                this[normalized] ?: RoomCountryPageState(),
                                true,
                                true,
                                null
                            )
                        }
                    // The offset comes from the state read before the loading flag was set.
                    countryViewModel.requestRooms(
                        normalized,
                        state.nextOffset,
                        reqId,
                        emptyList()
                    )
                }
            },
            onRetry = { region -> countryViewModel.refreshRooms(region) }
        )
        binding.pager.apply {
            adapter = roomPagerAdapter
            // The pager keeps one neighbouring page on each side alive.
            offscreenPageLimit = 1
        }

        // The "layout" payload reaches each page's bind call, so pages can switch between grid and
        // list without a full rebind. The same block runs again when the layout toggle is clicked.
        if (roomPagerAdapter.isGrid != isDoubleColumn) {
            roomPagerAdapter.isGrid = isDoubleColumn
            roomPagerAdapter.notifyItemRangeChanged(0, roomPagerAdapter.regions.size, "layout")
        }

        val bgRes =
            if (isDoubleColumn) R.mipmap.ic_show_double else R.mipmap.ic_show_single
        binding.backgroundImage.setImageResource(bgRes)

        // The header text starts out selected because selectedRegion starts as "", the all-regions
        // page.
        binding.headerText.isSelected = true

        // Only pull-to-refresh is enabled here. Paging happens per region through onLoadMore.
        binding.bottomRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }
    }

    override fun initListeners() {
        // This runs for swipes and also for setCurrentItem calls that change the page, and it does
        // the same work as updateRegion.
        val cb = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val region = roomPagerAdapter.getRegion(position)
                selectedRegion = region
                scrollToCountry(region)
                countryViewModel.refreshRoomsIfStale(region)
                val state = countryViewModel.roomStatesByRegion.value?.get(region)
                updateLoadingState(state)
            }
        }
        // The callback is kept so onDestroyView can unregister it.
        binding.pager.registerOnPageChangeCallback(cb)
        pageChangeCallback = cb

        binding.headerText.setOnClickListener {
            selectRegion("")
        }

        // The picker is filled from the country list as it is at the moment of opening. The choice
        // comes back through CountryChooserCallback into selectRegion.
        binding.bannerImage.setOnClickListener {
            countryPickerSheet?.takeIf { it.dialog?.isShowing == true }?.let {
                it.dialog?.dismiss()
            }
            val sheet = RecommendCountryPickerBottomSheet(requireActivity())
            sheet.onCountrySelected = CountryChooserCallback(this)
            sheet.countryAdapter.setNewData(countryViewModel.countries.value)
            countryPickerSheet = sheet
            sheet.dialog.show()
        }

        // The toggle flips the layout mode, saves it, re-lays out the pages and swaps the icon, so
        // the mode survives a restart.
        binding.backgroundImage.setOnClickListener {
            isDoubleColumn = !isDoubleColumn
            PreferenceStore.putBoolean("voice_room_recommend_double_column", isDoubleColumn)
            if (roomPagerAdapter.isGrid != isDoubleColumn) {
                roomPagerAdapter.isGrid = isDoubleColumn
                roomPagerAdapter.notifyItemRangeChanged(0, roomPagerAdapter.regions.size, "layout")
            }
            val bgRes =
                if (isDoubleColumn) R.mipmap.ic_show_double else R.mipmap.ic_show_single
            binding.backgroundImage.setImageResource(bgRes)
        }

        binding.bottomRefreshLayout.setOnRefreshListener(LantaRenListenerAdapter(this, 2))
    }

    override fun loadData() {
        // Example: hot items with normalized codes US, US, BR give displayedCountries US, BR. A
        // separately selected country that is now hot is cleared, because it will appear among the
        // hot tabs anyway.
        countryViewModel.hotCountries.observe(viewLifecycleOwner, {
            val hot = it ?: emptyList()
            displayedCountries = hot.distinctBy { code -> code.trimUpperCase() }
            val hotSet = hot.mapTo(mutableSetOf()) { code -> code.trimUpperCase() }
            val selected = countryViewModel.selectedCountry?.trimUpperCase()
            if (selected != null && selected in hotSet) countryViewModel.selectedCountry = null
            submitCountryTabs()
            // Sync pager and tab to the currently selected region, falling back to the first page.
            if (roomPagerAdapter.regions.indexOf(selectedRegion) < 0) {
                selectedRegion = ""
            }
            val position = roomPagerAdapter.regions.indexOf(selectedRegion).takeIf { pos -> pos >= 0 } ?: 0
            // The jump is not animated. When the page does change, onPageSelected runs as well.
            if (binding.pager.currentItem != position) {
                binding.pager.setCurrentItem(position, false)
            }
            scrollToCountry(selectedRegion)

            countryViewModel.refreshRoomsIfStale(selectedRegion)
        })

        // Only pages whose state differs by equals from the previous map are notified, each with
        // the "state" payload.
        countryViewModel.roomStatesByRegion.observe(viewLifecycleOwner, {
            val states = it ?: emptyMap()
            val oldStates = roomPagerAdapter.stateMap
            roomPagerAdapter.stateMap = states
            roomPagerAdapter.regions.forEachIndexed { i, region ->
                if (oldStates[region] != states[region]) {
                    roomPagerAdapter.notifyItemChanged(i, "state")
                }
            }
            updateLoadingState(states[selectedRegion])
        })

        // The emitted value is ignored. The current loading flag is read inside
        // updateLoadingState.
        countryViewModel.loading.observe(viewLifecycleOwner, { _ ->
            updateLoadingState(countryViewModel.roomStatesByRegion.value?.get(selectedRegion))
        })

        recommendViewModel.signState.observe(viewLifecycleOwner, {
            headerAdapter.signState = it
            headerAdapter.refreshHeadState()
        })

        recommendViewModel.quickGames.observe(viewLifecycleOwner, {
            // The header shows at most three quick games.
            headerAdapter.quickGames = (it ?: emptyList()).take(3)
            headerAdapter.refreshHeadState()
        })

        // Both this observer and the next one recompute the combined flag from both sources, and
        // they refresh the header only when the flag actually changes.
        recommendViewModel.gameEntryAvailable.observe(viewLifecycleOwner, {
            val state = resolveSignState()
            if (headerAdapter.gameEntryState != state) {
                headerAdapter.gameEntryState = state
                headerAdapter.refreshHeadState()
            }
        })

        RestrictedContentVisibility.changes.observe(viewLifecycleOwner, {
            val state = resolveSignState()
            if (headerAdapter.gameEntryState != state) {
                headerAdapter.gameEntryState = state
                headerAdapter.refreshHeadState()
            }
        })

        // The observers above are already registered when these loads start.
        countryViewModel.loadHotCountries()
        countryViewModel.loadCountries()
        countryViewModel.refreshRoomsIfStale(selectedRegion)

        recommendViewModel.loadBanners()
        recommendViewModel.loadQuickGames()
        recommendViewModel.loadSignState()
    }

    /**
     * Example: selected FR with displayed US, BR, FR, IN, ID, PH, VN gives the tabs FR, US, BR,
     * IN, ID, PH. FR comes first and is skipped among the hot codes, which leaves room for five
     * more. With no selected country, the tabs are the first six displayed countries.
     */
    private fun submitCountryTabs() {
        val hotKeys = mutableListOf<CountryInfoItem>()
        val selected = countryViewModel.selectedCountry
        if (selected != null) {
            hotKeys.add(selected)
        }
        val selectedKey = selected?.trimUpperCase()
        // At most six tabs, the selected country included.
        val hotLimit = 6 - hotKeys.size
        displayedCountries.asSequence()
            .filter { it.trimUpperCase() != selectedKey }.take(hotLimit)
            .forEach { hotKeys.add(it) }

        // This clears the tab highlight when the highlighted iso3 is no longer among the tabs.
        val selectedIso = countryTabAdapter.selectedCountry
        if (selectedIso != null && hotKeys.none {
                it.iso3.equals(
                    selectedIso,
                    ignoreCase = true
                )
            }) {
            countryTabAdapter.selectedCountry = null
        }
        countryTabAdapter.setNewData(hotKeys)

        // Keep pager regions in sync with the tab list so swiping pages
        // maps correctly to tab positions.
        val newRegions = listOf("") + hotKeys.map { it.trimUpperCase() }.distinct()
        if (newRegions != roomPagerAdapter.regions) {
            roomPagerAdapter.regions = newRegions
            roomPagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onBannerClick(bean: AgentBanner) {
        // Banners with no room id do nothing.
        bean.roomId?.let { roomId ->
            EnterLantaRenUtils.checkLantaRenState(parentFragmentManager, roomId, "")
        }
    }

    /**
     * Combines the quick game entry flag with the restricted-content flag:
     * true if either allows the game entry, false only if both deny it, otherwise null.
     */
    private fun resolveSignState(): Boolean? {
        val gameEntry = recommendViewModel.gameEntryAvailable.value
        val forceRoomClosed = RestrictedContentVisibility.currentValue
        // Example: gameEntry false with the restricted value null yields null, not false.
        return when {
            gameEntry == true || forceRoomClosed == false -> true
            gameEntry == false && forceRoomClosed == true -> false
            else -> null
        }
    }

    private fun addOpenGameTask(game: HomeIntegratedGame?) {
        // Clearing first leaves at most one home game task from this call. A blank id or channel
        // queues a GameListTask instead, so the room opens its game list.
        LantaRenLaunchTaskHandler.clearHomeGameTasks()
        val gameId = game?.id
        val gameUrl = game?.channel
        val task = if (!gameId.isNullOrBlank() && !gameUrl.isNullOrBlank()) {
            LaunchTask.OpenGameTask(gameId, gameUrl)
        } else {
            LaunchTask.GameListTask()
        }
        // The task goes into the shared pendingTasks list of LantaRenLaunchTaskHandler.
        LantaRenLaunchTaskHandler.pendingTasks.add(task)
    }

    /**
     * A click proceeds only when resolveSignState() is exactly false. The same check is repeated
     * inside the callbacks because the flags can change while the request is running.
     */
    override fun onGameClick(game: HomeIntegratedGame) {
        // Guard: if a previous click is still in flight, ignore.
        if (quickGameBusy || resolveSignState() != false) return
        quickGameBusy = true
        // This call is paired with onEnabledChanged(false) in onFinally.
        onEnabledChanged(true)
        recommendViewModel.requestQuickGame(
            onResolved = { roomId ->
                if (resolveSignState() != false) return@requestQuickGame
                addOpenGameTask(game)
                if (roomId == LantaRenState.serverUrl) {
                    Router.getInstance().build("/module_lantaren/activity/lantaren")
                        .withBoolean("isRecovery", true)
                        .navigation()
                } else {
                    // The trailing lambda clears the home game tasks that addOpenGameTask queued
                    // just above, whenever the utility invokes it.
                    EnterLantaRenUtils.checkLantaRenState(parentFragmentManager, roomId, "") {
                        LantaRenLaunchTaskHandler.clearHomeGameTasks()
                    }
                }
            },
            onEmpty = {
                if (resolveSignState() != false) return@requestQuickGame
                // No room assigned yet – send the user to create one, keeping the game task.
                addOpenGameTask(game)
                AppHelpers.showToast(R.string.lantaren_create_room_before_game)
                Router.getInstance().build("/module_lantaren/activity/lantaren_create").navigation()
            },
            onFinally = {
                quickGameBusy = false
                onEnabledChanged(false)
            }
        )
    }

    /**
     * Example: a click at t=1000 is accepted, one at 1300 is ignored, and one at 1600 is accepted,
     * because lastClickTime changes only on accepted clicks.
     */
    override fun onRoomClick(bean: MainLantaRenRecommendList.RecommendRoomVO) {
        if (System.currentTimeMillis() - lastClickTime < 500) return
        lastClickTime = System.currentTimeMillis()
        bean.id?.let { roomId ->
            EnterLantaRenUtils.checkLantaRenState(parentFragmentManager, roomId, "")
        }
    }

    /**
     * The routed object is cast to DialogFragment and shown on the child fragment manager under
     * its route path as the tag.
     */
    override fun onSignTaskClick() {
        (Router.getInstance().build("/module_login/dialog/banner_dialog")
            .withString("source", "FORCE_SIGN")
            .navigation() as DialogFragment)
            .show(childFragmentManager, "/module_login/dialog/banner_dialog")
    }

    /**
     * A code that is not a hot tab but is in the full country list becomes the selected country,
     * with its iso3 set to the normalized code. Tabs and pages are rebuilt before the index lookup
     * so that its page exists. Example: " fr" becomes FR and lands on page 1. An unknown code
     * falls back to page 0.
     */
    fun selectRegion(region: String) {
        val normalized = region.trim().uppercase(Locale.ENGLISH)
        val inDisplayed = displayedCountries.any { it.trimUpperCase() == normalized }
        if (normalized.isNotEmpty() && !inDisplayed) {
            val fromProvider =
                (countryViewModel.countries.value ?: emptyList()).find { it.trimUpperCase() == normalized }
            if (fromProvider != null) {
                countryViewModel.selectedCountry = fromProvider.copy(iso3 = normalized)
                submitCountryTabs()
            }
        }
        val position = roomPagerAdapter.regions.indexOf(normalized).takeIf { it >= 0 } ?: 0
        // The page callback does not fire when the page is already current,
        // so the region is applied directly in that case.
        if (position == binding.pager.currentItem) {
            updateRegion(roomPagerAdapter.getRegion(position))
        } else {
            binding.pager.setCurrentItem(position, true)
        }
    }

    /**
     * Does the same work as onPageSelected, for the case where the page does not change.
     */
    private fun updateRegion(region: String) {
        selectedRegion = region
        scrollToCountry(region)
        countryViewModel.refreshRoomsIfStale(region)
        updateLoadingState(countryViewModel.roomStatesByRegion.value?.get(region))
    }

    /**
     * Finishes the pull-to-refresh once neither the region nor the
     * country list is loading.
     */
    private fun updateLoadingState(state: RoomCountryPageState?) {
        // Example: a region state with loading false and a country loading value of null finishes
        // the refresh. A region state with loading true leaves the refresh spinner running.
        val finishOrReset = state == null || !state.loading
        if (finishOrReset && (countryViewModel.loading.value != true)) {
            binding.bottomRefreshLayout.finishRefresh(true)
        }
    }

    /**
     * Only the previously highlighted tab and the newly highlighted tab are notified. The header
     * text is selected exactly when the region is "".
     */
    private fun scrollToCountry(region: String) {
        val adapter = countryTabAdapter
        // A region without a matching tab leaves no country tab selected.
        val iso3 = adapter.data.find { it.iso3.equals(region, ignoreCase = true) }?.iso3
        if (iso3 != adapter.selectedCountry) {
            val oldIndex = adapter.indexOfCountry(adapter.selectedCountry.orEmpty())
            adapter.selectedCountry = iso3
            if (oldIndex >= 0) adapter.notifyItemChanged(oldIndex)
            val newIndex = adapter.indexOfCountry(adapter.selectedCountry.orEmpty())
            if (newIndex >= 0) adapter.notifyItemChanged(newIndex)
        }
        binding.headerText.isSelected = region.isEmpty()
        if (region.isNotEmpty()) {
            val index = adapter.indexOfCountry(region)
            if (index >= 0) binding.topList.smoothScrollToPosition(index)
        }
    }

    /**
     * As a Function1, it can be assigned to the sheet's onCountrySelected. It holds the fragment
     * strongly, and onDestroyView drops the sheet reference.
     */
    class CountryChooserCallback(
        private val hostFragment: MainVoiceRecommendFragment2
    ) : Function1<String, Unit> {
        override fun invoke(iso3: String) {
            hostFragment.selectRegion(iso3)
        }
    }

    /**
     * The sheet is dismissed, the page callback unregistered, the adapters detached and each child
     * fragment removed synchronously. All of this, including every use of binding, happens before
     * super.onDestroyView().
     */
    override fun onDestroyView() {
        countryPickerSheet?.takeIf { it.dialog?.isShowing == true }?.let {
            it.dialog?.dismiss()
        }
        countryPickerSheet = null
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        binding.pager.adapter = null
        binding.topList.adapter = null
        binding.bottomList.adapter = null
        // Remove all child fragments before the view goes away.
        childFragmentManager.fragments.forEach { f ->
            childFragmentManager.beginTransaction().apply { remove(f); commitNowAllowingStateLoss() }
        }
        super.onDestroyView()
    }

    companion object

}
