/*
 * Binds CP token offers to rows of a list, one CpProposeTokenBean per row. inflateBinding builds a
 * ContentCardBinding once per view holder, and convert fills it each time a row is bound.
 * Selection comes from the public selectedPosition, which convert compares with the item's index
 * in the adapter's data. Setting that field changes no row until the row is bound again.
 */
package com.lantaren.ui.adapter.cp

import app.model.CpProposeTokenBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.ContentCardBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.widget.MarqueeTextView
import androidx.viewbinding.ViewBindings

/**
 *  CP币的token
 */
class CpTokenAdapter : BaseBindingAdapter<CpProposeTokenBean, ViewBinding>() {
    /**
     * Starts at -1, and indexOf returns 0 or more for any item present in data, so no row is
     * highlighted until a caller sets an index.
     */
    var selectedPosition = -1

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater,
    ): ViewBinding {
        // attachToRoot is false because the list attaches the view itself, and the inflated root
        // must be a ConstraintLayout for the cast when the binding is built.
        val binding = inflater.inflate(R.layout.lantaren_item_cp_token, parent, false)
        // 逐个查找子 View，缺失时记录对应的 ID 用于报错
        var missingId = R.id.bg
        val contentLayout = ViewBindings.findChildViewById(binding, R.id.bg) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = R.id.iv_cp_token
            val avatarImage = ViewBindings.findChildViewById(binding, R.id.iv_cp_token) as ImageView?
            if (avatarImage != null) {
                missingId = R.id.iv_cp_token_bg
                // iv_cp_token_bg is only checked for presence, and the returned binding holds no
                // reference to it.
                if (ViewBindings.findChildViewById(binding, R.id.iv_cp_token_bg) as ImageView? != null) {
                    missingId = R.id.tv_intimacy
                    val nameText = ViewBindings.findChildViewById(binding, R.id.tv_intimacy) as TextView?
                    if (nameText != null) {
                        missingId = R.id.tv_price_coin
                        val marqueeText = ViewBindings.findChildViewById(binding, R.id.tv_price_coin) as MarqueeTextView?
                        if (marqueeText != null) {
                            return ContentCardBinding(
                                binding as ConstraintLayout,
                                contentLayout,
                                avatarImage,
                                nameText,
                                marqueeText
                            )
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so it names the first view not found. For
        // example, it names tv_intimacy when bg and both images exist.
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: CpProposeTokenBean?) {
        item as CpProposeTokenBean?
        val isSelect = selectedPosition == data.indexOf(item)
        val textErrorColor = BaseApplication.mContext
            .resources
            .getColor(R.color.color_voice_white)
        val binding =
            (holder as ViewBindingHolder<ContentCardBinding>).binding
        // isSelected is written on every bind, true or false, so a recycled row never keeps an
        // earlier highlight.
        binding.contentLayout.isSelected = isSelect
        binding.avatarImage.loadImage(item?.imageUrl)
        binding.marqueeText.text = item?.price
        binding.nameText.text = String.format(
            getStringRes(R.string.lantaren_cp_intimacy),
            item?.exValue
        )
    }


}
