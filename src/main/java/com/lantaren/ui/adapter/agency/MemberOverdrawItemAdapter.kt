/*
 * Binds overdraw records, one AgencyMemberOverdrawItemBean per row, into a list item showing
 * amount, date, lender and borrower details. inflateBinding builds the binding by hand, checking
 * nine child views in a fixed order. If one is missing, it throws with the resource name of the
 * first missing view. convert hides the borrower container for self prepayments and fills the
 * labels from string resources. It reads every field null-safely, so a null item does not throw.
 */
package com.lantaren.ui.adapter.agency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.AgencyMemberOverdrawItemBean
import databinding.ItemAgencyMemberOverdrawListBinding
import androidx.viewbinding.ViewBindings
import melmerex.MessageMapper
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class MemberOverdrawItemAdapter : BaseBindingAdapter<AgencyMemberOverdrawItemBean, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_agency_member_overdraw_list, parent, false)
        // Resolve each required child view; the id of the first missing one is reported
        var missingId = R.id.cl_borrower
        // Each view found advances missingId before the next lookup, so on failure it names
        // exactly the view that was not found.
        val borrowerLayout = ViewBindings.findChildViewById(view, R.id.cl_borrower) as ConstraintLayout?
        if (borrowerLayout != null) {
            missingId = R.id.line
            val lineView = ViewBindings.findChildViewById<View>(view, R.id.line)
            if (lineView != null) {
                missingId = R.id.tv_amount_title
                // The amount title is only checked for presence; it is not passed to the binding
                // constructor.
                if ((ViewBindings.findChildViewById(view, R.id.tv_amount_title) as TextView?) != null) {
                    missingId = R.id.tv_amount_value
                    val amountValueView = ViewBindings.findChildViewById(view, R.id.tv_amount_value) as TextView?
                    if (amountValueView != null) {
                        missingId = R.id.tv_borrow_id
                        val borrowIdView = ViewBindings.findChildViewById(view, R.id.tv_borrow_id) as TextView?
                        if (borrowIdView != null) {
                            missingId = R.id.tv_borrower_nickname
                            val borrowerNicknameView =
                                ViewBindings.findChildViewById(view, R.id.tv_borrower_nickname) as TextView?
                            if (borrowerNicknameView != null) {
                                missingId = R.id.tv_date
                                val dateView = ViewBindings.findChildViewById(view, R.id.tv_date) as TextView?
                                if (dateView != null) {
                                    missingId = R.id.tv_lender_id
                                    val lenderIdView = ViewBindings.findChildViewById(view, R.id.tv_lender_id) as TextView?
                                    if (lenderIdView != null) {
                                        missingId = R.id.tv_lender_nickname
                                        val lenderNicknameView =
                                            ViewBindings.findChildViewById(view, R.id.tv_lender_nickname) as TextView?
                                        if (lenderNicknameView != null) {
                                            // Eight views go to the constructor in this order. The
                                            // root must be a ConstraintLayout or the cast throws.
                                            return ItemAgencyMemberOverdrawListBinding(
                                                view as ConstraintLayout, borrowerLayout, lineView,
                                                amountValueView, borrowIdView, borrowerNicknameView,
                                                dateView, lenderIdView, lenderNicknameView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup fails; for example, a layout without tv_date reports that
        // id's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, data: AgencyMemberOverdrawItemBean?) {
        val holder = (helper as ViewBindingHolder<*>)
        // A null item is allowed: every field read below goes through ?., which yields null values
        // instead of throwing.
        val item = data as AgencyMemberOverdrawItemBean?
        val binding = (holder.binding as ItemAgencyMemberOverdrawListBinding)
        // Only a prepayType of exactly "SELF" hides the container; null or any other value shows
        // it.
        if (item?.prepayType != null && item.prepayType == "SELF") {
            binding.container.visibility = View.GONE
        } else {
            binding.container.visibility = View.VISIBLE
        }
        binding.labelFour.text = item?.createTime
        val resources = binding.root.resources
        // The lender id falls back to an empty string; the other format arguments are passed
        // through even when null.
        binding.labelFive.text = resources.getString(R.string.text_title_Lender_id, item?.userId ?: "")
        binding.labelSix.text = resources.getString(R.string.text_title_lender_nickname, item?.userNickname)
        binding.labelTwo.text = resources.getString(R.string.text_title_borrower_id, item?.borrowerUserId)
        binding.labelThree.text =
            resources.getString(R.string.text_title_borrower_nickname, item?.borrowerUserNickname)
        // money is nullable text, so a missing item or amount gives "null$"; for example, "25"
        // shows as "25$".
        binding.labelOne.text = item?.money + "$"
    }
}
