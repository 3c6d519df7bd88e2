/*
 * Shows a diamond balance and starts a guild withdrawal from it. The wallet and guild-wallet
 * LiveData both write the label and the cached balance. Tapping the label requests a "GUILD"
 * pre-check from the view model. A successful check opens the confirm screen with the cached
 * balance, an error shows a tip dialog with its message, and the loading flag goes to
 * onEnabledChanged. The binding is built by hand and cast to GradientLabelBinding wherever it is
 * used.
 */
package com.lantaren.ui.fragment.agency.withdraw

import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.GradientLabelBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.setClickListener
import com.example.common.widget.GradientTextView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.ui.viewmodel.agency.AgencyWithdrawViewModel
import androidx.viewbinding.ViewBindings
import ui.tipdialog.BaseTipDialog

class AgencyWithdrawAgentFragment : BaseFragment<ViewBinding>() {
    private val walletViewModel: LantaRenWalletViewModel by activityViewModels()
    private val withdrawViewModel: AgencyWithdrawViewModel by activityViewModels()

    companion object

    /**
     * Holds whichever observer emitted last, falling back to "0" when the info or its field is
     * null. It is sent as the confirm screen's "balance" extra.
     */
    private var balance: String = "0"
    override fun initViews() {
    }

    override fun initListeners() {
        (binding as GradientLabelBinding).labelText.setClickListener {
            // This only starts the check; its outcome arrives through the
            // withdrawBeforeCheckResult or withdrawBeforeCheckError observers registered in
            // loadData.
            withdrawViewModel.withdrawBeforeCheck("GUILD", null, null)
        }
    }

    override fun loadData() {

        // The label gets the raw diamondNum, while balance falls back to "0" when that value is
        // null.
        walletViewModel.wallet.observe(this) { info ->
            balance = info?.diamondNum ?: "0"

            (binding as GradientLabelBinding).gradientText.text = info?.diamondNum
        }

        withdrawViewModel.guildWalletDiamond.observe(this) { info ->
            balance = info?.diamond ?: "0"
            (binding as GradientLabelBinding).gradientText.text = balance
        }

        withdrawViewModel.withdrawBeforeCheckResult.observe(this) {
            ARouter.getInstance()
            // Runs on every check result and passes the balance cached at that moment, so a later
            // balance update changes what the next navigation sends.
            ARouter.getInstance().build("/module_lantaren/activity/withdraw_agent_confirm_again")
                .withString("balance", balance)
                .navigation()
        }

        withdrawViewModel.withdrawBeforeCheckError.observe(this) {
            BaseTipDialog(
                requireActivity(),
                1,
                true
            ).apply {
                // The message is read null-safely from the emitted error.
                setMessage(it?.msg)
                setConfirmText(getStringRes(R.string.text_ok))
            }.show()
        }

        withdrawViewModel.loading.observe(this) {
            // Forwards each loading value unchanged to the base class.
            onEnabledChanged(it)
        }
    }

    // Inflates the layout and fails with the missing view's name if a required child is absent.
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent, so the root's own layout parameters are not applied from a
        // container.
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_withdraw_agent, null, false)
        // id always names the child currently being checked, so the exception reports the first
        // one missing. For example, if deter exists but diamond does not, id is diamond when the
        // checks stop.
        var id = R.id.deter
        val labelText = ViewBindings.findChildViewById(view, R.id.deter) as TextView?
        if (labelText != null) {
            id = R.id.diamond
            val gradientText = ViewBindings.findChildViewById(view, R.id.diamond) as GradientTextView?
            if (gradientText != null) {
                id = R.id.diamondCl
                // diamondCl and diamondTitle must exist even though the binding keeps only the
                // root, the label and the gradient text.
                if (ViewBindings.findChildViewById(view, R.id.diamondCl) as ConstraintLayout? != null) {
                    id = R.id.diamondTitle
                    if (ViewBindings.findChildViewById(view, R.id.diamondTitle) as TextView? != null) {
                        return GradientLabelBinding(view as ConstraintLayout, labelText, gradientText)
                    }
                }
            }
        }
        // Reached only when one of the four required children is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
