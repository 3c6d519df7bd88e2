/*
 * Shows a bottom-anchored, blurred dialog with two tabs, recent contacts and friends, each a child
 * fragment in a ViewPager under a MagicIndicator tab strip. inflateBinding builds the view binding
 * by hand. setupViews then blurs the activity content behind the dialog, copies the fragment
 * arguments into a presenter shared with the host activity, and connects the pager, the navigator
 * and the page-change listener. Touching outside the dialog dismisses it.
 */
package com.selrevik.module_main.ui.dialog

import databinding.ShareContactBinding
import com.lantaren.widgets.MagicIndicatorPageListener as MagicIndicatorOnPageChangeListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListPagerAdapter
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.BlurHelper
import com.example.common.utils.DisplayUtils
import com.example.common.utils.getStringRes
import com.example.common.widget.BlurView3
import com.selrevik.module_main.present.ChatReportPresenter
import com.selrevik.module_main.ui.fragment.ShareFriendFragment
import com.selrevik.module_main.ui.fragment.ShareRecentContactFragment
import androidx.viewbinding.ViewBindings
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Registered with ARouter under this path, so the dialog can be created by looking up the path.
 */
@Route(path = "/module_chat/dialog/bottom_sheet_share_contact")
class ShareContactDialogFragment : BaseDialogFragment<ShareContactBinding>() {
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * ChatReportPresenter gets this same instance, which setupViews fills from the arguments.
     */
    private val roomViewModel by activityViewModels<ChatReportPresenter>()

    /**
     * Built when the fragment object is constructed; the list order sets the page order, with
     * recent contacts at index 0 and friends at index 1.
     */
    val tabs = listOf(
        ShareContactTabData(
            getStringRes(R.string.text_recent_contact),
            ShareRecentContactFragment()
        ),
        ShareContactTabData(
            getStringRes(R.string.text_Friends),
            ShareFriendFragment()
        ),
    )

    /**
     * Pairs a tab label with the page fragment shown under it.
     */
    data class ShareContactTabData(val title: String, val fragment: Fragment)

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    //加载布局并绑定子视图
    override fun inflateBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ShareContactBinding {
        val view = layoutInflater.inflate(R.layout.chat_dialog_fragment_share_to_contact, null, false)
        // id always holds the view currently being looked up, so if a lookup returns null the
        // exception below names exactly that view; lookups stop at the first miss.
        var id = R.id.bv_voice_room_share
        val blurView = ViewBindings.findChildViewById(view, R.id.bv_voice_room_share) as BlurView3?
        if (blurView != null) {
            // The root is cast to ConstraintLayout, so a layout with any other root type throws
            // ClassCastException here.
            val layout = view as ConstraintLayout
            id = R.id.mi_share_contact
            val indicator = ViewBindings.findChildViewById(view, R.id.mi_share_contact) as MagicIndicator?
            if (indicator != null) {
                id = R.id.viewpager
                val pager = ViewBindings.findChildViewById(view, R.id.viewpager) as ViewPager?
                if (pager != null) {
                    return ShareContactBinding(layout, blurView, indicator, pager)
                }
            }
        }
        // Reached only when one of the three children is missing; getResourceName turns the
        // numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        val decorView = requireActivity().window.decorView
        // as? yields null when the content view is not a ViewGroup, and the let below then skips
        // blur setup instead of throwing.
        val contentView: ViewGroup? = decorView.findViewById<View>(android.R.id.content) as? ViewGroup
        contentView?.let {
            // Blurs the activity content behind the dialog's blur view with radius 20.
            BlurHelper.setupBlur(binding.bvLantaRenShare, it, 20f)
        }
        getRoomViewModel().apply {
            // Each field falls back to an empty string when arguments are null or the key is
            // absent; keys are read as they stand, e.g. roomId goes into userId.
            userId = arguments?.getString("roomId", "") ?: ""
            contactInfo = arguments?.getString("roomName", "") ?: ""

            reportType = arguments?.getString("roomCover", "") ?: ""
            reportReason = arguments?.getString("roomGameName", "") ?: ""
            reportDetail = arguments?.getString("roomGameIcon", "") ?: ""
            reportExtra = arguments?.getString("micMode", "") ?: ""

        }


        //ViewPager适配器初始化
        binding.viewpager.adapter =
            FragmentListPagerAdapter(
                childFragmentManager, tabs.map { it.fragment })
        // Equals 2, so both tab fragments stay alive and keep their state while the user swipes
        // between them.
        binding.viewpager.offscreenPageLimit = tabs.size
        //magic indicator初始化
        val ni = CommonNavigator(context)
        // The navigator adapter is given this fragment itself.
        ni.adapter = ShareContactNavigatorAdapter(this)
        binding.miShareContact.navigator = ni
        // Page changes in the pager are passed to the indicator through this listener.
        binding.viewpager.addOnPageChangeListener(
            MagicIndicatorOnPageChangeListener(binding.miShareContact)
        )
    }

    /**
     * Java callers see this method as roomViewModelOf.
     */
    @JvmName("roomViewModelOf")
    fun getRoomViewModel(): ChatReportPresenter{
        return roomViewModel
    }


    override fun getDialogWidth(): Int {
        // The width is 600 dp converted to pixels for the current display.
        return DisplayUtils.dpToPx(requireContext(), 600f)
    }

    override fun isCancelableOnTouchOutside() = true
}
