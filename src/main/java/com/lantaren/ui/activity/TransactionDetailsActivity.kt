/*
 * Shows three transaction-detail pages (coins, diamonds, crystal) in a ViewPager, with a
 * MagicIndicator tab strip and a header containing a back button. initViews fills titleResIds and
 * fragments in the same order, so index i in both lists refers to the same tab. It then builds the
 * pager adapter and the CommonNavigator, and links the pager to the indicator through
 * MagicIndicatorPageListener. The selected page index is kept in viewModel.onlineCount: it starts
 * at 0 and is updated by the page-change listener added in initListeners. initViews also stores
 * today's year, month and day in the view model.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListPagerAdapter
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.LantaRenTransactionDetailsCoinsFragment
import com.lantaren.ui.fragment.LantaRenTransactionDetailsCrystalFragment
import com.lantaren.ui.fragment.LantaRenTransactionDetailsDiamondsFragment
import com.lantaren.ui.viewmodel.LantaRenBadgeViewModel
import com.lantaren.utils.getResourceColor
import com.lantaren.widgets.MagicIndicatorPageListener
import talnebex.VoiceDialogBinding
import java.util.Calendar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.lantaren.binding.TabPagerBinding3 as TabPagerBinding

@Route(path = "/module_lantaren/activity/transaction_details")
class TransactionDetailsActivity : BaseActivity<ViewBinding>(), View.OnClickListener {

    companion object {

        /**
         * The page index written to onlineCount at startup, which is the first tab (coins).
         */
        private const val DEFAULT_INDEX = 0

    }

    private val viewModel: LantaRenBadgeViewModel by viewModels()

    /**
     * Tab titles, kept parallel to fragments; its size also sets the pager's offscreen limit.
     */
    val titleResIds = ArrayList<Int>()

    private val fragments = ArrayList<Fragment>()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_transaction_details, null, false)
        // Tracks which view is being looked up so a missing one can be reported by name
        var missingId = R.id.include_voice_room_transaction_details
        // The include is bound as VoiceDialogBinding, whose ibVoiceBack and tvVoiceTitle are used
        // in initViews; the indicator and pager are then looked up in the root, not in the
        // include.
        val include = ViewBindings.findChildViewById<View>(view, R.id.include_voice_room_transaction_details)
        if (include != null) {
            val tabs = VoiceDialogBinding.bind(include)
            missingId = R.id.mi_voice_room_transfer_details
            val indicator = ViewBindings.findChildViewById<MagicIndicator>(view, R.id.mi_voice_room_transfer_details)
            if (indicator != null) {
                missingId = R.id.vp_voice_room_transaction_details
                val pager = ViewBindings.findChildViewById<ViewPager>(view, R.id.vp_voice_room_transaction_details)
                if (pager != null) {
                    return TabPagerBinding(view as ConstraintLayout, tabs, indicator, pager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        binding<TabPagerBinding>().pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Mirrors each newly selected position into onlineCount; the other two callbacks do
            // nothing.
            override fun onPageSelected(position: Int) {
                val index = position
                viewModel.onlineCount.value = index
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun initData() {

    }

    override fun initViews() {
        resetContentLayout()
        setSystemBarsLight(false)

        val instance = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so one is added: March reads 2 and is stored as 3. YEAR
        // and DAY_OF_MONTH are stored unchanged.
        viewModel.unreadCount.setValue(instance.get(Calendar.YEAR))
        viewModel.pendingCount.setValue(instance.get(Calendar.MONTH) + 1)
		viewModel.giftCount.setValue(instance.get(Calendar.DAY_OF_MONTH))

        // Clearing both lists first keeps exactly three entries in each if initViews runs again on
        // the same instance.
        titleResIds.clear()
        fragments.clear()

        titleResIds.add(R.string.lantaren_text_coins)
        titleResIds.add(R.string.lantaren_text_diamonds)
        titleResIds.add(R.string.text_crystal)
        fragments.add(LantaRenTransactionDetailsCoinsFragment())
        fragments.add(LantaRenTransactionDetailsDiamondsFragment())
        fragments.add(LantaRenTransactionDetailsCrystalFragment())
        val mFragmentAdapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        binding<TabPagerBinding>().pager.adapter = mFragmentAdapter
        // A limit of 3 keeps every page alive, because with three pages at most two lie beside the
        // current one, so switching tabs does not recreate fragments.
        binding<TabPagerBinding>().pager.offscreenPageLimit = titleResIds.size
        CommonNavigator(this).apply {
            // Adjust mode divides the indicator's width among the tabs instead of letting them
            // scroll.
            isAdjustMode = true
            // this@ is needed because inside apply, this refers to the navigator.
            adapter = TransactionDetailsTitleAdapter(this@TransactionDetailsActivity)
            binding<TabPagerBinding>().indicator.navigator = this
        }
        // A second page listener forwards scroll and selection events to the indicator, so the
        // highlighted tab follows swipes.
        binding<TabPagerBinding>().pager.addOnPageChangeListener(MagicIndicatorPageListener(binding<TabPagerBinding>().indicator))
        // ViewPager does not call onPageSelected for the page shown first, so the initial index is
        // set directly.
        viewModel.onlineCount.setValue(DEFAULT_INDEX)

        // onClick finishes the activity only for R.id.ib_voice_back and ignores every other id.
        binding<TabPagerBinding>().tabs.ibVoiceBack.setOnClickListener(this)
        (binding<TabPagerBinding>().tabs.ibVoiceBack as ImageButton).setImageResource(R.mipmap.icon_white_back)
        (binding<TabPagerBinding>().tabs.tvVoiceTitle as android.widget.TextView).apply {
            text = getString(R.string.lantaren_text_transaction_details)
            setTextColor(context.getResourceColor(R.color.color_white))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_voice_back -> {
                finish()
            }
        }
    }

}
