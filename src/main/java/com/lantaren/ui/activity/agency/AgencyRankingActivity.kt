/*
 * Shows an agency income ranking screen with three period tabs, a top-three podium, the viewer's
 * own ranking card, a paged list of ranks above three and a period countdown. A tab change stores
 * the period in selectTimeRef and calls initData. initData resets the podium and the mine card to
 * placeholders and asks the view model for the list and the countdown. Results come back through
 * the two LiveData observers registered in initListeners. Refresh results replace the podium, the
 * mine card and the list, while load-more results append only ranks not yet shown. Scroll and
 * layout listeners on the outer scroll view move the background views and recolour the mine card,
 * and onDestroy removes the listeners, the job and the view-model state this screen set up.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.lantaren.ui.activity.agency

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as DialogUtils
import com.example.common.utils.VendorLeakFixes
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.GradientTextView
import com.example.common.widget.VerticalGradientMarqueeTextView
import com.ss.android.ttvecamera.framework.BoldTypeface
import com.example.common.utils.AppUtils
import com.tencent.qgame.animplayer.util.CountryAndImageHelpers
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.AgencyRankingListAdapter
import com.lantaren.ui.activity.agency.AgencyRankingListener as AgencyRankingLoadListener
import com.lantaren.ui.dialog.AgencyRankRuleFloatDialog
import com.lantaren.ui.viewmodel.AgencyRankingControllor
import databinding.VoiceroomActivityAgencyRankingBinding
import app.model.AgencyIncomeRanking
import app.device.PreferenceStore as SPUtils
import refresh.ScrollBoundaryCheck
import textsize.TextSizeUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

@Route(path = "/module_lantaren/activity/agency_ranking")
class AgencyRankingActivity : BaseActivity<VoiceroomActivityAgencyRankingBinding>() {

    val viewModel: AgencyRankingControllor by viewModels()
    private val adapter by lazy {
        AgencyRankingListAdapter()
    }
    /**
     * Inflated against the list with attachToRoot false, so it gets the list's layout params
     * without being added to it. It becomes an adapter footer only after the last page, and only
     * when the list has rows.
     */
    val footerSpaceView by lazy {
        layoutInflater.inflate(
            R.layout.lantaren_agency_rank_footer_space,
            binding.recyclerview,
            false
        )
    }
    /**
     * Holds the coroutine that ticks the countdown. startCountDown cancels it before launching a
     * new one, so only one loop updates the countdown views at a time.
     */
    private var countDownJob: Job? = null
    /**
     * The selected period, DAILY until a tab is checked. The tab listener writes it, and initData
     * reads it for both the list request and the countdown request.
     */
    val selectTimeRef by lazy {
        AtomicReference(AgencyRankingControllor.PeriodType.DAILY)
    }
    /**
     * The last value computed by updateCountDown. The loop in startCountDown keeps running only
     * while this is above zero.
     */
    private var remainingSeconds: Long = 0L
    /**
     * The elapsedRealtime stamp taken when the latest countdown data arrived. Each tick subtracts
     * the time passed since then from the server total, so late delay() wake-ups do not build up
     * drift. Wall-clock changes do not affect it either.
     */
    private var countDownBaseTime: Long = 0L
    /**
     * Set from the latest list result. The swipe-up handler checks it before it turns load-more
     * on.
     */
    var hasMoreData: Boolean = false

    /**
     * Exposes the private, lazily created adapter for reading.
     */
    val rankingAdapter: AgencyRankingListAdapter get() = adapter

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomActivityAgencyRankingBinding {
        return VoiceroomActivityAgencyRankingBinding.inflate(inflater)
    }

    /**
     * The range is how far the taller of bgTop and rankingPanelBackground reaches below the
     * visible height of the scroll view, and it is never negative. For example, bottoms of 2400
     * and 2000 in a 1800 px scroll view give a range of 600. A scrollY of 900 is clamped to 600,
     * so the three backgrounds move up with the content until their bottom edge meets the viewport
     * bottom, and then they stay put.
     */
    fun updateBackgroundScroll() {
        val range = (maxOf(binding.bgTop.bottom, binding.rankingPanelBackground.bottom) - binding.outerScroll.height)
            .coerceAtLeast(0)
        binding.outerScroll.setBackgroundScrollRange(range)
        val translation = -binding.outerScroll.scrollY.coerceIn(0, range).toFloat()
        binding.bgBottomBottom.translationY = translation
        binding.bgTop.translationY = translation
        binding.rankingPanelBackground.translationY = translation
    }

    /** Brings the background offsets up to date with the current layout before they are read. */
    fun refreshHeaderMetrics() = updateBackgroundScroll()

    /**
     * Fills one podium slot. A null item clears any pending Glide load first, so a late result
     * cannot replace defaultRes. It then shows "--" and hides the champion and behind views. A
     * non-null item loads a rounded 96dp avatar that uses placeholder for both the loading image
     * and the error image. The name falls back to empty, and the diamond view shows the formatted
     * gapIncome, not the income.
     */
    fun bindTopRanking(
        avatarView: AppCompatImageView,
        nameView: VerticalGradientMarqueeTextView,
        diamondView: VerticalGradientMarqueeTextView?,
        championView: AppCompatImageView?,
        behindView: GradientTextView?,
        item: AgencyIncomeRanking?,
        placeholder: Int?,
        defaultRes: Int
    ) {
        if (item == null) {
            Glide.with(avatarView).clear(avatarView)
            avatarView.setImageResource(defaultRes)
            nameView.text = "--"
            if (championView != null) {
                ViewUtils.setVisible(championView, false)
            }
            if (behindView != null) {
                ViewUtils.setVisible(behindView, false)
            }
            diamondView?.text = "--"
        } else {
            CountryAndImageHelpers.loadRoundedImage(
                avatarView,
                item.avatar,
                resources.getDimension(R.dimen.sw_8dp),
                resources.getDimensionPixelSize(R.dimen.sw_96dp),
                resources.getDimensionPixelSize(R.dimen.sw_96dp),
                placeholder,
                placeholder
            )
            nameView.text = item.name ?: ""
            if (championView != null) {
                ViewUtils.setVisible(championView, true)
            }
            championView?.setImageResource(R.mipmap.lantaren_agency_rank_champion)
            if (behindView != null) {
                ViewUtils.setVisible(behindView, true)
            }
            diamondView?.text = AppUtils.formatCompactNumber(item.gapIncome)
        }
    }

    /**
     * Wires the back and rule buttons, the period tabs and pull-to-refresh. It also adds the two
     * observers through which every list and countdown result reaches the views.
     */
    override fun initListeners() {
        ViewClickUtils.setOnSingleClickListener(binding.ivBack) {
            finish()
        }
        ViewClickUtils.setOnSingleClickListener(binding.ivRule) {
            // A dialog fragment shown while the activity is finishing or after its state is saved
            // would fail to commit, so either case skips the dialog.
            if (isActivityAlive(this) && !supportFragmentManager.isStateSaved) {
                val dialog = AgencyRankRuleFloatDialog()
                DialogUtils.showDialogSafely(dialog, supportFragmentManager, "AgencyRankRuleFloatDialog")
            }
        }
        // Any checked id other than the two named tabs falls back to DAILY. The tab gradients are
        // redrawn, and the whole screen is reloaded for the new period.
        binding.clType.setOnCheckedChangeListener { _, checkedId ->
            selectTimeRef.set(
                when (checkedId) {
                    R.id.tv_half_month -> AgencyRankingControllor.PeriodType.HALF_MONTH
                    R.id.tv_month -> AgencyRankingControllor.PeriodType.MONTH
                    else -> AgencyRankingControllor.PeriodType.DAILY
                }
            )
            updateTabTextGradient()
            initData()
        }
        binding.smartRefreshLayout.setOnRefreshListener(AgencyRankingLoadListener(this))
        // Refresh and load-more results share this observer. result.isRefresh picks between
        // replacing everything and appending.
        viewModel.rankingListData.observe(this) { result ->
            if (isActivityAlive(this)) {
                val response = result.response
                if (result.isRefresh) {
                    // Stops the refresh indicator and reports whether it succeeded. A failed
                    // refresh returns early, so the podium placeholders that initData set stay in
                    // place.
                    binding.smartRefreshLayout.finishRefresh(response != null)
                    if (response == null) {
                        return@observe
                    }
                    bindMineRanking(response.mine)
                    bindTopThree(response.list)
                    // Ranks 1 to 3 appear on the podium, so the list keeps only ranks above 3. A
                    // null rank counts as 0 and is dropped.
                    adapter.setNewData(response.list?.filter { (it.rank ?: 0) > 3 })
                } else {
                    if (response == null) {
                        adapter.loadMoreFail()
                        return@observe
                    }
                    // New rows are de-duplicated by rank against rows already loaded. For example,
                    // if ranks 4 to 23 are loaded and a page returns 20 to 40, ranks 20 to 23 are
                    // skipped.
                    val loadedRanks = adapter.data.map { it.rank }.toSet()
                    adapter.addData((response.list ?: emptyList()).filter {
                        (it.rank ?: 0) > 3 && !loadedRanks.contains(it.rank)
                    })
                }
                binding.outerScroll.setHasRankingItems(adapter.data.isNotEmpty())
                // When more pages exist, the footer spacer is taken off and load-more stays
                // disabled. The swipe-up handler in initViews turns it on again near the end of
                // the list.
                if (response.hasMore && !response.list.isNullOrEmpty()) {
                    adapter.removeFooterView(footerSpaceView)
                    hasMoreData = true
                    adapter.loadMoreComplete()
                    adapter.setEnableLoadMore(false)
                    return@observe
                }
                // On the last page, the footer is removed before it is re-added, so it is never
                // attached twice. It is re-added only when rows exist, which leaves the empty view
                // alone otherwise.
                hasMoreData = false
                adapter.loadMoreEnd()
                adapter.setEnableLoadMore(false)
                adapter.removeFooterView(footerSpaceView)
                if (adapter.data.isNotEmpty()) {
                    adapter.addFooterView(footerSpaceView)
                }
            }
        }
        // The arrival time is stamped before the countdown starts, so elapsed seconds are measured
        // from when the server value was received.
        viewModel.countDownData.observe(this) {
            if (isActivityAlive(this)) {
                countDownBaseTime = SystemClock.elapsedRealtime()
                startCountDown()
            }
        }
    }

    /**
     * Relies on bindTopRanking writing "--" for an empty slot. A placeholder name is drawn without
     * a stroke or gradient in its own colour, and a real name gets both.
     */
    fun updateTopOneNameStyle() {
        val nameView = binding.tvRankingBackgroundNameTop1
        val isPlaceholder = nameView.text.toString() == "--"
        nameView.setStrokeEnabled(!isPlaceholder)
        nameView.setShowGradient(!isPlaceholder)
        nameView.setTextColor(Color.parseColor(if (isPlaceholder) "#5C0066" else "#FFFDF0"))
        nameView.invalidate()
    }

    /**
     * Splits the remaining seconds into days, then zero-padded hours, minutes and seconds. For
     * example, 90061 seconds with no time elapsed gives 1, 01, 01, 01. A negative elapsed time
     * counts as zero, and the result never goes below zero.
     */
    fun updateCountDown(totalSeconds: Long) {
        val elapsedSeconds = (SystemClock.elapsedRealtime() - countDownBaseTime) / 1000L
        remainingSeconds = (totalSeconds - elapsedSeconds.coerceAtLeast(0L)).coerceAtLeast(0L)
        binding.tvCountdownDay.text = (remainingSeconds / 86400L).toString()
        binding.tvCountdownHour.text = (remainingSeconds / 3600L % 24L).toString().padStart(2, '0')
        binding.tvCountdownMinute.text = (remainingSeconds / 60L % 60L).toString().padStart(2, '0')
        binding.tvCountdownSecond.text = (remainingSeconds % 60L).toString().padStart(2, '0')
    }

    /**
     * Fills the viewer's own card. Rank 1 shows the champion label, ranks from 2 up show the gap
     * to the next rank, and a missing or zero rank shows a not-ranked state. Afterwards, the gold
     * row is re-anchored depending on whether any line under it is visible.
     */
    fun bindMineRanking(item: AgencyIncomeRanking?) {
        binding.tvMine.setApplyStrokeVerticalGravity(true)
        CountryAndImageHelpers.loadRoundedImage(
            binding.imgMineAvatar,
            item?.avatar,
            resources.getDimension(R.dimen.sw_8dp),
            resources.getDimensionPixelSize(R.dimen.sw_96dp),
            resources.getDimensionPixelSize(R.dimen.sw_96dp),
            R.mipmap.agency_rank_avatar_placeholder,
            R.mipmap.agency_rank_avatar_placeholder
        )
        // A null or blank name shows the not-in-agency string instead.
        binding.tvMineName.text = item?.name?.takeUnless { it.isBlank() }
            ?: getString(R.string.lantaren_agency_rank_not_in_agency)
        val income = AppUtils.formatCompactNumber(item?.income)
        // An empty formatted income is shown as "--".
        binding.tvMineGold.text = if (income.isEmpty()) "--" else income
        val rank = item?.rank ?: 0
        val rankIcon = when (rank) {
            1 -> R.mipmap.lantaren_agency_rank_mine_first
            2 -> R.mipmap.lantaren_agency_rank_mine_second
            3 -> R.mipmap.lantaren_agency_rank_mine_third
            else -> null
        }
        ViewUtils.setVisible(binding.ivMineFirst, rankIcon != null)
        if (rankIcon != null) {
            binding.ivMineFirst.setImageResource(rankIcon)
        }
        // For ranks 1 to 3 the medal icon replaces the rank number. The text is hidden with alpha
        // 0, so the view keeps its place in the layout.
        binding.tvMine.alpha = if (rankIcon != null) 0.0f else 1.0f
        if (rank == 1) {
            binding.tvMine.text = item?.rank?.toString() ?: "--"
            ViewUtils.setVisible(binding.goldViewGroup, true)
            // Reads the stored "LANGUAFE" value with a default of -2. Only 5 and 9 choose the _ar
            // champion string, and every other value chooses _en. bindTopThree uses the same
            // check.
            val championRes = if (SPUtils.getInt(-2, "LANGUAFE") != 5 && SPUtils.getInt(-2, "LANGUAFE") != 9) {
                R.string.lantaren_agency_rank_champion_en
            } else {
                R.string.lantaren_agency_rank_champion_ar
            }
            binding.tvMineChampion.setText(championRes)
            ViewUtils.setVisible(binding.ivMineChampion, true)
            ViewUtils.setVisible(binding.tvNotRankedYet, false)
            ViewUtils.setVisible(binding.ivBehindMine, false)
            ViewUtils.setVisible(binding.ivBehindMineGold, false)
            ViewUtils.setVisible(binding.tvBehindMineGold, false)
        } else if (rank > 0) {
            binding.tvMine.text = item?.rank?.toString() ?: "--"
            ViewUtils.setVisible(binding.goldViewGroup, true)
            ViewUtils.setVisible(binding.ivMineChampion, false)
            ViewUtils.setVisible(binding.tvNotRankedYet, false)
            ViewUtils.setVisible(binding.ivBehindMine, true)
            ViewUtils.setVisible(binding.ivBehindMineGold, true)
            ViewUtils.setVisible(binding.tvBehindMineGold, true)
            binding.tvBehindMineGold.text = AppUtils.formatCompactNumber(item?.gapIncome)
        } else {
            binding.tvMine.text = "--"
            ViewUtils.setVisible(binding.ivMineChampion, false)
            ViewUtils.setVisible(binding.tvNotRankedYet, true)
            ViewUtils.setVisible(binding.ivBehindMine, false)
            ViewUtils.setVisible(binding.ivBehindMineGold, false)
            ViewUtils.setVisible(binding.tvBehindMineGold, false)
            if (item == null) {
                ViewUtils.setVisible(binding.tvNotRankedYet, false)
            }
            ViewUtils.setVisible(binding.goldViewGroup, true)
        }
        // With no extra line below the gold, center the gold row on the avatar
        val centerWithAvatar = !(binding.tvNotRankedYet.visibility == View.VISIBLE
                || binding.ivMineChampion.visibility == View.VISIBLE
                || binding.tvBehindMineGold.visibility == View.VISIBLE
                || binding.ivBehindMineGold.visibility == View.VISIBLE
                || binding.ivBehindMine.visibility == View.VISIBLE)
        // PARENT_ID is 0 and UNSET is -1. When centred, the row is tied to the top and bottom of
        // the avatar with no margin, and bias 0.5 puts it in the middle. Otherwise it hangs from
        // the parent top with a 32dp margin and no bottom constraint. Assigning the params back
        // triggers a new layout.
        val layoutParams = binding.goldViewGroup.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = if (centerWithAvatar) binding.imgMineAvatar.id else 0
        layoutParams.topToBottom = -1
        layoutParams.bottomToBottom = if (centerWithAvatar) binding.imgMineAvatar.id else -1
        layoutParams.bottomToTop = -1
        layoutParams.topMargin = resources.getDimensionPixelSize(
            if (centerWithAvatar) R.dimen.sw_0dp else R.dimen.sw_32dp
        )
        layoutParams.verticalBias = 0.5f
        binding.goldViewGroup.layoutParams = layoutParams
    }

    /**
     * Resets the mine card and the podium to placeholders before both requests, so the previous
     * period's data is not shown while the new one loads.
     */
    override fun initData() {
        bindMineRanking(null)
        bindTopThree(emptyList())
        val controllor = viewModel
        controllor.loadRankingList(selectTimeRef.get())
        viewModel.loadCountDown(selectTimeRef.get())
    }

    /**
     * Sets up fonts, tabs, the list and its paging, and the refresh boundary. It also adds the
     * layout listeners that keep the background offsets current.
     */
    override fun initViews() {
        initImmersionBar()
        initMineBackgroundTransition()
        binding.rankingPanel.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBackgroundScroll()
        }
        val typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        // On API 28 and above the bold face comes from BoldTypeface.of, and older versions use the
        // platform bold style.
        val behindGoldTypeface = if (Build.VERSION.SDK_INT >= 28) {
            BoldTypeface.of(typeface)
        } else {
            Typeface.create(typeface, Typeface.BOLD)
        }
        val behindGoldView = binding.tvBehindMineGold
        behindGoldView.typeface = behindGoldTypeface
        TextSizeUtils.applyTextSize(
            behindGoldView,
            behindGoldView.resources.getDimensionPixelSize(R.dimen.sw_20dp)
        )
        for (view in listOf(binding.tvRankingBackgroundDiamondTop2, binding.tvRankingBackgroundDiamondTop3)) {
            val condensed = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
            view.typeface = if (Build.VERSION.SDK_INT >= 28) {
                BoldTypeface.of(condensed)
            } else {
                Typeface.create(condensed, Typeface.BOLD)
            }
            TextSizeUtils.applyTextSize(view, resources.getDimensionPixelSize(R.dimen.sw_15sp))
            val shadow = resources.getDimension(R.dimen.sw_1dp)
            view.setShadowLayer(shadow, shadow, shadow, Int.MIN_VALUE)
        }
        // updateTabTextGradient skips tabs that have no text layout yet. Re-running it on each tab
        // layout, and once after the first layout pass, makes sure every tab gets its shader.
        for (button in listOf(binding.tvDaily, binding.tvHalfMonth, binding.tvMonth)) {
            button.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateTabTextGradient()
            }
        }
        binding.clType.post { updateTabTextGradient() }
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerview.itemAnimator = null
        // Adds a top offset of _sw_3dp to data rows from position 1 onward. The first row gets
        // none, and so do positions at or past adapter.data.size, such as the footer or the
        // load-more row.
        binding.recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position > 0 && position < adapter.data.size) {
                    outRect.top = resources.getDimensionPixelOffset(R.dimen._sw_3dp)
                }
            }
        })
        binding.outerScroll.setRankingList(binding.recyclerview)
        binding.outerScroll.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBackgroundScroll()
        }
        adapter.setEmptyView(binding.recyclerview, R.layout.lantaren_agency_ranking_empty)
        // The adapter's own load-more stays disabled here. Paging starts only from the swipe-up
        // handler below.
        adapter.setOnLoadMoreListener(AgencyRankingLoadListener(this), binding.recyclerview)
        adapter.preLoadNumber = 5
        adapter.setEnableLoadMore(false)
        // Turns load-more on when more data exists and the last visible row is within 5 of the
        // end. For example, with 30 rows, a last visible position of 25 meets the 25 threshold.
        // Unless the load-more view is already in status 2, it is set to status 1 and its row is
        // redrawn.
        binding.outerScroll.setOnRankingListSwipeUp {
            val manager = binding.recyclerview.layoutManager as? LinearLayoutManager
            if (hasMoreData && manager != null && manager.findLastVisibleItemPosition() >= 0
                && manager.findLastVisibleItemPosition() >= adapter.data.size - 5
            ) {
                adapter.setEnableLoadMore(true)
                val loadMoreView = adapter.loadMoreView
                if (loadMoreView.loadMoreStatus != 2) {
                    loadMoreView.loadMoreStatus = 1
                    adapter.notifyItemChanged(adapter.getLoadMoreViewPosition())
                }
            }
        }
        binding.smartRefreshLayout.setEnableRefresh(true)
        // The refresh layout's own load-more is off because the adapter does the paging.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh only when the outer scroll view is at its top
        val boundaryCheck = object : ScrollBoundaryCheck {
            override fun canRefresh(content: View): Boolean {
                return !binding.outerScroll.canScrollVertically(-1)
            }
        }
        val refreshLayout = binding.smartRefreshLayout
        // The layout hands the decider on to its content view itself.
        refreshLayout.setScrollBoundaryDecider(boundaryCheck)
        for (view in listOf(
            binding.tvRankingBackgroundNameTop1,
            binding.tvRankingBackgroundNameTop2,
            binding.tvRankingBackgroundNameTop3
        )) {
            TextSizeUtils.applyTextSize(view, resources.getDimensionPixelSize(R.dimen.sw_17dp))
            view.isSelected = true
        }
    }

    /**
     * Sets a top-to-bottom gradient on the mine card. Its top colour is blended toward the bottom
     * colour by how much of the card's height the ranking panel's bottom edge reaches past the
     * card's top. For example, a card top of 1500, a height of 200 and a panel bottom of 1600 give
     * a fraction of 0.5. Zero height gives 0, and the value is clamped to 0..1.
     */
    fun initMineBackgroundTransition() {
        val bottomColor = Color.parseColor("#160119")
        val topColor = Color.parseColor("#35103D")
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(topColor, bottomColor))
        binding.viewMineBottomGradient.background = drawable
        val mineLocation = IntArray(2)
        val panelLocation = IntArray(2)
        var currentColor = topColor

        // Blends the mine card background toward the bottom colour as it overlaps the ranking panel
        fun updateBackground() {
            binding.clMine.getLocationInWindow(mineLocation)
            binding.rankingPanelBackground.getLocationInWindow(panelLocation)
            val mineHeight = binding.clMine.height
            val panelBottom = panelLocation[1] + binding.rankingPanelBackground.height
            val fraction = if (mineHeight <= 0) {
                0f
            } else {
                ((panelBottom - mineLocation[1]).toFloat() / mineHeight).coerceIn(0f, 1f)
            }
            val color = ColorUtils.blendARGB(topColor, bottomColor, fraction)
            // The drawable's colours are replaced only when the blend actually changes.
            if (color != currentColor) {
                currentColor = color
                drawable.colors = intArrayOf(color, bottomColor)
            }
        }

        // The blend is recomputed on every scroll and whenever the header, the panel or the card
        // is laid out again.
        binding.outerScroll.setOnScrollChangeListener { _, _, _, _, _ -> updateBackground() }
        binding.bgTop.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateBackground() }
        binding.rankingPanelBackground.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateBackground() }
        binding.clMine.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateBackground() }
    }

    /**
     * Each slot takes the first non-null entry with rank 1, 2 or 3, and a missing rank shows that
     * slot's default image. The champion label shows only when a rank-1 entry exists.
     */
    fun bindTopThree(list: List<AgencyIncomeRanking?>?) {
        ViewUtils.setVisible(
            binding.tvRankingChampionTop1,
            list?.any { it != null && it.rank == 1 } == true
        )
        val championRes = if (SPUtils.getInt(-2, "LANGUAFE") != 5 && SPUtils.getInt(-2, "LANGUAFE") != 9) {
            R.string.lantaren_agency_rank_champion_en
        } else {
            R.string.lantaren_agency_rank_champion_ar
        }
        binding.tvRankingChampionTop1.setText(championRes)
        val top1 = list?.firstOrNull { it != null && it.rank == 1 }
        bindTopRanking(
            binding.ivRankingAvatarTop1,
            binding.tvRankingBackgroundNameTop1,
            null,
            binding.ivChampion,
            null,
            top1,
            R.mipmap.rank_top1_avatar_placeholder,
            R.mipmap.lantaren_agency_rank_defalult_top1
        )
        updateTopOneNameStyle()
        // The style is applied now and again in a posted runnable, so it also holds after the
        // view's pending layout pass.
        binding.tvRankingBackgroundNameTop1.post { updateTopOneNameStyle() }
        val top2 = list?.firstOrNull { it != null && it.rank == 2 }
        bindTopRanking(
            binding.ivRankingAvatarTop2,
            binding.tvRankingBackgroundNameTop2,
            binding.tvRankingBackgroundDiamondTop2,
            null,
            binding.tvBehindTop2,
            top2,
            R.mipmap.rank_top2_avatar_placeholder,
            R.mipmap.lantaren_agency_rank_defalult_top2
        )
        val top3 = list?.firstOrNull { it != null && it.rank == 3 }
        bindTopRanking(
            binding.ivRankingAvatarTop3,
            binding.tvRankingBackgroundNameTop3,
            binding.tvRankingBackgroundDiamondTop3,
            null,
            binding.tvBehindTop3,
            top3,
            R.mipmap.rank_top3_avatar_placeholder,
            R.mipmap.lantaren_agency_rank_defalult_top3
        )
    }

    /**
     * Unchecked tabs get a vertical gradient that spans the drawn glyphs, and checked tabs get no
     * shader. For example, a baseline of 40 with glyph bounds from -22 to 6 gives a gradient from
     * y 18 to y 46. Empty bounds fall back to the font ascent and descent.
     */
    fun updateTabTextGradient() {
        for (button in listOf(binding.tvDaily, binding.tvHalfMonth, binding.tvMonth)) {
            val layout = button.layout
            if (layout == null || layout.lineCount == 0) {
                continue
            }
            val text = layout.text.toString()
            val bounds = Rect()
            button.paint.getTextBounds(text, 0, text.length, bounds)
            val baseline = layout.getLineBaseline(0).toFloat()
            val fontMetrics = button.paint.fontMetrics
            val top = baseline + if (bounds.isEmpty) fontMetrics.ascent else bounds.top.toFloat()
            val bottom = baseline + if (bounds.isEmpty) fontMetrics.descent else bounds.bottom.toFloat()
            button.paint.shader = if (button.isChecked) {
                null
            } else {
                LinearGradient(
                    0.0f, top, 0.0f, bottom,
                    Color.parseColor("#D09B68"), Color.parseColor("#764A27"),
                    Shader.TileMode.CLAMP
                )
            }
            button.invalidate()
        }
    }

    /**
     * Cancels any running tick loop, then shows the time view only when the latest countdown data
     * has remainSeconds. Each tick recomputes from the base time instead of decrementing. The loop
     * ends at zero, on cancellation, or once the activity is finishing or destroyed.
     * lifecycleScope also cancels it on destroy.
     */
    fun startCountDown() {
        countDownJob?.cancel()
        countDownJob = null
        val countDown = viewModel.countDownData.value?.remainSeconds
        ViewUtils.setVisible(binding.tvTime, countDown != null)
        if (countDown == null) {
            return
        }
        updateCountDown(countDown)
        countDownJob = lifecycleScope.launch {
            while (isActive && remainingSeconds > 0L) {
                delay(1000L)
                if (!isActivityAlive(this@AgencyRankingActivity)) {
                    break
                }
                updateCountDown(countDown)
            }
        }
    }

    /**
     * Cancels the countdown, drops the observers and detaches the list, listeners and scroll hooks
     * before the views go away.
     */
    override fun onDestroy() {
        countDownJob?.cancel()
        countDownJob = null
        viewModel.rankingListData.removeObservers(this)
        viewModel.countDownData.removeObservers(this)
        val controllor = viewModel
        // Bumps requestVersion and clears isLoading and pendingTasks on the view model that this
        // screen used.
        controllor.requestVersion++
        controllor.isLoading = false
        controllor.pendingTasks.clear()
        binding.smartRefreshLayout.finishLoadMore()
        binding.smartRefreshLayout.finishRefresh(0, false, null)
        binding.clType.setOnCheckedChangeListener(null)
        binding.smartRefreshLayout.setOnRefreshListener(null)
        binding.outerScroll.stopScrollAnimation()
        binding.outerScroll.setRankingList(null)
        binding.outerScroll.setOnRankingListSwipeUp(null)
        // The adapter data is cleared before the adapter and layout manager are detached from the
        // list.
        adapter.setNewData(null)
        binding.recyclerview.adapter = null
        binding.recyclerview.layoutManager = null
        binding.ivBack.setOnClickListener(null)
        binding.ivRule.setOnClickListener(null)
        binding.root.setOnTouchListener(null)
        VendorLeakFixes.releaseVendorObserver(this)
        super.onDestroy()
    }

    override fun onStop() {
        // Any scroll animation on the outer view is stopped when the screen leaves the foreground.
        binding.outerScroll.stopScrollAnimation()
        super.onStop()
    }

    companion object {
        private const val TOP_RANK_LIMIT = 0

        /**
         * False once the activity is finishing or destroyed. Both observers, the countdown loop
         * and the rule dialog check this before they touch views.
         */
        private fun isActivityAlive(activity: AgencyRankingActivity): Boolean {
            return !(activity.isFinishing || activity.isDestroyed)
        }
    }
}
