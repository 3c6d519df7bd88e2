/*
 * Shows the reward pages in a horizontal RecyclerView that snaps one page at a time, with previous
 * and next buttons beside it. The page list and the current index come from the activity-scoped
 * PkRankingViewModel. List updates refill the adapter, index updates smooth-scroll to that page,
 * and a swipe that comes to rest writes the snapped position back to the index. While scrolling,
 * both buttons are shifted vertically to the middle of the current page's reward rows. Their
 * enabled state and alpha follow the index compared against pageBounds().
 */
package com.selrevik.module_main.ui.fragment.pkRanking

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.adapter.pkRanking.BasePkRewardViewHolder
import com.selrevik.module_main.ui.adapter.pkRanking.PkRewardPageAdapter
import com.selrevik.module_main.ui.viewmodel.pkRanking.PkRankingViewModel
import databinding.ModuleMainFragmentPkRankingRewardListBinding
import kotlin.math.max
import kotlin.math.min
import androidx.viewbinding.ViewBindings
import app.chat.LayoutChangeListener

class PkRankingRewardListFragment : BaseFragment<ModuleMainFragmentPkRankingRewardListBinding>() {

    val viewModel by activityViewModels<PkRankingViewModel>()
    private val rewardAdapter = PkRewardPageAdapter()
    /**
     * Set only in initViews; the scroll listener and alignButtonsToPage read it, so neither may
     * run before initViews.
     */
    private lateinit var rewardPageLayoutManager: LinearLayoutManager
    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * Added to the root's view tree in initViews and removed again in onDestroyView.
     */
    private val layoutListener = LayoutChangeListener(this, 3)
    // View types of the reward rows the page buttons are centred on
    private val rewardItemTypes = setOf(1, 3, 4, 5, 6)

    override fun loadData() {
        // The list is replaced wholesale, so a full notifyDataSetChanged is used instead of
        // item-level updates.
        viewModel.rewardList.observe(this) { pages ->
            rewardAdapter.pages.clear()
            rewardAdapter.pages.addAll(pages)
            rewardAdapter.notifyDataSetChanged()
            updateButtonStates()
        }
        viewModel.pageIndex.observe(this) { pageIndex ->
            val target = pageIndex.coerceIn(0, (rewardAdapter.pages.size - 1).coerceAtLeast(0))
            if (rewardAdapter.pages.size > 0) {
                binding.rvPkRankingListRewardList.smoothScrollToPosition(target)
            }
            updateButtonStates()
        }
    }

    override fun onDestroyView() {
        val observer = binding.root.viewTreeObserver
        // Removing a listener from an observer that is no longer alive throws, hence the check.
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(layoutListener)
        }
        binding.rvPkRankingListRewardList.removeOnScrollListener(scrollListener)
        // The adapter and snap helper are fields that outlive the view, so both are detached from
        // the RecyclerView here.
        pagerSnapHelper.attachToRecyclerView(null)
        binding.rvPkRankingListRewardList.adapter = null
        super.onDestroyView()
    }

    override fun inflateBinding(inflater: LayoutInflater): ModuleMainFragmentPkRankingRewardListBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_pk_ranking_reward_list, null, false)
        // Updated before each lookup so the exception names the first required view that is
        // absent.
        var missingId = R.id.onNext
        val onNext = ViewBindings.findChildViewById(view, R.id.onNext) as ImageView?
        if (onNext != null) {
            missingId = R.id.onPrevious
            val onPrevious = ViewBindings.findChildViewById(view, R.id.onPrevious) as ImageView?
            if (onPrevious != null) {
                missingId = R.id.rv_pk_ranking_list_reward_list
                val rewardList = ViewBindings.findChildViewById(view, R.id.rv_pk_ranking_list_reward_list) as RecyclerView?
                if (rewardList != null) {
                    return ModuleMainFragmentPkRankingRewardListBinding(
                        view as LinearLayout,
                        onNext,
                        onPrevious,
                        rewardList
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        rewardPageLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvPkRankingListRewardList.apply {
            // Forced LTR keeps page 0 on the left and swipe direction unchanged in right-to-left
            // locales.
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            layoutManager = rewardPageLayoutManager
            adapter = rewardAdapter
            itemAnimator = null
            addOnScrollListener(scrollListener)
        }
        pagerSnapHelper.attachToRecyclerView(binding.rvPkRankingListRewardList)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        updateButtonStates()
    }

    override fun initListeners() {
        binding.onPrevious.setOnClickListener(
            PkRankingClickListener(
                this,
                0
            )
        )
        binding.onNext.setOnClickListener(
            PkRankingClickListener(
                this,
                1
            )
        )
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when initViews and
     * onDestroyView use it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            alignButtonsToPage()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only acts once the scroll has fully settled on a snapped page.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val snapView = pagerSnapHelper.findSnapView(rewardPageLayoutManager) ?: return
            val snapPosition = rewardPageLayoutManager.getPosition(snapView)
            val targetIndex = snapPosition.coerceIn(0, viewModel.pageBounds())
            // Writing the same index would re-run the pageIndex observer and its
            // smoothScrollToPosition for no change.
            if (targetIndex != viewModel.currentPageIndex()) {
                viewModel.pageIndex.value = targetIndex
            }
            alignButtonsToPage()
            updateButtonStates()
        }
    }

    private fun updateButtonStates() {
        // With pageBounds() 3, index 0 disables previous and index 3 disables next; disabled
        // buttons are dimmed to half alpha.
        val hasPrevious = viewModel.currentPageIndex() > 0
        val hasNext = viewModel.currentPageIndex() < viewModel.pageBounds()
        binding.onPrevious.apply {
            isEnabled = hasPrevious
            alpha = if (hasPrevious) 1f else 0.5f
        }
        binding.onNext.apply {
            isEnabled = hasNext
            alpha = if (hasNext) 1f else 0.5f
        }
    }

    fun alignButtonsToPage() {
        val snapView = pagerSnapHelper.findSnapView(rewardPageLayoutManager) ?: return
        // Each page holds its own RecyclerView of reward rows; any other page layout leaves the
        // buttons where they are.
        val pageRecycler = snapView.findViewById<RecyclerView>(R.id.rv_pk_ranking_reward_page) ?: return
        val bounds = Rect()
        var top = Int.MAX_VALUE
        var bottom = Int.MIN_VALUE
        // Only rows currently laid out as children are measured.
        for (i in 0 until pageRecycler.childCount) {
            val holder = pageRecycler.getChildViewHolder(pageRecycler.getChildAt(i))
            if (holder !is BasePkRewardViewHolder<*>) continue
            if (holder.itemViewType !in rewardItemTypes) continue
            val view = holder.binding.root
            if (view.height == 0) continue
            bounds.set(0, 0, view.width, view.height)
            // Maps the row into the root's coordinates so its edges can be compared with the
            // buttons' top positions.
            binding.root.offsetDescendantRectToMyCoords(view, bounds)
            top = min(top, bounds.top)
            bottom = max(bottom, bounds.bottom)
        }
        // No matching row with height was found, so the previous translation stays.
        if (top == Int.MAX_VALUE) return
        val centerY = (top + bottom) / 2f
        // Example: rows spanning 200 to 600 give centerY 400; a button with top 100 and height 80
        // has its centre at 140, so translationY becomes 260.
        binding.onPrevious.translationY = centerY - (binding.onPrevious.top + binding.onPrevious.height / 2f)
        binding.onNext.translationY = centerY - (binding.onNext.top + binding.onNext.height / 2f)
    }

}
