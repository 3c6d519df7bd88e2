/*
 * Shows a dialog with a five-column grid of lucky bags over a blurred copy of the activity's
 * content, where each cell plays an animation and shows a time text formatted from the bag's end
 * timestamp. bindData wires everything together. It first checks RestrictedContentVisibility and
 * dismisses unless content is restricted. It then feeds the list from the fragment-scoped
 * lucky-bag view model into LuckyBagAdapter, while a separate result stream triggers payload
 * refreshes that rewrite only the time text. Room updates from the activity-scoped view model
 * close the dialog when the mic mode counts as a one-text-chat type.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.LuckyBagListResponse
import databinding.VoiceroomFragmentLuckyBagListBinding
import databinding.VoiceroomItemLuckyBagListBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.TimeFormatUtils.formatElapsed
import com.example.common.widget.BlurView3
import com.example.common.widget.SVGAImageView2
import com.lantaren.bean.SeatsType
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import androidx.viewbinding.ViewBindings

class LuckyBagListDialogFragment : BaseDialogFragment<VoiceroomFragmentLuckyBagListBinding>() {

    override fun getDialogHeight(): Int =
        80

    override fun isDialogCancelable(): Boolean? =
        true

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): VoiceroomFragmentLuckyBagListBinding {
        // Inflate the layout and bind the required child views
        val view: View = layoutInflater.inflate(R.layout.lantaren_fragment_lucky_bag_list, container, false)
        // missingId always holds the id about to be looked up, so the exception below names the
        // first required view that the layout lacks.
        var missingId = R.id.bg_blur_view
        val blurView = ViewBindings.findChildViewById<BlurView3>(view, R.id.bg_blur_view)
        if (blurView != null) {
            missingId = R.id.rv_lucky_bag
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_lucky_bag)
            if (listView != null) {
                missingId = R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                    // The title view must exist, but it is not passed into the binding.
                    return VoiceroomFragmentLuckyBagListBinding(view as ConstraintLayout, blurView, listView)
                }
            }
        }
        // Reached only when one lookup returned null; inflateBinding fails rather than return a
        // partial binding.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val luckyBagViewModel by LuckyBagViewModelLazy(this)
    private val lantaRenViewModel by activityViewModels<LantaRenViewModel>()

    val adapter = LuckyBagAdapter()

    override fun bindData() {
        // The dialog stays open only while restricted content is flagged, so when the flag is off
        // it closes before any observer, blur or list is set up.
        if (!RestrictedContentVisibility.isRestricted) {
            dismissAllowingStateLoss()
            return
        }
        // Later changes to the flag close the dialog as soon as it turns false.
        RestrictedContentVisibility.changes.observe(this) { restricted ->
            if (!restricted) {
                dismissAllowingStateLoss()
            }
        }
        //设置毛玻璃
        activity?.window?.decorView?.let { decorView ->
            binding.blurView.setupBlur(decorView.findViewById<ViewGroup>(android.R.id.content), 20f)
        }

        val rvLuckyBag = binding.listView
        // Five cells per row.
        rvLuckyBag.layoutManager = GridLayoutManager(requireContext(), 5)
        rvLuckyBag.adapter = adapter
		
		// Each new list replaces the adapter's data as a whole, so every cell goes through the
		// full bind and restarts its animation.
		luckyBagViewModel.luckyBagList.observe(this) {
            adapter.setNewData(it)
        }
        
        luckyBagViewModel.luckyBagListResult.observe(this) {
            // Passing the "timedown" payload sends each bound cell to the payload convert, which
            // updates only the time text and leaves the animation running; the range covers
            // positions 0 to it.size - 1.
            adapter.notifyItemRangeChanged(0, it.size, "timedown")
        }

        lantaRenViewModel.roomUpdate.observe(this) {
            // A null mic mode becomes an empty string before the seat-type check.
            val micMode = it.micMode ?: ""
            if (SeatsType.isOneTextChatType(micMode)) {
                dismissAllowingStateLoss()
            }
        }

        adapter.onItemClickListener = LuckyBagItemClickListener(this)
    }

    /**
     * Binds LuckyBagListResponse items to cell views and offers two bind paths, one full and one
     * for payload-only time refreshes.
     */
    class LuckyBagAdapter : BaseBindingAdapter<LuckyBagListResponse, VoiceroomItemLuckyBagListBinding>() {

        override fun convert(
            helper: ViewBindingHolder<VoiceroomItemLuckyBagListBinding>,
            item: LuckyBagListResponse?,
            payloads: List<Any>,
        ) {
            // Payload path: only the time text changes; a null item or a null end timestamp is
            // formatted as 0L.
            helper.binding.captionText.text = formatElapsed(item?.endTimestamp ?: 0L)
        }

        override fun convert(
            helper: ViewBindingHolder<VoiceroomItemLuckyBagListBinding>,
            item: LuckyBagListResponse?,
        ) {
            val binding = helper.binding
            // The full bind also starts the bag animation from the named asset.
            binding.svgaLuckyBagFloat.loadSvga("lantaren_lucky_bag.svga")
            binding.captionText.text = formatElapsed(item?.endTimestamp ?: 0L)
        }

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater,
        ): VoiceroomItemLuckyBagListBinding {
            // Inflate the item layout and bind the required child views
            val view: View = layoutInflater.inflate(R.layout.lantaren_item_lucky_bag_list, parent, false)
            // Uses the same missing-view tracking as the dialog's inflateBinding; the root layout
            // must be a ConstraintLayout for the cast below.
            var missingId = R.id.cl_lucky_bag
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_lucky_bag) != null) {
                missingId = R.id.svga_lucky_bag_float
                val svgaLuckyBagFloat = ViewBindings.findChildViewById<SVGAImageView2>(view, R.id.svga_lucky_bag_float)
                if (svgaLuckyBagFloat != null) {
                    missingId = R.id.tv_lucky_bag_time_out
                    val captionText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_lucky_bag_time_out)
                    if (captionText != null) {
                        return VoiceroomItemLuckyBagListBinding(view as ConstraintLayout, svgaLuckyBagFloat, captionText)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
