/*
 * Shows agency entries, each with a rounded cover image, a name, a member count and a country
 * flag. inflateBinding checks the row's child views and builds an ItemImageBinding, and convert
 * fills that binding from an ApplyAgencyListBean. The flag is loaded with Glide through a
 * center-crop-then-round transformation that also covers animated WebP drawables. An empty country
 * code hides the flag slot but keeps its space.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as BindingContract
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvvm.AppRouter
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import com.example.common.utils.loadRoundedImage as loadRoundedCornerImage
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.ApplyAgencyListBean
import app.country.FlagResolver
import app.lantaren.binding.ItemImageBinding
import com.bumptech.glide.integration.webp.decoder.WebpDrawable as GifImage
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation as GifImageTransformation
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.MultiTransformation as CombinedTransformation
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

public class ApplyAgencyListAdapter : BaseBindingAdapter<ApplyAgencyListBean, ViewBinding>() {
    /**
     * A null item does not stop binding. Every field reads as null, and the null country code then
     * hides the flag and returns early.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: ApplyAgencyListBean?) {

        val holder = helper as ViewBindingHolder<*>
        val bean = item as ApplyAgencyListBean?
        val binding = holder.binding as ItemImageBinding

        // 12f is passed to loadRoundedCornerImage as the corner value for the cover.
        binding.imageView8.loadRoundedCornerImage(bean?.cover , 12f)
        binding.marqueeRed.text = bean?.name
        binding.textView8.text = bean?.memberNum

        var isoCode = bean?.iso3Code
        if(isoCode.isNullOrEmpty()) { // 如果是空就不加载图片了 显示页面还是会有布局的 但是不显示图片  这样可以保证布局一致
            binding.imageView9.visibility = View.INVISIBLE
            return
        }
        // Made visible again because a reused row may have been hidden by an earlier item with no
        // country code.
        binding.imageView9.visibility = View.VISIBLE
        // FlagResolver turns the country code into a flag resource id, which Glide then loads.
        val flagId = FlagResolver.getFlagId(
            binding.imageView9.context,
            isoCode
        )
        // MultiTransformation applies its parts in order: the flag is center-cropped first, then
        // its corners are rounded by 1 dp converted to pixels.
        val transformation = CombinedTransformation(
            CenterCrop(),
            RoundedCorners(AppRouter.dpToPx(BaseApplication, DisplayUtils, 1f))
        )
        // optionalTransform leaves unsupported resource types unchanged. The second call applies
        // the same crop and rounding to each frame of an animated WebP drawable.
        Glide.with(binding.imageView9)
            .load(flagId)
            .optionalTransform(transformation)
            .optionalTransform(GifImage::class.java, GifImageTransformation(transformation))
            .into(binding.imageView9)
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BindingContract {
        val itemView = inflater.inflate(R.layout.lantaren_item_apply_agency, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.cl_agency_members
        run {
            // The member container and the members icon are only checked for presence and are not
            // passed to the binding.
            ViewBindings.findChildViewById(itemView, R.id.cl_agency_members) as ConstraintLayout? ?: return@run
            missingId = R.id.img_voice_room_apply_agency_item_bg
            val itemBg = ViewBindings.findChildViewById(itemView, R.id.img_voice_room_apply_agency_item_bg) as ImageView? ?: return@run
            missingId = R.id.img_voice_room_apply_item_region
            val region = ViewBindings.findChildViewById(itemView, R.id.img_voice_room_apply_item_region) as ImageView? ?: return@run
            missingId = R.id.iv_voice_room_apply_item_members
            ViewBindings.findChildViewById(itemView, R.id.iv_voice_room_apply_item_members) as ImageView? ?: return@run
            missingId = R.id.tv_voice_room_apply_agency_item_name
            val name = ViewBindings.findChildViewById(itemView, R.id.tv_voice_room_apply_agency_item_name) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_voice_room_apply_item_user_number
            val userNumber = ViewBindings.findChildViewById(itemView, R.id.tv_voice_room_apply_item_user_number) as TextView? ?: return@run
            // The arguments follow the ItemImageBinding constructor's order: background image,
            // region image, member count text, root, then name.
            return ItemImageBinding(itemBg, region, userNumber, itemView as ConstraintLayout, name)
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
