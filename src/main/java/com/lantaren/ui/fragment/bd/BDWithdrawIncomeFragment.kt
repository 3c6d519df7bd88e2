/*
 * Builds a wallet income screen: it inflates its layout by hand into a ListSectionBinding, puts a
 * vertical list backed by a WalletLogAdapter in the records RecyclerView, and shows the diamond
 * income from a view model shared with the host activity. inflateBinding must succeed before
 * initViews, because initViews reads the binding it produced. After that, the income text follows
 * each walletInfo update.
 */
package com.lantaren.ui.fragment.bd

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.ListSectionBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.WalletLogAdapter
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import androidx.viewbinding.ViewBindings

class BDWithdrawIncomeFragment : BaseFragment<ListSectionBinding>() {

    private val viewModel: BdDataViewModel by activityViewModels()
    /**
     * Created in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var walletLogAdapter: WalletLogAdapter

    override fun inflateBinding(inflater: LayoutInflater): ListSectionBinding {
        // Inflated with no parent container, so the view comes back detached and is handed on as
        // the binding root.
        val view = inflater.inflate(R.layout.fragment_bd_withdraw_income, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = R.id.iv_empty_state
        val ivEmptyState = ViewBindings.findChildViewById(view, id) as ImageView?
        if (ivEmptyState != null) {
            id = R.id.rv_bd_withdraw_income_records
            val itemList = ViewBindings.findChildViewById(view, id) as RecyclerView?
            if (itemList != null) {
                id = R.id.tv_bd_withdraw_income_amount
                val labelText = ViewBindings.findChildViewById(view, id) as TextView?
                if (labelText != null) {
                    id = R.id.tv_bd_withdraw_income_label
                    if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                        id = R.id.tv_empty_state
                        val tvEmptyState = ViewBindings.findChildViewById(view, id) as TextView?
                        if (tvEmptyState != null) {
                            id = R.id.view_bd_withdraw_income_divider
                            val divider = ViewBindings.findChildViewById(view, id) as View?
                            if (divider != null) {
                                id = R.id.view_bd_withdraw_income_summary_bg
                                val summaryBg = ViewBindings.findChildViewById(view, id) as View?
                                if (summaryBg != null) {
                                    id = R.id.lantarenImageview6
                                    if (ViewBindings.findChildViewById(view, id) as ImageView? != null) {
                                        // The root is cast to ConstraintLayout, so any other root
                                        // type throws ClassCastException. The label and
                                        // lantarenImageview6 views are only checked for presence
                                        // and are not kept in the binding.
                                        return ListSectionBinding(
                                            view as ConstraintLayout, ivEmptyState, itemList, labelText,
                                            tvEmptyState, divider, summaryBg
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Since id is set before every lookup, it names
        // that view; for example, a missing list gives rv_bd_withdraw_income_records in the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        walletLogAdapter = WalletLogAdapter()
        val listBinding = binding as ListSectionBinding
        listBinding.itemList.layoutManager = LinearLayoutManager(requireContext())
        listBinding.itemList.adapter = walletLogAdapter

        // The fragment is the lifecycle owner, so updates arrive only while it is started and stop
        // once it is destroyed. labelText holds the tv_bd_withdraw_income_amount view, and a null
        // info sets null text, which a TextView shows as empty.
        viewModel.walletInfo.observe(this) { info ->
            onEnabledChanged(false)
            (binding as ListSectionBinding).labelText.text = info?.diamondIncome
        }
    }

    override fun initListeners() {
    }

    override fun loadData() {
    }
}
