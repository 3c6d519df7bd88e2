/*
 * Shows an agency anchor ranking: the top three entries sit in a podium header and the rest fill a
 * vertical RecyclerView. Loading starts through the refresh layout; what a refresh or tab change
 * then does is left to AgencyTabsListener and AgencyTabCheckListener. The view model publishes
 * rankingList for the podium and secondaryRankingList for the list as observable data. onDestroy
 * detaches observers, listeners and the adapter, then calls super. BaseActivity is typed on
 * ViewBinding, so every access casts binding back to MainPageBinding.
 */
package com.lantaren.ui.activity.agency

import android.view.Gravity
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.VendorLeakFixes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.onSingleClick
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.utils.AppUtils
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.AgencyAnchorRankingListAdapter
import com.lantaren.ui.viewmodel.AgencyAnchorRankingControllor
import app.lantaren.binding.MainPageBinding

@Route(path = "/module_lantaren/activity/agency_anchor_ranking")
class AgencyAnchorRankingActivity : BaseActivity<ViewBinding>() {

    /**
     * Created through viewModels(), so it is scoped to this activity and outlives configuration
     * changes while the activity is alive.
     */
    val viewModel: AgencyAnchorRankingControllor by viewModels()
    /**
     * Built lazily on first access, which happens in initViews when it is attached to the
     * RecyclerView.
     */
    private val adapter by lazy { AgencyAnchorRankingListAdapter() }

    /**
     * Used only for the title gradient; initViews builds a local list with the same three values
     * for the marquees.
     */
    private val colorList by lazy { listOf<String>("#FFE783", "#FFFFFF", "#FFE783") }

    /**
     * Whatever this returns is later cast to MainPageBinding at each use, so returning another
     * binding type would make every access throw ClassCastException.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return MainPageBinding.inflate(
            inflater
        )
    }

    override fun initViews() {
        resetContentLayout()
        (binding as MainPageBinding).recyclerView.apply {
            adapter = this@AgencyAnchorRankingActivity.adapter
            layoutManager =
                LinearLayoutManager(this@AgencyAnchorRankingActivity, RecyclerView.VERTICAL, false)
            // The empty layout is inflated against the RecyclerView and appears whenever the
            // adapter holds no items, including after onDestroy clears it.
            this@AgencyAnchorRankingActivity.adapter.setEmptyView(this, R.layout.view_empty)
        }

        (binding as MainPageBinding).gradientTitle.setGradientColor(colorList)
        (binding as MainPageBinding).gradientTitle.setShowGradient(true)

        (binding as MainPageBinding).refreshLayout.setEnableRefresh(true)
        (binding as MainPageBinding).refreshLayout.setEnableLoadMore(false)

        val colorList = listOf<String>("#FFE783", "#FFFFFF", "#FFE783")
        // The three marquees for ranks 1, 2 and 3 share one centered gradient style.
        listOf<GradientMarqueeTextView>(
            (binding as MainPageBinding).gradientMarqueeOne,
            (binding as MainPageBinding).gradientMarqueeTwo,
            (binding as MainPageBinding).gradientMarqueeThree
        ).forEach { tv ->
            tv.setGradientColor(colorList)
            tv.showGradient = true
            tv.setLocalGravity(Gravity.CENTER)
        }
    }

    override fun initListeners() {
        (binding as MainPageBinding).iconFirst.onSingleClick {
            finish()
        }

        (binding as MainPageBinding).radioGroup.setOnCheckedChangeListener(AgencyTabCheckListener(this, 0))
        (binding as MainPageBinding).refreshLayout.setOnRefreshListener(AgencyTabsListener(this, 1))
        // Each podium slot is filled on its own, so a partial list still renders. For example, a
        // list with ranks 1 and 3 only fills those slots and resets slot 2 to its placeholder
        // avatar with blank name and income. Ending the refresh happens only here, so the spinner
        // stops only once rankingList emits.
        viewModel.rankingList.observe(this) { list ->
            if (isFinishing || isDestroyed) return@observe
            // Null entries are skipped by the safe call; if two entries share rank 1, the first
            // one wins.
            var item = list.firstOrNull { it?.rank == 1 }
            if (item == null) {
                (binding as MainPageBinding).iconSecond.setImageResource(R.mipmap.rank_top1_avatar_placeholder)
                (binding as MainPageBinding).gradientMarqueeOne.text = ""
                (binding as MainPageBinding).marqueeName.text = ""
                (binding as MainPageBinding).iconFifth.setGone(false)
            } else {
                resources.getDimensionPixelSize(R.dimen.sw_63dp)
                resources.getDimensionPixelSize(R.dimen.sw_63dp)
                (binding as MainPageBinding).iconSecond.loadCircleImageWithDefault(item.avatar)
                val name = item.nickname.orEmpty()
                (binding as MainPageBinding).gradientMarqueeOne.text = name
                (binding as MainPageBinding).iconFifth.setGone(true)

                // For rank 1 the compacted diamond income goes into marqueeName; ranks 2 and 3
                // write theirs into marqueeDescTwo and marqueeDesc.
                val coin = AppUtils.formatCompactNumber(item.diamondIncome)
                (binding as MainPageBinding).marqueeName.text = coin
            }

            // The same lookup is repeated for rank 2, reusing item. The empty branch resets
            // iconThird, and iconSixth is toggled the opposite way to how it is set when data
            // exists.
            item = list.firstOrNull { it?.rank == 2 }
            if (item == null) {
                (binding as MainPageBinding).iconThird.setImageResource(R.mipmap.rank_top2_avatar_placeholder)
                (binding as MainPageBinding).gradientMarqueeTwo.text = ""
                (binding as MainPageBinding).marqueeDescTwo.text = ""
                (binding as MainPageBinding).iconSixth.setGone(false)
            } else {
                resources.getDimensionPixelSize(R.dimen.sw_45dp)
                resources.getDimensionPixelSize(R.dimen.sw_45dp)
                (binding as MainPageBinding).iconThird.loadCircleImageWithDefault(item.avatar)
                val name = item.nickname.orEmpty()
                (binding as MainPageBinding).gradientMarqueeTwo.text = name
                (binding as MainPageBinding).iconSixth.setGone(true)
                (binding as MainPageBinding).marqueeDescTwo.text =
                    AppUtils.formatCompactNumber(item.diamondIncome)
            }

            // Rank 3 follows the same pattern, using iconFourth, gradientMarqueeThree, marqueeDesc
            // and iconSeventh.
            item = list.firstOrNull { it?.rank == 3 }
            if (item == null) {
                (binding as MainPageBinding).iconFourth.setImageResource(R.mipmap.rank_top3_avatar_placeholder)
                (binding as MainPageBinding).gradientMarqueeThree.text = ""
                (binding as MainPageBinding).marqueeDesc.text = ""
                (binding as MainPageBinding).iconSeventh.setGone(false)
            } else {
                resources.getDimensionPixelSize(R.dimen.sw_45dp)
                resources.getDimensionPixelSize(R.dimen.sw_45dp)
                (binding as MainPageBinding).iconFourth.loadCircleImageWithDefault(item.avatar)
                val name = item.nickname.orEmpty()
                (binding as MainPageBinding).gradientMarqueeThree.text = name
                (binding as MainPageBinding).iconSeventh.setGone(true)
                (binding as MainPageBinding).marqueeDesc.text =
                    AppUtils.formatCompactNumber(item.diamondIncome)
            }
            (binding as MainPageBinding).refreshLayout.finishRefresh(true)

        }

        // The incoming list is copied into a fresh mutable list before it replaces the adapter
        // data, so the adapter does not hold the observed list instance.
        viewModel.secondaryRankingList.observe(this) { list ->
            if (isFinishing || isDestroyed) return@observe
            adapter.setNewData(list.toMutableList())
        }
    }

    /**
     * Both the first load and later loads go through loadData, so they start the same way.
     */
    override fun initData() = loadData()

    /**
     * autoRefresh shows the refresh state and invokes the refresh listener set in initListeners,
     * which makes initListeners a precondition for data to load.
     */
    override fun loadData() {
        (binding as MainPageBinding).refreshLayout.autoRefresh()
    }

    /**
     * Observers are removed and the view model's disposable is disposed first, so no callback
     * writes to views that are being torn down.
     */
    override fun onDestroy() {
        viewModel.rankingList.removeObservers(this)
        viewModel.secondaryRankingList.removeObservers(this)
        viewModel.disposable.dispose()

        (binding as MainPageBinding).refreshLayout.finishLoadMore()
        (binding as MainPageBinding).refreshLayout.finishRefresh(0, false, null)

        (binding as MainPageBinding).radioGroup.setOnCheckedChangeListener(null)
        (binding as MainPageBinding).refreshLayout.setOnRefreshListener(null)

        adapter.setNewData(null) // 彻底清理 RecyclerView Adapter
        (binding as MainPageBinding).recyclerView.adapter = null
        (binding as MainPageBinding).recyclerView.layoutManager = null

        (binding as MainPageBinding).iconFirst.setOnClickListener(null)
        (binding as MainPageBinding).root.setOnTouchListener(null)
        // Runs before super.onDestroy, while the activity is still not fully destroyed.
        VendorLeakFixes.onDestroy()
        super.onDestroy()
    }
}
