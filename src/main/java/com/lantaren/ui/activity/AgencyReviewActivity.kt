package com.lantaren.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding as BaseBinding
import voicebinding.AgencyReviewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BasePagerAdapter
import com.example.common.event.UnreadMineEvent
import com.example.common.utils.ScreenUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.fragment.LantaRenAgencyAddFragment
import com.lantaren.ui.fragment.LantaRenAgencyLeaveFragment
import com.lantaren.ui.fragment.LantaRenAgencyPolicyFragment
import com.lantaren.ui.viewmodel.AgencyReviewViewModel
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/activity/agency_review")
class AgencyReviewActivity : BaseActivity<ViewBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val tabTitles = ArrayList<Int>()

    /** tabTitles under the name the tab strategy reads. */
    val tabTypes: ArrayList<Int> get() = tabTitles
    private val fragments = ArrayList<Fragment>()
    val viewCache = hashMapOf<Int, View>()
    var tabType: Int? = 0

    private val viewModel: AgencyReviewViewModel by viewModels()

    // Looks up the required child views; a missing one is reported by its resource name.
    override fun inflateBinding(inflater: LayoutInflater): BaseBinding {
        val view = inflater.inflate(R.layout.lantaren_activity_agency_review, null, false)
        // missingId is reassigned just before each lookup, so the exception names the first
        // required view that is absent.
        var missingId = R.id.ib_voice_room_agency_review_back
        val backButton = ViewBindings.findChildViewById(view, R.id.ib_voice_room_agency_review_back) as ImageButton?
        if (backButton != null) {
            missingId = R.id.mi_voice_room_agency_review
            val tabLayout = ViewBindings.findChildViewById(view, R.id.mi_voice_room_agency_review) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.vp_voice_room_agency_review
                val viewPager = ViewBindings.findChildViewById(view, R.id.vp_voice_room_agency_review) as ViewPager2?
                if (viewPager != null) {
                    // This cast requires the layout's root to be a ConstraintLayout; any other
                    // root type throws ClassCastException.
                    return AgencyReviewBinding(view as ConstraintLayout, backButton, tabLayout, viewPager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListeners() {
        with(binding as AgencyReviewBinding) {
            backButton.setOnClickListener(FinishClickListener(this@AgencyReviewActivity, 1))
        }
    }

    override fun initData() {
    }

    override fun initViews() {
        val guildId = intent?.getSerializableExtra("agencyId")
        intent?.getStringExtra("role")
        // A missing "type" extra gives 0. tabType is null only when there is no intent, and the
        // selection below then falls back to 0.
        tabType = intent?.getIntExtra("type", 0)
        // All three fragments receive this same Bundle instance, so they read the same guildId.
        val args = Bundle().apply {
            this.putSerializable("guildId", guildId)
        }

        val agencyAddFragment = LantaRenAgencyAddFragment()
        val agencyLeaveFragment = LantaRenAgencyLeaveFragment()
        val agencyPolicyFragment = LantaRenAgencyPolicyFragment()
        agencyAddFragment.arguments = args
        agencyLeaveFragment.arguments = args
        agencyPolicyFragment.arguments = args
        // Both lists are cleared so a repeated initViews does not duplicate pages. Titles and
        // fragments are added in step, so index i of one pairs with index i of the other.
        tabTitles.clear()
        fragments.clear()
        tabTitles.add(R.string.lantaren_text_add_in)
        fragments.add(agencyAddFragment)

        with(binding as AgencyReviewBinding) {
            // The indicator height is given as 2dp and converted to pixels for this screen.
            tabLayout.setSelectedTabIndicatorHeight(ScreenUtil.dpToPx(2f))

            tabTitles.add(R.string.lantaren_text_leave)
            fragments.add(agencyLeaveFragment)

            // Setup ViewPager2
            viewPager.adapter = BasePagerAdapter(this@AgencyReviewActivity, fragments)
            // attach() throws IllegalStateException if ViewPager2 has no adapter, so the adapter
            // must be set first.
            TabLayoutMediator(
                tabLayout,
                viewPager,
                ActivityListenerHandler(this@AgencyReviewActivity, 1)
            ).attach()

            tabLayout.addOnTabSelectedListener(AgencyReviewTabListener(this@AgencyReviewActivity))

            UnreadMineEvent.requestGuildUnreadCount()
            UnreadMineEvent.postAllUnreadCounts()
            UnreadMineEvent.friendUnread.observe(this@AgencyReviewActivity, AgencyStatusObserver(this@AgencyReviewActivity, 0))
            UnreadMineEvent.postAllUnreadCounts()
            UnreadMineEvent.groupUnread.observe(this@AgencyReviewActivity, AgencyStatusObserver(this@AgencyReviewActivity, 1))
            UnreadMineEvent.postAllUnreadCounts()
            UnreadMineEvent.reservedUnread.observe(this@AgencyReviewActivity, AgencyStatusObserver(this@AgencyReviewActivity, 2))
            // ViewPager2 clamps the index to the page range. With two pages, a type of 5 opens
            // page 1.
            viewPager.setCurrentItem(tabType ?: 0)
        }
    }
}
