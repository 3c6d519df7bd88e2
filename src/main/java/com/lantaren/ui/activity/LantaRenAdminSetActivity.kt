/*
 * Shows a room's admin settings screen, reached by its route path, as two pages in a ViewPager:
 * the member list and the admin list, with a MagicIndicator tab strip above them. inflateBinding
 * builds the MagicIndicatorBinding from the layout. initViews then reads the "roomId" extra and
 * gives it to the view model and to each fragment as an argument. It then attaches the pager
 * adapter and a CommonNavigator, and binds indicator and pager so the two stay in step.
 */
package com.lantaren.ui.activity

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.lantaren.binding.MagicIndicatorBinding
import app.lantaren.binding.VoiceBackTitleBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListPagerAdapter
import com.example.common.utils.getStringRes
import com.lantaren.base.BaseActivity
import com.lantaren.base.BaseFragment
import com.lantaren.ui.fragment.LantaRenAdminSetByAdminFragment
import com.lantaren.ui.fragment.LantaRenAdminSetByMemberFragment
import com.lantaren.ui.viewmodel.LantaRenAdminSetViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/module_lantaren/activity/admins_set")
internal class LantaRenAdminSetActivity : BaseActivity<MagicIndicatorBinding>() {
    // Binds the layout's child views and fails on the first required one that is missing.
    override fun inflateBinding(inflater: LayoutInflater): MagicIndicatorBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_admin_set, null, false)
        // missingId is set before each lookup, so when a lookup returns null it already names that
        // view; for example, if title_bar is absent, the chain falls through with missingId equal
        // to R.id.title_bar.
        var missingId = R.id.mi_voice_admin_set
        val indicator = ViewBindings.findChildViewById(view, R.id.mi_voice_admin_set) as MagicIndicator?
        if (indicator != null) {
            missingId = R.id.title_bar
            val titleBar = ViewBindings.findChildViewById(view, R.id.title_bar) as View?
            if (titleBar != null) {
                val titleBarBinding = VoiceBackTitleBinding.bind(titleBar)
                missingId = R.id.v_line
                val line = ViewBindings.findChildViewById(view, R.id.v_line) as View?
                if (line != null) {
                    missingId = R.id.viewpager
                    val pager = ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager?
                    if (pager != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return MagicIndicatorBinding(view as ConstraintLayout, indicator, titleBarBinding, line, pager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * List order sets page order: index 0 is the member list and index 1 the admin list, matching
     * the order of titles.
     */
    val fragments: List<BaseFragment<*>> =
        listOf(LantaRenAdminSetByMemberFragment(), LantaRenAdminSetByAdminFragment())

    val titles: List<String> = listOf(
        getStringRes(R.string.lantaren_text_member_list),
        getStringRes(R.string.lantaren_text_admin_list)
    )

    val viewModel by viewModels<LantaRenAdminSetViewModel>()
    override fun initViews() {
        val roomId = intent?.getStringExtra("roomId")
        // With no roomId the activity finishes and returns before any pager or indicator setup.
        if (roomId == null) {
            finish()
            return
        }
        viewModel.roomId = roomId
        // Each fragment gets its own Bundle, and this happens before the adapter receives the
        // fragments.
        fragments.forEach {
            val arguments = Bundle()
            arguments.putString("roomId", roomId)
            it.arguments = arguments
        }

        (binding as MagicIndicatorBinding).tabs.titleView.text = getStringRes(R.string.lantaren_text_admin_settings)
        val adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        (binding as MagicIndicatorBinding).viewPager.adapter = adapter
        (binding as MagicIndicatorBinding).viewPager.offscreenPageLimit = fragments.size
        val commonNavigator = CommonNavigator(this)
        // In adjust mode the navigator spreads its tabs evenly across the indicator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = TitlesNavigatorAdapter(this)
        (binding as MagicIndicatorBinding).indicator.navigator = commonNavigator
        val indicator = (binding as MagicIndicatorBinding).indicator
        val viewPager = (binding as MagicIndicatorBinding).viewPager
        // This runs after the navigator is set, so page changes and tab selection stay in sync.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun initData() {

    }

    override fun initListeners() {

    }

}
