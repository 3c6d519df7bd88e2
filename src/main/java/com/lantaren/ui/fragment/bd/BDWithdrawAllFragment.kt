/*
 * Builds a wallet summary screen. inflateBinding inflates fragment_bd_withdraw_all by hand, checks
 * that its child views exist and packs them into a ListBinding. initViews attaches a
 * WalletLogAdapter list and observes walletInfo from a BdDataViewModel shared across the host
 * activity. Each emitted value puts diamondExpense in textOne and diamondIncome in textTwo.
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
import app.lantaren.binding.ListBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.WalletLogAdapter
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import androidx.viewbinding.ViewBindings

class BDWithdrawAllFragment : BaseFragment<ListBinding>() {

    var walletLogAdapter = WalletLogAdapter()
    
    /**
     * activityViewModels returns the instance scoped to the host activity, so any fragment there
     * using this view model sees the same walletInfo.
     */
    private val viewModel: BdDataViewModel by activityViewModels()
    
    /**
     * The observer is tied to this fragment's lifecycle. On each value it calls
     * onEnabledChanged(false), and a null walletInfo sets both texts to null.
     */
    override fun initViews() {
        walletLogAdapter = WalletLogAdapter()
        val recyclerView = (binding as ListBinding).recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = walletLogAdapter
        
        // 观察LiveData数据变化
        viewModel.walletInfo.observe(this) { walletInfo ->
            onEnabledChanged(false)
            // Update UI with the data
            (binding as ListBinding).textOne.text = walletInfo?.diamondExpense
            (binding as ListBinding).textTwo.text = walletInfo?.diamondIncome
        }
    }

    override fun initListeners() {
    }
    
    override fun loadData() {
    }
    
    override fun inflateBinding(inflater: LayoutInflater): ListBinding {
        // Inflating with no parent and attachToRoot false returns the bare root. The cast below
        // needs that root to be a ConstraintLayout.
        val view = inflater.inflate(R.layout.fragment_bd_withdraw_all, null, false)

        // Looks up a required child view, failing with the resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val emptyIcon: ImageView = requireChild(R.id.iv_empty_state)
        val recyclerView: RecyclerView = requireChild(R.id.rv_bd_withdraw_all_records)
        val textOne: TextView = requireChild(R.id.tv_bd_withdraw_all_expenses_amount)
        // This label, the income label and lantarenImageview6 are only checked for presence and
        // are not passed to ListBinding.
        requireChild<TextView>(R.id.tv_bd_withdraw_all_expenses_label)
        val textTwo: TextView = requireChild(R.id.tv_bd_withdraw_all_income_amount)
        requireChild<TextView>(R.id.tv_bd_withdraw_all_income_label)
        val emptyText: TextView = requireChild(R.id.tv_empty_state)
        val divider: View = requireChild(R.id.view_bd_withdraw_all_divider)
        val summaryBg: View = requireChild(R.id.view_bd_withdraw_all_summary_bg)
        requireChild<ImageView>(R.id.lantarenImageview6)
        // Arguments are positional: root, empty icon, list, both amounts, empty text, divider,
        // then summary background.
        return ListBinding(
            view as ConstraintLayout,
            emptyIcon,
            recyclerView,
            textOne,
            textTwo,
            emptyText,
            divider,
            summaryBg
        )
    }
}
