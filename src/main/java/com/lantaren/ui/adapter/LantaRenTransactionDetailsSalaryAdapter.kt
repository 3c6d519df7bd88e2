/*
 * Binds one salary statistics row for a DetailsSalaryResponseInfo: guild name and id, diamond
 * target and balance, host and diamond salaries, and an invoice entry. inflateBinding inflates
 * voice_room_item_transaction_details_salary, checks that each required child exists and returns a
 * StatsRowBinding. convert casts the holder's binding back to StatsRowBinding, so both methods
 * must agree on that type. Values are copied in as text, with no formatting beyond the id format
 * string and the "$" suffix, and the invoice container's id is registered as a clickable child on
 * every bind.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import app.model.DetailsSalaryResponseInfo
import app.lantaren.binding.StatsRowBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.netease.nimlib.m.ScreenHelpers
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * 钻石工资, 主播基础工资
 */
class LantaRenTransactionDetailsSalaryAdapter : BaseBindingAdapter<DetailsSalaryResponseInfo, ViewBinding>() {

    /**
     * Looks up each id below in a fixed nesting order. The first absent one throws a
     * NullPointerException whose message carries its resource name, and nothing after it is
     * checked.
     */
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        // With attachToRoot false, the parent supplies layout params, but the row is not added to
        // it here.
        val viewRoot: View = layoutInflater.inflate(R.layout.voice_room_item_transaction_details_salary, parent, false)
        val clDiamondBalance: ConstraintLayout? =
            ViewBindings.findChildViewById(viewRoot, R.id.cl_diamond_balance)
        // ViewBindings.findChildViewById searches below the root's direct children, so these ids
        // may sit at any depth inside the layout, but not on the root itself.
        if (clDiamondBalance != null) {
            val clDiamondSalary: ConstraintLayout? =
                ViewBindings.findChildViewById(viewRoot, R.id.cl_diamond_salary)
            if (clDiamondSalary != null) {
                val clDiamondTarget: ConstraintLayout? =
                    ViewBindings.findChildViewById(viewRoot, R.id.cl_diamond_target)
                if (clDiamondTarget != null) {
                    val clHostSalary: ConstraintLayout? =
                        ViewBindings.findChildViewById(viewRoot, R.id.cl_host_salary)
                    if (clHostSalary != null) {
                        val clViewInvoice: ConstraintLayout? =
                            ViewBindings.findChildViewById(viewRoot, R.id.cl_view_invoice)
                        // cl_view_invoice is the same id that convert registers with
                        // addOnClickListener, so the layout must keep it for clicks to reach the
                        // holder.
                        if (clViewInvoice != null) {
                            val tvDiamondBalance: TextView? =
                                ViewBindings.findChildViewById(viewRoot, R.id.tv_diamond_balance)
                            if (tvDiamondBalance != null) {
                                val tvDiamondBalanceTip: TextView? =
                                    ViewBindings.findChildViewById(viewRoot, R.id.tv_diamond_balance_tip)
                                if (tvDiamondBalanceTip != null) {
                                    val tvDiamondSalary: TextView? =
                                        ViewBindings.findChildViewById(viewRoot, R.id.tv_diamond_salary)
                                    if (tvDiamondSalary != null) {
                                        val tvDiamondSalaryTip: TextView? =
                                            ViewBindings.findChildViewById(viewRoot, R.id.tv_diamond_salary_tip)
                                        if (tvDiamondSalaryTip != null) {
                                            val tvDiamondTarget: TextView? =
                                                ViewBindings.findChildViewById(viewRoot, R.id.tv_diamond_target)
                                            if (tvDiamondTarget != null) {
                                                val tvDiamondTargetTip: TextView? =
                                                    ViewBindings.findChildViewById(viewRoot, R.id.tv_diamond_target_tip)
                                                if (tvDiamondTargetTip != null) {
                                                    val tvHostSalary: TextView? =
                                                        ViewBindings.findChildViewById(viewRoot, R.id.tv_host_salary)
                                                    if (tvHostSalary != null) {
                                                        val tvHostSalaryTip: TextView? =
                                                            ViewBindings.findChildViewById(viewRoot, R.id.tv_host_salary_tip)
                                                        if (tvHostSalaryTip != null) {
                                                            val tvItemTransactionId: TextView? =
                                                                ViewBindings.findChildViewById(viewRoot, R.id.tv_item_transaction_id)
                                                            if (tvItemTransactionId != null) {
                                                                val tvItemTransactionName: TextView? =
                                                                    ViewBindings.findChildViewById(viewRoot, R.id.tv_item_transaction_name)
                                                                if (tvItemTransactionName != null) {
                                                                    // The arguments are positional and must follow
                                                                    // StatsRowBinding's constructor order. The root cast
                                                                    // needs a ConstraintLayout at the top of the layout,
                                                                    // or it throws ClassCastException.
                                                                    return StatsRowBinding(
                                                                        viewRoot as ConstraintLayout,
                                                                        clViewInvoice,
                                                                        tvDiamondBalance,
                                                                        tvDiamondSalary,
                                                                        tvDiamondTarget,
                                                                        tvHostSalary,
                                                                        tvItemTransactionId,
                                                                        tvItemTransactionName
                                                                    )
                                                                } else {
                                                                    // The message uses getResourceName, which gives the
                                                                    // id in package:type/name form, so the missing view
                                                                    // can be found in the layout.
                                                                    throw NullPointerException("Missing required view with ID: " + (
                                                                        viewRoot.getResources().getResourceName(R.id.tv_item_transaction_name)
                                                                    )
                                                                    )
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: " + (
                                                                    viewRoot.getResources().getResourceName(R.id.tv_item_transaction_id)
                                                                )
                                                                )
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: " + (
                                                                viewRoot.getResources().getResourceName(R.id.tv_host_salary_tip)
                                                            )
                                                            )
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: " + (
                                                            viewRoot.getResources().getResourceName(R.id.tv_host_salary)
                                                        )
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: " + (
                                                        viewRoot.getResources().getResourceName(R.id.tv_diamond_target_tip)
                                                    )
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: " + (
                                                    viewRoot.getResources().getResourceName(R.id.tv_diamond_target)
                                                )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: " + (
                                                viewRoot.getResources().getResourceName(R.id.tv_diamond_salary_tip)
                                            )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: " + (
                                            viewRoot.getResources().getResourceName(R.id.tv_diamond_salary)
                                        )
                                        )
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + (
                                        viewRoot.getResources().getResourceName(R.id.tv_diamond_balance_tip)
                                    )
                                    )
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + (
                                    viewRoot.getResources().getResourceName(R.id.tv_diamond_balance)
                                )
                                )
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + (
                                viewRoot.getResources().getResourceName(R.id.cl_view_invoice)
                            )
                            )
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + (
                            viewRoot.getResources().getResourceName(R.id.cl_host_salary)
                        )
                        )
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + (
                        viewRoot.getResources().getResourceName(R.id.cl_diamond_target)
                    )
                    )
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + (
                    viewRoot.getResources().getResourceName(R.id.cl_diamond_salary)
                )
                )
            }
        } else {
            // This is the outermost check: if several ids are missing, only this first one is
            // reported.
            throw NullPointerException("Missing required view with ID: " + (
                viewRoot.getResources().getResourceName(R.id.cl_diamond_balance)
            )
            )
        }
    }

    /**
     * The item may be null. The guild name, diamond target and diamond balance then show as empty.
     * The guild id goes in a one-element array with count 1, together with the
     * lantaren_text_id_format string and text5. Both salaries get a "$" suffix, e.g. a hostSalary
     * of "120" shows "120$".
     */
    override fun convert(adapterHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: DetailsSalaryResponseInfo?) {
        // The holder and binding casts tie convert to the StatsRowBinding built by inflateBinding;
        // any other binding type fails here.
        adapterHolder as ViewBindingHolder<*>
        // Casting to the nullable type lets a null item through, and every field below is read
        // with ?. instead. The salary rows use String?.plus, so a null item or a null salary value
        // shows "null$" rather than an empty text.
        item as DetailsSalaryResponseInfo?
        val binding = adapterHolder.binding as StatsRowBinding
        // 公会
        binding.text6.text = item?.guildName
        // 公会id
        ScreenHelpers.setFormattedText(
            arrayOf<Any?>(item?.guildId),
            1,
            getStringRes(R.string.lantaren_text_id_format),
            binding.text5
        )
        // 目标钻石
        binding.text3.text = item?.diamondTarget
        // 钻石余额
        binding.text1.text = item?.diamondBalance
        // 主播工资
        binding.text4.text = item?.hostSalary + "$"
        // 钻石工资
        binding.text2.text = item?.diamondSalary + "$"
        // 发票
        ViewUtils.setGone(binding.contentRow, !item?.paymentVoucher.isNullOrEmpty())
        // The id is registered on every bind, whether or not a voucher exists. The setGone call
        // above gets true when paymentVoucher is null or empty, or when the item is null, and
        // false otherwise; for example, "abc" gives false.
        adapterHolder.addOnClickListener(R.id.cl_view_invoice)
    }
}
