/*
 * Shows up to three gift supporters from the activity-shared UserInfoViewModel as a row of three
 * icons, and builds its view binding by hand. inflateBinding inflates the honor layout, checks
 * that every required child view exists, and wraps several of them in an IconRowBinding. loadData
 * observes giftLiveData and fills the left, center and right icons from the first three
 * supporters. An empty slot gets the placeholder image for its rank. Both loadData and
 * initListeners read the binding through binding<IconRowBinding>(), so they rely on inflateBinding
 * having returned an IconRowBinding.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNullable
import com.example.common.widget.GradientTextView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import app.ui.binding.IconRowBinding
import androidx.viewbinding.ViewBindings
import app.model2.GiftHonorWallSupporterVO as GiftSupporter

class UserInfoHonorFragment : BaseFragment<ViewBinding>() {
    /**
     * Scoped to the host activity, so this fragment observes the same giftLiveData as the
     * activity and any other fragment using it.
     */
    val userInfoViewModel = activityViewModels<UserInfoViewModel>()

    override fun loadData() {
        // Each emission refills all three icons; a null value is skipped and leaves the icons as
        // they were.
        userInfoViewModel.value.giftLiveData.observe(this) {
            it?.let {
                // 取前3个，不足补空
                val supporters = it.giftHonorWallSupporterVOList
                    .orEmpty()
                    .take(3)
                    .let { list ->
                        val size = list.size
                        // Padding keeps supporters at exactly three entries, so the indexes 0 to 2
                        // below never go out of bounds; for example, one supporter becomes [s0,
                        // null, null], and five are cut to the first three by take(3).
                        if (size < 3) {
                            val padding = Array(3 - size) { null as GiftSupporter? }
                            list + padding
                        } else list
                    }

                // 填充数据
                if(!supporters[0]?.avatar.isNullOrEmpty()) {
                    // Reached only when the first supporter is present and has a non-empty avatar
                    // string.
                    binding<IconRowBinding>().leftIcon.loadCircleImageWithDefault(supporters[0]?.avatar)
                } else {
                    // A null supporter, a null avatar and an empty avatar all fall here and show
                    // the rank-one placeholder; the other two slots follow the same rule with
                    // their own placeholders.
                    binding<IconRowBinding>().leftIcon.loadResourceImageNullable(R.mipmap.icon_user_info_gift_supporter_top1)
                }
                if(!supporters[1]?.avatar.isNullOrEmpty()) {
                    binding<IconRowBinding>().centerIcon.loadCircleImageWithDefault(supporters[1]?.avatar)
                } else {
                    binding<IconRowBinding>().centerIcon.loadResourceImageNullable(R.mipmap.icon_user_info_gift_supporter_top2)
                }
                if(!supporters[2]?.avatar.isNullOrEmpty()) {
                    binding<IconRowBinding>().rightIcon.loadCircleImageWithDefault(supporters[2]?.avatar)
                } else {
                    binding<IconRowBinding>().rightIcon.loadResourceImageNullable(R.mipmap.icon_user_info_gift_supporter_top3)
                }
            }
        }
    }
    override fun initViews() {}

    override fun initListeners() {
        // The dispatcher receives this fragment and the constant 21, and it decides what a click
        // on the inner layout does.
        binding<IconRowBinding>().innerLayout
            .setOnClickListener(ClickDispatcher(this, 21))
    }

    /**
     * Inflates with no parent and attachToRoot false, then looks up each required child by id and
     * leaves the run block with null at the first one that is missing.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.module_main_fragment_honor, null, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.background
        val result = run {
            // Each step assigns id before its lookup, so when the run block yields null, id names
            // the view that could not be found.
            val background = ViewBindings.findChildViewById<View>(view, R.id.background) ?: return@run null
            id = R.id.cl_user_info_gift_supporter
            val giftSupporterLayout = ViewBindings.findChildViewById(view, R.id.cl_user_info_gift_supporter) as ConstraintLayout?
                ?: return@run null
            id = R.id.fl_user_info_gift
            // Lookups whose result is discarded still act as presence checks, so the layout must
            // contain these views even though IconRowBinding never receives them.
            ViewBindings.findChildViewById(view, R.id.fl_user_info_gift) as FragmentContainerView? ?: return@run null
            id = R.id.fl_user_info_head_wear
            ViewBindings.findChildViewById(view, R.id.fl_user_info_head_wear) as FragmentContainerView? ?: return@run null
            id = R.id.fl_user_info_medals
            ViewBindings.findChildViewById(view, R.id.fl_user_info_medals) as FragmentContainerView? ?: return@run null
            id = R.id.fl_user_info_title
            ViewBindings.findChildViewById(view, R.id.fl_user_info_title) as FragmentContainerView? ?: return@run null
            id = R.id.fl_user_info_vehicle
            ViewBindings.findChildViewById(view, R.id.fl_user_info_vehicle) as FragmentContainerView? ?: return@run null
            id = R.id.iv_honor_line_bottom
            ViewBindings.findChildViewById(view, R.id.iv_honor_line_bottom) as ImageView? ?: return@run null
            id = R.id.iv_honor_line_top
            ViewBindings.findChildViewById(view, R.id.iv_honor_line_top) as ImageView? ?: return@run null
            id = R.id.iv_honor_title
            ViewBindings.findChildViewById(view, R.id.iv_honor_title) as GradientTextView? ?: return@run null
            id = R.id.iv_user_info_gift_supporter_top1
            val top1 = ViewBindings.findChildViewById(view, R.id.iv_user_info_gift_supporter_top1) as ImageView?
                ?: return@run null
            id = R.id.iv_user_info_gift_supporter_top2
            val top2 = ViewBindings.findChildViewById(view, R.id.iv_user_info_gift_supporter_top2) as ImageView?
                ?: return@run null
            id = R.id.iv_user_info_gift_supporter_top3
            val top3 = ViewBindings.findChildViewById(view, R.id.iv_user_info_gift_supporter_top3) as ImageView?
                ?: return@run null
            id = R.id.title_background
            val titleBackground = ViewBindings.findChildViewById<View>(view, R.id.title_background) ?: return@run null
            id = R.id.tv_user_info_gift_supporter_tip
            ViewBindings.findChildViewById(view, R.id.tv_user_info_gift_supporter_tip) as TextView? ?: return@run null
            // The root view is cast to ConstraintLayout, so a layout whose root is another type
            // fails here with a ClassCastException rather than the missing-view error.
            IconRowBinding(
                view as ConstraintLayout,
                background, giftSupporterLayout, top1, top2, top3, titleBackground
            )
        }
        // Any non-null result means every lookup above succeeded.
        if (result != null) {
            return result
        }
        // For example, if fl_user_info_medals is absent, id still holds R.id.fl_user_info_medals,
        // and the message carries its full resource name in package:type/entry form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
