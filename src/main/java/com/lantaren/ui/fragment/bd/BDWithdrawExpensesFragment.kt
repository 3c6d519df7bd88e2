/*
 * Builds the expenses-only wallet summary. inflateBinding inflates fragment_bd_withdraw_expenses
 * and packs its checked child views into an InfoPanelBinding. initViews attaches a
 * WalletLogAdapter list and observes walletInfo from the activity-scoped BdDataViewModel, writing
 * only diamondExpense into titleText.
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
import app.lantaren.binding.InfoPanelBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.WalletLogAdapter
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import androidx.viewbinding.ViewBindings

class BDWithdrawExpensesFragment : BaseFragment<InfoPanelBinding>() {
    /**
     * Because it is lateinit, reading it before initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var walletLogAdapter: WalletLogAdapter

    private val viewModel: BdDataViewModel by activityViewModels()

    /**
     * Each walletInfo value is observed with this fragment as lifecycle owner and calls
     * onEnabledChanged(false) first. A null value sets titleText to null.
     */
    override fun initViews() {
        walletLogAdapter = WalletLogAdapter()
        val listView = (binding as InfoPanelBinding).listView
        listView.layoutManager = LinearLayoutManager(requireContext())
        listView.adapter = walletLogAdapter
        // 观察LiveData数据变化
        viewModel.walletInfo.observe(this) { walletInfo ->
            onEnabledChanged(false)
            (binding as InfoPanelBinding).titleText.text = walletInfo?.diamondExpense
        }

    }

    override fun initListeners() {
    }

    override fun loadData() {
    }

    override fun inflateBinding(inflater: LayoutInflater): InfoPanelBinding {
        // requireChild throws a NullPointerException naming the resource when any expected id is
        // absent from the inflated view.
        val view = inflater.inflate(R.layout.fragment_bd_withdraw_expenses, null, false)

        // Looks up a required child view, failing with the resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val emptyIcon: ImageView = requireChild(R.id.iv_empty_state)
        val listView: RecyclerView = requireChild(R.id.rv_bd_withdraw_expenses_records)
        val titleText: TextView = requireChild(R.id.tv_bd_withdraw_expenses_amount)
        // The label is only checked for presence and is not kept in the binding.
        requireChild<TextView>(R.id.tv_bd_withdraw_expenses_label)
        val emptyText: TextView = requireChild(R.id.tv_empty_state)
        val divider: View = requireChild(R.id.view_bd_withdraw_expenses_divider)
        val summaryBg: View = requireChild(R.id.view_bd_withdraw_expenses_summary_bg)
        // Arguments are positional for the InfoPanelBinding constructor. The root cast throws
        // ClassCastException unless the layout root is a ConstraintLayout.
        return InfoPanelBinding(
            view as ConstraintLayout,
            emptyIcon,
            listView,
            titleText,
            emptyText,
            divider,
            summaryBg
        )
    }
}
