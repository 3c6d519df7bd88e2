/*
 * Binds transaction detail rows into a three-text row layout for a RecyclerView. inflateBinding
 * inflates the row, looks up its three TextViews and wraps them in a TripleTextBinding. convert
 * then casts each item to TransactionDetailsItem and writes its description, creation time and
 * change value into that binding.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.TripleTextBinding
import app.model.TransactionDetailsItem
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Items are held as Any?, and each must be a TransactionDetailsItem or null, otherwise the cast in
 * convert throws.
 */
class DataCoinDetailsAdapter : BaseBindingAdapter<Any?, ViewBinding>() {

    override fun inflateBinding(
        group: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.module_mine_item_data_coin_details, group, false)
        // Reports the first required child view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // A missing child throws NullPointerException naming the resource, so a broken layout
        // fails when the row is inflated rather than when it is bound.
        val tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc) as TextView?
            ?: throw missingView(R.id.tv_desc)
        val tvNum = ViewBindings.findChildViewById(view, R.id.tv_num) as TextView?
            ?: throw missingView(R.id.tv_num)
        val tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
            ?: throw missingView(R.id.tv_title)
        // The layout root must be a ConstraintLayout or this cast throws.
        return TripleTextBinding(view as ConstraintLayout, tvDesc, tvNum, tvTitle)
    }

    override fun convert(
        helper: RecyclerViewHolder<ViewBinding>,
        item: Any?
    ) {
        convert(helper, item as TransactionDetailsItem?)
    }

    private fun convert(holder: RecyclerViewHolder<ViewBinding>, item: TransactionDetailsItem?) {
        val adapterHolder = holder as ViewBindingHolder<*>
        val binding = adapterHolder.binding as TripleTextBinding

        // A null item or field becomes an empty string, and all three texts are set on every bind,
        // so a recycled row keeps none of its old text.
        binding.tvOne.text = item?.description ?: ""

        binding.tvTwo.text = item?.createdAt ?: ""

        binding.tvThree.text = item?.changeValue ?: ""

    }
}
