/*
 * Shows the PK ranking dialog, with blue and red tabs each backed by a ranking fragment for the
 * current room. inflateBinding builds the binding by hand and fails, naming the first required
 * view that is missing. setupViews reads the type argument, then wires the pager, the tab
 * indicator and the two icons. The room id comes from the activity-scoped view model as it stands
 * at setup time.
 */
package com.lantaren.ui.dialog.pk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListPagerAdapter
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.official.NavigationClickListener
import com.example.common.widget.NavigationBarHeightView
import com.lantaren.ui.fragment.LantaRenPKRedBlueRakingFragment
import com.lantaren.ui.fragment.LantaRenPKRedRankingFragment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.widgets.MagicIndicatorPageListener
import com.lantaren.widgets.pk.LantaRenPkRakingViewPager
import app.lantaren.binding.PkRankingBinding
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/module_lantaren/dialog/pk_ranking")
class LantaRenPKRankingDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * Shared with the hosting activity, so roomInfo reflects what the activity has already loaded.
     */
    private val viewModel by activityViewModels<LantaRenViewModel>()
    /**
     * Overwritten in setupViews by the "type" argument, which may be null.
     */
    var rankingType: String? = "BLUE"
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.lantaren_dialog_pk_ranking, container, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.bottom_line
        if (ViewBindings.findChildViewById<NavigationBarHeightView>(view, R.id.bottom_line) != null) {
            id = R.id.iv_voice_room_pk_ranking_del
            val delIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_voice_room_pk_ranking_del)
            if (delIcon != null) {
                id = R.id.iv_voice_room_pk_ranking_more
                val moreIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_voice_room_pk_ranking_more)
                if (moreIcon != null) {
                    id = R.id.tab_view
                    val indicator = ViewBindings.findChildViewById<MagicIndicator>(view, R.id.tab_view)
                    if (indicator != null) {
                        id = R.id.view_voice_room_pk_ranking
                        // This view must exist for inflation to succeed, though it is not passed
                        // into the binding.
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.view_voice_room_pk_ranking) != null) {
                            id = R.id.viewpager
                            val pager = ViewBindings.findChildViewById<LantaRenPkRakingViewPager>(view, R.id.viewpager)
                            if (pager != null) {
                                return PkRankingBinding(view as ConstraintLayout, delIcon, moreIcon, indicator, pager)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form. For example, if the indicator is
        // absent, id is R.id.tab_view and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun getDialogHeight(): Int {
        return 80
    }

    override fun setupViews() {
        (binding as PkRankingBinding).run {
            rankingType = arguments?.getString("type")

            val beanB = PageBean(
                R.string.lantaren_text_blue,
                LantaRenPKRedBlueRakingFragment(viewModel.roomInfo.value?.roomId)
            )
            val beanA = PageBean(
                R.string.lantaren_text_red,
                LantaRenPKRedRankingFragment(viewModel.roomInfo.value?.roomId)
            )
            // List order fixes the page indexes: blue is 0 and red is 1. The type check below
            // relies on this.
            val pages = listOf(beanB, beanA)

            // With two pages, this keeps both ranking fragments alive while switching tabs.
            rankPager.offscreenPageLimit = pages.size

            rankPager.adapter = FragmentListPagerAdapter(childFragmentManager,
                pages.map {
                    it.fragment
                })

            // Adjust mode spreads the tabs across the width, and the adapter takes its titles from
            // the same pages list.
            tabIndicator.navigator = CommonNavigator(context).apply {
                isAdjustMode = true
                adapter = PkRankingTabAdapter(pages, this@LantaRenPKRankingDialog)
            }
            // Keeps the indicator in step with swipes on the pager.
            rankPager.addOnPageChangeListener(MagicIndicatorPageListener(tabIndicator))
            // Any other value, including null, leaves the pager on its first page.
            if (rankingType == "BLUE") {
                rankPager.currentItem = 0
            } else if (rankingType == "RED") {
                rankPager.currentItem = 1
            }

            topIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // The listener gets a fixed code of 11 for the bottom icon.
            bottomIcon.setOnClickListener(
                NavigationClickListener(
                    11
                )
            )
        }
    }

    /**
     * Pairs a tab title resource with the fragment shown for that tab.
     */
    data class PageBean(@StringRes val titleId: Int, val fragment: Fragment)
}
