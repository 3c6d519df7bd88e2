/*
 * Holds the list adapter for the transaction-details filter popup, which inflates each
 * GoldChangeRecord row from a layout, wraps it in a SingleTextLayout binding and shows the
 * record's name.
 */
package com.lantaren.ui.dialog

import app.lantaren.binding.SingleTextLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder

class LantaRenTransactionDetailsFilterPopupWindow {

    /**
     * LantaRenTransactionDetailsFilterPopupWindow内的适配器
     */
    class TransactionFilterAdapter : BaseBindingAdapter<GoldChangeRecord, ViewBinding>() {
        /**
         * Builds the binding by hand. It inflates the row without attaching it to parent and looks
         * up the label by id. If the layout lacks the label, it throws with that id's resource
         * name, so a mismatched layout fails when the row is inflated rather than later when it is
         * bound.
         */
        override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
            val view = layoutInflater.inflate(R.layout.lantaren_transaction_filter_item, parent, false)
            val labelText = ViewBindings.findChildViewById(view, R.id.tv_transaction_filter) as TextView?
            if (labelText == null) {
                val resourceName = view.resources.getResourceName(R.id.tv_transaction_filter)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The cast requires the row layout's root to be a ConstraintLayout.
            return SingleTextLayout(view as ConstraintLayout, labelText)
        }

        /**
         * A null item sets null text through the safe call, leaving the label empty.
         */
        override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: GoldChangeRecord?) {
            (helper.binding as SingleTextLayout).labelText.text = (item as GoldChangeRecord?)?.name
        }
    }
}
