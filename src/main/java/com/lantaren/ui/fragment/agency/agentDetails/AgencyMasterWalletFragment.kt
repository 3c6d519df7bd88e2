/*
 * Builds an agency wallet screen: inflateBinding inflates a layout by hand, checks for five child
 * views, and wraps four of them plus the root in a GradientTitleBinding. Every other method casts
 * binding back to GradientTitleBinding, so they depend on inflateBinding having produced that
 * type. Three click handlers open other screens through ARouter routes. loadData observes the view
 * model's wallet and shows its diamondNum, and onResume asks for fresh wallet data, which reaches
 * that observer.
 */
package com.lantaren.ui.fragment.agency.agentDetails

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.GradientTitleBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.view.videoPhotoView.click
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import androidx.viewbinding.ViewBindings

class AgencyMasterWalletFragment : BaseFragment<ViewBinding>() {
    /**
     * The viewModels delegate scopes the view model to this fragment and creates it on first
     * access.
     */
    val viewModel by viewModels<LantaRenWalletViewModel>()
    override fun initViews() {

    }

    override fun initListeners() {
        (binding as GradientTitleBinding).content.click {
            // The withdraw route gets isGuild set to false, the same flag and value the transfer
            // route gets below.
            ARouter.getInstance()
                .build("/module_lantaren/activity/withdraw_salary")
                .withBoolean("isGuild", false)
                .navigation()
        }

        (binding as GradientTitleBinding).titleMarquee.click {
            // The wallet route gets only the extra "index" set to 1.
            ARouter.getInstance()
                .build("/module_lantaren/activity/wallet")
                .withInt("index", 1)
                .navigation()
        }
        (binding as GradientTitleBinding).subtitle.click {
            ARouter.getInstance()
                .build("/module_lantaren/activity/agency_transfer")
                .withBoolean("isGuild", false)
                .navigation()
        }
    }

    override fun loadData() {
        // Uses the fragment as lifecycle owner, so updates arrive only while it is active; a null
        // wallet writes null text.
        viewModel.wallet.observe(this) {
            (binding as GradientTitleBinding).gradientTitle.text = it?.diamondNum
        }
    }


    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout for the
        // cast when the binding is built.
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_master_wallet, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.coins
        // Views are looked up in the order coins, diamond, diamondTitle, transfer, withdrawal, and
        // the first missing one stops the search. For example, if diamondTitle is absent, id is
        // left at diamondTitle and the exception names it.
        val coins = ViewBindings.findChildViewById(view, R.id.coins) as MarqueeTextView?
        if (coins != null) {
            id = R.id.diamond
            val diamond = ViewBindings.findChildViewById(view, R.id.diamond) as GradientTextView?
            if (diamond != null) {
                id = R.id.diamondTitle
                // diamondTitle must exist, but it is not passed to the binding.
                if (ViewBindings.findChildViewById(view, R.id.diamondTitle) as TextView? != null) {
                    id = R.id.transfer
                    val transfer = ViewBindings.findChildViewById(view, R.id.transfer) as TextView?
                    if (transfer != null) {
                        id = R.id.withdrawal
                        val withdrawal = ViewBindings.findChildViewById(view, R.id.withdrawal) as TextView?
                        if (withdrawal != null) {
                            return GradientTitleBinding(view as ConstraintLayout, coins, diamond, transfer, withdrawal)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the wallet is reloaded each time the screen comes back into
        // view.
        viewModel.getWallet()
    }

    companion object
}
