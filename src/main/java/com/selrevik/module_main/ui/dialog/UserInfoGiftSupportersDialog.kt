/*
 * Shows a centered dialog listing up to six top gift supporters for one user, each slot with a
 * name, a gold number and a circular avatar. The user id comes from the fragment arguments.
 * initData first resets every slot to its empty state, then requests the supporter list and
 * rebinds the slots when the response arrives. bindSupporters pads or trims the response to
 * exactly six entries, so each of the six hand-written slot blocks can index the list without a
 * bounds check. The binding is built by hand in inflateBinding, which fails fast if the layout
 * lacks any expected view.
 */
package com.selrevik.module_main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.http.RetrofitManager2
import databinding.ModuleMainDialogUserInfoGiftSupportersBinding
import androidx.viewbinding.ViewBindings
import kotlin.reflect.subscribeRequest
import app.model2.SupportersListResponseItem
import io.reactivex.rxkotlin.addTo

/**
 * Registered under this ARouter path so the dialog can be opened by route string instead of by a
 * class reference.
 */
@Route(path = "/module_main/dialog/otherUserIfoSupporters")
class UserInfoGiftSupportersDialog: BaseDialogFragment<ModuleMainDialogUserInfoGiftSupportersBinding>() {
    /**
     * Places the dialog in the center of the screen.
     */
    override fun getGravity(): Int =
        Gravity.CENTER

    /**
     * Overwritten from the "userId" argument in initData, so a value assigned before the dialog
     * starts is replaced and plays no part in the request.
     */
    var userId: String? = null

    /**
     * Inflates the layout without a parent and wires each view into the binding by ID. The
     * constructor arguments are positional, so their order has to follow the binding constructor's
     * parameter order.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ModuleMainDialogUserInfoGiftSupportersBinding {
        val view = layoutInflater.inflate(R.layout.module_main_dialog_user_info_gift_supporters, null, false)

        // Looks up a child view that the layout must contain
        fun <T : View> findRequired(id: Int): T {
            // Searches the inflated tree for the ID. A null result becomes a NullPointerException
            // naming the resource, so a layout edit that drops a view fails at inflation rather
            // than on first use.
            val child: View? = ViewBindings.findChildViewById<View>(view, id)
            @Suppress("UNCHECKED_CAST")
            return child as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The root view is cast to ConstraintLayout, so changing the layout's root element type
        // makes this throw ClassCastException.
        return ModuleMainDialogUserInfoGiftSupportersBinding(
                view as ConstraintLayout,
                findRequired<ImageView>(R.id.iv_supporters_dismiss),
                findRequired<ImageView>(R.id.iv_supporters_top1_avatar),
                findRequired<ImageView>(R.id.iv_supporters_top2_avatar),
                findRequired<ImageView>(R.id.iv_supporters_top3_avatar),
                findRequired<ImageView>(R.id.iv_supporters_top4_avatar),
                findRequired<ImageView>(R.id.iv_supporters_top5_avatar),
                findRequired<ImageView>(R.id.iv_supporters_top6_avatar),
                findRequired<MarqueeTextView>(R.id.tv_supporters_top1_name),
                findRequired<TextView>(R.id.tv_supporters_top1_number),
                findRequired<MarqueeTextView>(R.id.tv_supporters_top2_name),
                findRequired<TextView>(R.id.tv_supporters_top2_number),
                findRequired<MarqueeTextView>(R.id.tv_supporters_top3_name),
                findRequired<TextView>(R.id.tv_supporters_top3_number),
                findRequired<MarqueeTextView>(R.id.tv_supporters_top4_name),
                findRequired<TextView>(R.id.tv_supporters_top4_number),
                findRequired<MarqueeTextView>(R.id.tv_supporters_top5_name),
                findRequired<TextView>(R.id.tv_supporters_top5_number),
                findRequired<MarqueeTextView>(R.id.tv_supporters_top6_name),
                findRequired<TextView>(R.id.tv_supporters_top6_number),
                findRequired<View>(R.id.view_supporters_top1),
                findRequired<View>(R.id.view_supporters_top2),
                findRequired<View>(R.id.view_supporters_top3),
                findRequired<View>(R.id.view_supporters_top4),
                findRequired<View>(R.id.view_supporters_top5),
                findRequired<View>(R.id.view_supporters_top6)
        )
    }

    /**
     * Reads the target user, shows empty slots, starts the network load and hooks up the close
     * button, in that order.
     */
    override fun initData() {
        userId = arguments?.getString("userId")
        // With no usable id there is nothing to query, so the dialog closes without sending a
        // request. The state-loss variant lets the dismiss go through even if the fragment state
        // has already been saved.
        if (userId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // Passing null drives every slot into its empty branch, so all six slots start in the
        // empty state while the request is pending.
        bindSupporters(null)
        // The subscription is added to disposables so it is disposed together with the dialog's
        // other subscriptions. A null response or null data rebinds all six slots as empty.
        RetrofitManager2.getApiService().getGiftHonorWallSupporters(userId).subscribeRequest(
                { response ->
                    bindSupporters(response?.data)
                }
        ).addTo(disposables)

        // Tapping the dismiss icon closes the dialog.
        binding.ivSupportersDismiss.setOnClickListener { dismiss() }
    }

    /**
     * Binds slot N to the Nth list entry. It is safe to call repeatedly, since every slot is
     * either filled or reset on each call.
     */
    fun bindSupporters(data: ArrayList<SupportersListResponseItem>?) {
        // Always six slots: the first six supporters, padded with empty ones
        val list = buildList<SupportersListResponseItem?> {
            // orEmpty treats null data as an empty list, and take(6) keeps only the first six
            // entries.
            addAll(data.orEmpty().take(6))
            // Pads with nulls up to six. For 4 entries this adds 2 nulls. For 9 entries the count
            // is 6 - 9 = -3, and repeat with a negative count runs zero times, so the list still
            // holds exactly 6.
            repeat(6 - (data?.size ?: 0)) {
                add(null)
            }
        }

        // apply returns the item itself, so the run branch after ?: runs only when this slot is
        // null. A filled slot passes true to ViewUtils.setGone for its three views, and an empty
        // slot passes false.
        list[0]?.apply item1@{
            binding.tvSupportersTop1Name.apply {
                text = nickname
                ViewUtils.setGone(this, true)
            }
            binding.tvSupportersTop1Number.apply {
                text = goldNum
                ViewUtils.setGone(this, true)
            }
            binding.ivSupportersTop1Avatar.loadCircleImageWithDefault(avatar)
            ViewUtils.setGone(binding.ivSupportersTop1Avatar, true)
        } ?: run {
            // Clears the name and the avatar drawable so a slot emptied by a later call shows no
            // stale nickname or image.
            binding.tvSupportersTop1Name.text = ""
            binding.ivSupportersTop1Avatar.setImageDrawable(null)
            ViewUtils.setGone(binding.tvSupportersTop1Name, false)
            ViewUtils.setGone(binding.tvSupportersTop1Number, false)
            ViewUtils.setGone(binding.ivSupportersTop1Avatar, false)
        }

        // Slots two to six repeat the slot-one pattern with their own views, so a change to how
        // one slot binds has to be copied to the other five.
        list[1]?.apply item2@{
            binding.tvSupportersTop2Name.apply {
                text = nickname
                ViewUtils.setGone(this, true)
            }
            binding.tvSupportersTop2Number.apply {
                text = goldNum
                ViewUtils.setGone(this, true)
            }
            binding.ivSupportersTop2Avatar.loadCircleImageWithDefault(avatar)
            ViewUtils.setGone(binding.ivSupportersTop2Avatar, true)
        } ?: run {
            binding.tvSupportersTop2Name.text = ""
            binding.ivSupportersTop2Avatar.setImageDrawable(null)
            ViewUtils.setGone(binding.tvSupportersTop2Name, false)
            ViewUtils.setGone(binding.tvSupportersTop2Number, false)
            ViewUtils.setGone(binding.ivSupportersTop2Avatar, false)
        }

        list[2]?.apply item3@{
            binding.tvSupportersTop3Name.apply {
                text = nickname
                ViewUtils.setGone(this, true)
            }
            binding.tvSupportersTop3Number.apply {
                text = goldNum
                ViewUtils.setGone(this, true)
            }
            binding.ivSupportersTop3Avatar.loadCircleImageWithDefault(avatar)
            ViewUtils.setGone(binding.ivSupportersTop3Avatar, true)
        } ?: run {
            binding.tvSupportersTop3Name.text = ""
            binding.ivSupportersTop3Avatar.setImageDrawable(null)
            ViewUtils.setGone(binding.tvSupportersTop3Name, false)
            ViewUtils.setGone(binding.tvSupportersTop3Number, false)
            ViewUtils.setGone(binding.ivSupportersTop3Avatar, false)
        }

        list[3]?.apply item4@{
            binding.tvSupportersTop4Name.apply {
                text = nickname
                ViewUtils.setGone(this, true)
            }
            binding.tvSupportersTop4Number.apply {
                text = goldNum
                ViewUtils.setGone(this, true)
            }
            binding.ivSupportersTop4Avatar.loadCircleImageWithDefault(avatar)
            ViewUtils.setGone(binding.ivSupportersTop4Avatar, true)
        } ?: run {
            binding.tvSupportersTop4Name.text = ""
            binding.ivSupportersTop4Avatar.setImageDrawable(null)
            ViewUtils.setGone(binding.tvSupportersTop4Name, false)
            ViewUtils.setGone(binding.tvSupportersTop4Number, false)
            ViewUtils.setGone(binding.ivSupportersTop4Avatar, false)
        }

        list[4]?.apply item5@{
            binding.tvSupportersTop5Name.apply {
                text = nickname
                ViewUtils.setGone(this, true)
            }
            binding.tvSupportersTop5Number.apply {
                text = goldNum
                ViewUtils.setGone(this, true)
            }
            binding.ivSupportersTop5Avatar.loadCircleImageWithDefault(avatar)
            ViewUtils.setGone(binding.ivSupportersTop5Avatar, true)
        } ?: run {
            binding.tvSupportersTop5Name.text = ""
            binding.ivSupportersTop5Avatar.setImageDrawable(null)
            ViewUtils.setGone(binding.tvSupportersTop5Name, false)
            ViewUtils.setGone(binding.tvSupportersTop5Number, false)
            ViewUtils.setGone(binding.ivSupportersTop5Avatar, false)
        }

        // Index 5 is the last slot, and the padded list guarantees it exists even when fewer than
        // six supporters came back.
        list[5]?.apply item6@{
            binding.tvSupportersTop6Name.apply {
                text = nickname
                ViewUtils.setGone(this, true)
            }
            binding.tvSupportersTop6Number.apply {
                text = goldNum
                ViewUtils.setGone(this, true)
            }
            binding.ivSupportersTop6Avatar.loadCircleImageWithDefault(avatar)
            ViewUtils.setGone(binding.ivSupportersTop6Avatar, true)
        } ?: run {
            binding.tvSupportersTop6Name.text = ""
            binding.ivSupportersTop6Avatar.setImageDrawable(null)
            ViewUtils.setGone(binding.tvSupportersTop6Name, false)
            ViewUtils.setGone(binding.tvSupportersTop6Number, false)
            ViewUtils.setGone(binding.ivSupportersTop6Avatar, false)
        }
    }
}
