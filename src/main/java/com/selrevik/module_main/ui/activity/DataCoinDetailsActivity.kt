/*
 * Shows a data-coin balance above a two-page ViewPager2, where page 0 lists gain records and page
 * 1 lists spend records, with tab styling and an empty-state view kept in step with the visible
 * page. Tab clicks and page swipes both go through updateTabs and updateEmptyView. The view
 * model's LiveData supplies the balance text and the two record lists. Only the list sizes are
 * kept here, in gainCount and spendCount. Each list update re-checks the empty view against
 * whichever page is current.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.click
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.fragment.taskcenter.DataCoinLookedGetFragment
import com.selrevik.module_main.ui.fragment.taskcenter.DataCoinSpendFragment
import com.selrevik.module_main.ui.viewmodel.DataCoinDetailsViewModel
import databinding.ModuleMineDataCoinDetailsBinding

/**
 * ARouter path under which this screen is registered and opened.
 */
@Route(path = "/module_mine/activity/data_details")
class DataCoinDetailsActivity :
    BaseActivity<ModuleMineDataCoinDetailsBinding>() {
    companion object {
        /**
         * Index of the gain page; DEFAULT_TAB + 1 is the spend page.
         */
        private const val DEFAULT_TAB = 0
    }

    private val viewModel by viewModels<DataCoinDetailsViewModel>()
    /**
     * Sizes of the latest received lists, or 0 before the first emission and whenever a list is
     * null.
     */
    private var gainCount = 0
    private var spendCount = 0

    override fun inflateBinding(inflater: LayoutInflater): ModuleMineDataCoinDetailsBinding {
        return ModuleMineDataCoinDetailsBinding.inflate(inflater)
    }

    override fun initListeners() {
        mBinding.imgTitleBack.click { finish() }
        // Passing false to setCurrentItem jumps to the page without a scroll animation.
        mBinding.tvTabDaily.click {
            updateTabs(DEFAULT_TAB)
            mBinding.vpTaskCenter.setCurrentItem(DEFAULT_TAB, false)
            updateEmptyView(DEFAULT_TAB)
        }
        mBinding.tvTabMore.click {
            updateTabs(DEFAULT_TAB + 1)
            mBinding.vpTaskCenter.setCurrentItem(DEFAULT_TAB + 1, false)
            updateEmptyView(DEFAULT_TAB + 1)
        }
        mBinding.vpTaskCenter.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // ViewPager2 calls this for both swipes and programmatic page changes.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabs(position)
                    updateEmptyView(position)
                }
            })
        }
    }

    /**
     * 根据当前 Tab 和列表数量控制“暂无记录”视图
     * @param index 0 = 已获得，1 = 已花费
     */
    private fun updateEmptyView(index: Int) {
        // Any index other than 1 reads gainCount, so index 0 and out-of-range values both use the
        // gain list.
        val count = if (index == 1) spendCount else gainCount
        mBinding.apply {
            if (count <= 0){
                ViewUtils.setGone(clEmptyView, true)
                ViewUtils.setGone(vpTaskCenter, false)
            }else{
                ViewUtils.setGone(clEmptyView, false)
                ViewUtils.setGone(vpTaskCenter, true)
            }

        }
    }

    private fun refreshEmptyView() {
        // Uses the visible page, so a list update for the other page does not change the view. For
        // example, on the spend page a gain list of 5 updates gainCount, but the check still uses
        // spendCount.
        val currentIndex = mBinding.vpTaskCenter.currentItem
        updateEmptyView(currentIndex)
    }

    override fun initData() {
        // A null message is shown as "0".
        viewModel.message.observe(this) { message ->
            mBinding.tvNum.text = message ?: "0"
        }

        viewModel.recordList.observe(this) { list ->
            gainCount = list?.size ?: 0
            refreshEmptyView()
        }

        viewModel.consumeRecordList.observe(this) { list ->
            spendCount = list?.size ?: 0
            refreshEmptyView()
        }
        // Both record types are requested up front, so each count is filled whichever tab is
        // opened first.
        viewModel.loadPointRecord("GAIN")
        viewModel.loadPointRecord("CONSUME")

        // Runs before the requested lists arrive, so it checks against the counts as they stand.
        refreshEmptyView()
    }


    override fun initViews() {
        mBinding.apply {
            // Two pages; the factory maps position 1 to the spend fragment and every other
            // position to the gain fragment.
            val adapter = BasePagerAdapter(
                this@DataCoinDetailsActivity,
                2,
                { position ->
                    when (position) {
                        1 -> DataCoinSpendFragment()
                        else -> DataCoinLookedGetFragment()
                    }
                }
            )
            vpTaskCenter.adapter = adapter
            // Keeps both pages alive, so switching tabs does not recreate either fragment.
            vpTaskCenter.offscreenPageLimit = 2
            vpTaskCenter.setCurrentItem(DEFAULT_TAB, false)
            updateTabs(DEFAULT_TAB)
            updateEmptyView(DEFAULT_TAB)
        }
    }

    private fun updateTabs(position: Int) {
        // Both tabs get this same color, along with a flag saying whether that tab is the selected
        // one.
        val selectedColor = resources.getColor(R.color.color_99FFFFFF)
        mBinding.apply {
            tvTabDaily.applyTextColor(selectedColor, position == DEFAULT_TAB)
            tvTabMore.applyTextColor(selectedColor, position == 1)
            // INVISIBLE rather than GONE keeps each indicator's space, so the tab row does not
            // shift.
            viewTabDailyIndicator.visibility = if (position == DEFAULT_TAB) View.VISIBLE else View.INVISIBLE
            viewTabMoreIndicator.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
        }
    }
}
