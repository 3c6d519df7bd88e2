/*
 * Hosts two tabs, user details and reward details, in a ViewPager under a MagicIndicator tab
 * strip. inflateBinding builds a TabPagerBinding from the layout by hand, and every later use
 * casts binding back to that type. initViews fills titleResIds and fragments in matching order, so
 * index 0 is the user tab and index 1 is the reward tab. It then wires the pager adapter, the
 * navigator and a page-change listener that links the pager to the indicator. A click on the page
 * container is handed to FinishClickListener.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.lantaren.binding.TabPagerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListPagerAdapter
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.LantaRenInviteRewardDetailsFragment
import com.lantaren.ui.fragment.LantaRenInviteUserDetailsFragment
import com.lantaren.ui.viewmodel.LantaRenInviteDetailsViewModel
import com.lantaren.widgets.MagicIndicatorPageListener
import androidx.viewbinding.ViewBindings
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/module_lantaren/activity/invite_details")
class LantaRenInviteDetailsActivity: BaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel by viewModels<LantaRenInviteDetailsViewModel>()

    /**
     * Public and filled in the same order as fragments, so a title index always matches the page
     * at that index. The activity itself is handed to the navigator's title adapter.
     */
    val titleResIds = ArrayList<Int>()
    private val fragments = ArrayList<Fragment>()

    /**
     * Looks up the frame, the indicator and the pager in that order. The first one missing stops
     * the chain, and its resource name is put into the thrown exception. A full set is wrapped
     * with the root cast to ConstraintLayout.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_acvity_invite_details, null, false)
        // Tracks the view being looked up, so a missing one can be reported by its id
        var missingId = R.id.fl_voice_room_invite_details_back
        val pageContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_voice_room_invite_details_back)
        if (pageContainer != null) {
            missingId = R.id.mi_voice_room_invite_detail
            val tabIndicator = ViewBindings.findChildViewById<MagicIndicator>(view, R.id.mi_voice_room_invite_detail)
            if (tabIndicator != null) {
                missingId = R.id.vp_voice_room_invite_detail
                val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.vp_voice_room_invite_detail)
                if (viewPager != null) {
                    return TabPagerBinding(view as ConstraintLayout, pageContainer, tabIndicator, viewPager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        (binding as TabPagerBinding).pageContainer.setOnClickListener(FinishClickListener(this, 3))
    }

    override fun initViews() {
        this.setSystemBarsLight(true)
        // Both lists are cleared first so that a repeated call rebuilds two tabs instead of
        // appending duplicates.
        titleResIds.clear()
        fragments.clear()
        titleResIds.add(R.string.lantaren_invite_user_details)
        titleResIds.add(R.string.lantaren_invite_reward_details)
        val inviteDetailsUserFragment = LantaRenInviteUserDetailsFragment()
        val inviteDetailsRewardFragment = LantaRenInviteRewardDetailsFragment()
        fragments.add(inviteDetailsUserFragment)
        fragments.add(inviteDetailsRewardFragment)
        val adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        (binding as TabPagerBinding).viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = InviteDetailsTitleAdapter(this)
        (binding as TabPagerBinding).tabIndicator.navigator = commonNavigator
        (binding as TabPagerBinding).viewPager.addOnPageChangeListener(MagicIndicatorPageListener((binding as TabPagerBinding).tabIndicator))

    }

    /**
     * Loads nothing; the activity only sets up its tabs and pages.
     */
    override fun initData() {

    }
}
