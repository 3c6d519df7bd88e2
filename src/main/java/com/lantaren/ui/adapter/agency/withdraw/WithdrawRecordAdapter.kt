/*
 * Binds withdrawal records into list rows. inflateBinding checks six required children of the row
 * layout in order and throws with the name of the first one missing. amountTv only has to exist
 * and is left out of the DetailInfoLayout built from the other five. convert writes time, info,
 * way description and amount from each record into that binding.
 */
package com.lantaren.ui.adapter.agency.withdraw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.DetailInfoLayout
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.WithdrawRecordVO
import androidx.viewbinding.ViewBindings

class WithdrawRecordAdapter : BaseBindingAdapter<WithdrawRecordVO, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_withdraw_record, parent, false)
        // Id of the required child view checked last, reported when it is missing
        var missingId = R.id.amountTv
        // Checked for presence only; the found view is not kept.
        if ((ViewBindings.findChildViewById(view, R.id.amountTv) as TextView?) != null) {
            missingId = R.id.dividerView
            val dividerView: View? = ViewBindings.findChildViewById(view, R.id.dividerView)
            if (dividerView != null) {
                missingId = R.id.infoTv
                val infoTv = ViewBindings.findChildViewById(view, R.id.infoTv) as TextView?
                if (infoTv != null) {
                    missingId = R.id.statusTv
                    val statusTv = ViewBindings.findChildViewById(view, R.id.statusTv) as TextView?
                    if (statusTv != null) {
                        missingId = R.id.timeTv
                        val timeTv = ViewBindings.findChildViewById(view, R.id.timeTv) as TextView?
                        if (timeTv != null) {
                            missingId = R.id.wayTv
                            val wayTv = ViewBindings.findChildViewById(view, R.id.wayTv) as TextView?
                            if (wayTv != null) {
                                // The cast holds only if the layout's root is a ConstraintLayout.
                                return DetailInfoLayout(
                                    view as ConstraintLayout,
                                    dividerView,
                                    infoTv,
                                    statusTv,
                                    timeTv,
                                    wayTv
                                )
                            }
                        }
                    }
                }
            }
        }
        // Names the id held in missingId, which is the first lookup that returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: WithdrawRecordVO?) {
        val binding = (viewHolder as ViewBindingHolder).binding as DetailInfoLayout
        // A null item returns early, and the recycled row keeps its previous text.
        val recordItem = (item as WithdrawRecordVO?) ?: return

        binding.apply {
            actionText.text = recordItem.withdrawTime.orEmpty()
            // Missing info falls back to "0$" rather than to empty text.
            valueText.text = recordItem.withdrawInfo ?: "0$"
            titleText.text = recordItem.withdrawWayDesc.orEmpty()

            subtitleText.apply {
                // A null amount still shows a lone "$", and "80" shows "80$". The LTR direction
                // keeps the number before the sign in right-to-left locales.
                val amountText = recordItem.withdrawAmount.orEmpty()
                textDirection = View.TEXT_DIRECTION_LTR
                text = "${amountText}$"
            }
        }
    }
}
