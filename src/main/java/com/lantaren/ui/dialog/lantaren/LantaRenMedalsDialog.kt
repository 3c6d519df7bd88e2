/*
 * Shows one user's medal honor wall in a centered dialog 307dp wide. initViews reads a userId
 * argument, sets up a two-column grid with an empty view, and requests the wall detail; the
 * response fills the avatar, name, total count and medal list. createBinding inflates the dialog
 * layout and checks its child views in a fixed order, failing with the first missing ID. The
 * nested adapter does the same for each medal cell, and convert then loads that cell's image and
 * name. initViews force-unwraps mBinding throughout, so the binding must already exist when it
 * runs.
 */
package com.lantaren.ui.dialog.lantaren

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRowBinding
import app.model.HonorWallMedalBean
import app.lantaren.binding.GradientRecyclerBinding
import app.lantaren.binding.MarqueeItemBinding2
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadImage as loadThumbnail
import com.example.common.view.videoPhotoView.setOnClick
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

/**
 * Registered with ARouter under this path, so it can be opened by route, with userId read from its
 * arguments bundle.
 */
@Route(path = "/module_lantaren/dialog/medalsList")
class LantaRenMedalsDialog : BaseDialogFragment<GradientRecyclerBinding>() {

    /**
     * Created on first access in initViews, so one adapter serves each dialog instance.
     */
    private val lantaRenMedalsAdapter by lazy {
        LantaRenMedalsAdapter()
    }

    override fun initViews() {
        val userId = arguments?.getString("userId")
        // Only an empty string matches this check; a null userId (no arguments or no key) does not
        // dismiss, and the request below then sends an empty string.
        if (userId?.isEmpty() == true) {
            dismissAllowingStateLoss()
        }
        // Two columns, so medals are laid out in pairs per row.
        mBinding!!.list.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding!!.list.adapter = lantaRenMedalsAdapter
        // The no-data row is inflated against the list and recolored white before it is registered
        // as the adapter's empty view.
        val emptyView = TextRowBinding.inflateNoData(layoutInflater, mBinding!!.list)
        emptyView.textView.setTextColor(resources.getColor(R.color.color_white))
        lantaRenMedalsAdapter.setEmptyView(emptyView.root)
        // Load the user's medals and fill the header and the list
        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().getMedalHonorWallDetail(userId ?: ""),
            {
                // A null response or null data leaves the list, avatar, name and count untouched.
                val data = it?.data
                if (data != null) {
                    lantaRenMedalsAdapter.setNewData(data.list)
                    mBinding!!.avatarImage.loadCircleImageWithDefault(data.avatar)
                    mBinding!!.titleMarquee.text = data.name
                    // String.format uses the default locale, so the total is formatted by the
                    // device's locale settings.
                    mBinding!!.gradientText.text =
                        String.format(getStringRes(R.string.text_total_format), data.total)
                }
            },
            null,
            null,
            true,
            null,
            54
        )
        // Tapping the close icon dismisses without saving state.
        mBinding!!.iconImage.setOnClick {
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): GradientRecyclerBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_medals, container, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.cl_root
        // missingId is advanced just before each lookup, so when a lookup returns null it already
        // names that view; for example, if the avatar image is absent, the exception reports
        // iv_medals_avatar and the later IDs are never searched.
        if ((ViewBindings.findChildViewById(view, R.id.cl_root) as ConstraintLayout?) != null) {
            missingId = R.id.close
            val closeImage = ViewBindings.findChildViewById(view, R.id.close) as ImageView?
            if (closeImage != null) {
                missingId = R.id.iv_medals_avatar
                val avatarImage = ViewBindings.findChildViewById(view, R.id.iv_medals_avatar) as ImageView?
                if (avatarImage != null) {
                    missingId = R.id.rv_voice_room_medals_list
                    val list = ViewBindings.findChildViewById(view, R.id.rv_voice_room_medals_list) as RecyclerView?
                    if (list != null) {
                        missingId = R.id.tv_medals_nike
                        val titleMarquee = ViewBindings.findChildViewById(view, R.id.tv_medals_nike) as MarqueeTextView?
                        if (titleMarquee != null) {
                            missingId = R.id.tv_medals_number
                            val gradientText = ViewBindings.findChildViewById(view, R.id.tv_medals_number) as GradientTextView?
                            if (gradientText != null) {
                                missingId = R.id.tv_medals_tip
                                // The tip text must exist, but it is not kept in the binding.
                                if ((ViewBindings.findChildViewById(view, R.id.tv_medals_tip) as TextView?) != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one or a ClassCastException is thrown.
                                    return GradientRecyclerBinding(
                                        view as ConstraintLayout,
                                        closeImage,
                                        avatarImage,
                                        list,
                                        titleMarquee,
                                        gradientText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID into its full
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog's window can be sized here: a fixed 307dp converted to pixels wide, with
        // height wrapping the content; a null dialog or window skips this.
        dialog?.window?.let {
            it.setLayout(ScreenUtil.dpToPx(307f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Binds each HonorWallMedalBean.MountBean to a cell holding a thumbnail image and a marquee
     * name.
     */
    class LantaRenMedalsAdapter : BaseBindingAdapter<HonorWallMedalBean.MountBean, MarqueeItemBinding2>() {
        override fun convert(helper: RecyclerViewHolder<MarqueeItemBinding2>, item: HonorWallMedalBean.MountBean?) {
            helper as ViewBindingHolder
            val item = item as HonorWallMedalBean.MountBean?
            (helper.binding as MarqueeItemBinding2).let {
                with(it) {
                    // A null item passes null to both the image load and the text.
                    decorationView.loadThumbnail(item?.thumbnailUrl)
                    messageText.text = item?.displayName
                }
            }
        }

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): MarqueeItemBinding2 {
            val view = layoutInflater.inflate(R.layout.item_voice_room_medals, parent, false)
            // Same check-in-order pattern as the dialog binding: the image is looked up first,
            // then the name, and the message names the first one absent.
            var missingId = R.id.iv_voice_room_item_medals
            val ivLantaRenItemMedals = ViewBindings.findChildViewById(view, R.id.iv_voice_room_item_medals) as ImageView?
            if (ivLantaRenItemMedals != null) {
                missingId = R.id.tv_voice_room_item_medals_name
                val marqueeText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_item_medals_name) as MarqueeTextView?
                if (marqueeText != null) {
                    return MarqueeItemBinding2(view as ConstraintLayout, ivLantaRenItemMedals, marqueeText)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
