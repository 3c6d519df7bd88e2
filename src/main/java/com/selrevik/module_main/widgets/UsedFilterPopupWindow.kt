/*
 * A holder object for a list adapter used in a used-status filter. Each row shows a NameTypeBean's
 * name, and the row whose usedType equals the status given at construction gets a highlighted
 * background.
 */
package com.selrevik.module_main.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import bagpackbinding.BagpackUsedStatusFilterItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder

object UsedFilterPopupWindow {

    /**
     * selectedStatus is fixed for the adapter's lifetime, so highlighting a different row means
     * creating a new adapter.
     */
    class TransactionFilterAdapter(private val selectedStatus: String?) : BaseBindingAdapter<NameTypeBean, BagpackUsedStatusFilterItemBinding>() {

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): BagpackUsedStatusFilterItemBinding {
            return BagpackUsedStatusFilterItemBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(
            helper: ViewBindingHolder<BagpackUsedStatusFilterItemBinding>,
            data: NameTypeBean?
        ) {
            val binding = helper.binding
            binding.tvFilter.text = data?.name
            // Resource id 0 clears the background, so a reused holder loses an old highlight. A
            // null selectedStatus matches null data or a null usedType.
            binding.tvFilter.setBackgroundResource(if (selectedStatus == data?.usedType) R.drawable.bg_353535_r9 else 0)
        }

    }
}
