/*
 * Fragment that shows an agency member's wallet and links to the money screens. It inflates its
 * layout into a WalletBinding and observes the wallet LiveData from its view model, writing the
 * diamond count into a text view. The wallet is fetched again in every onResume, so the shown
 * figure reloads each time the fragment returns to the foreground. Three tappable text views
 * navigate through ARouter paths to the salary withdrawal, wallet and agency transfer screens.
 */
package com.lantaren.ui.fragment.agency.memberDetails

import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import databinding.WalletBinding
import com.emicaluclator.loancalculations.R
import com.example.common.view.videoPhotoView.click
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import androidx.viewbinding.ViewBindings

class AgencyMemberWalletFragment : BaseFragment<WalletBinding>() {

    /**
     * Its wallet LiveData is filled by the getWallet call made in onResume.
     */
    private val viewModel by viewModels<LantaRenWalletViewModel>()

    companion object {
    }

    // Inflates the layout and binds the required child views, failing on the first missing one
    override fun inflateBinding(inflater: LayoutInflater): WalletBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_member_wallet, null, false)
        // Same tracking as in the salary fragment: id always names the view being looked up, so
        // the exception reports the first one that is absent.
        var id = R.id.coins
        val coins = ViewBindings.findChildViewById(view, R.id.coins) as MarqueeTextView?
        if (coins != null) {
            id = R.id.diamond
            val diamond = ViewBindings.findChildViewById(view, R.id.diamond) as GradientTextView?
            if (diamond != null) {
                id = R.id.diamondTitle
                // diamondTitle only has to exist; it is not kept in the binding.
                if ((ViewBindings.findChildViewById(view, R.id.diamondTitle) as TextView?) != null) {
                    id = R.id.transfer
                    val transfer = ViewBindings.findChildViewById(view, R.id.transfer) as TextView?
                    if (transfer != null) {
                        id = R.id.withdrawal
                        val withdrawal = ViewBindings.findChildViewById(view, R.id.withdrawal) as TextView?
                        if (withdrawal != null) {
                            return WalletBinding(view as ConstraintLayout, coins, diamond, transfer, withdrawal)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadData() {
        // Registered once; each later getWallet result replaces the text, and a null wallet or
        // diamondNum leaves the view empty.
        viewModel.wallet.observe(this) {
            binding.nameText.text = it?.diamondNum
        }
    }

    override fun initViews() {
        arguments?.getString("agencyId")
    }

    override fun initListeners() {
        binding.apply {
            subtitleText.click {
                // Opens the salary withdrawal route with isGuild set to false.
                ARouter.getInstance().build("/module_lantaren/activity/withdraw_salary")
                    .withBoolean("isGuild", false).navigation()
            }
            marqueeText.click {
                // Opens the wallet route with the extra index set to 1.
                ARouter.getInstance().build("/module_lantaren/activity/wallet")
                    .withInt("index", 1).navigation()
            }
            titleText.click {
                // Opens the agency transfer route, again with isGuild false.
                ARouter.getInstance().build("/module_lantaren/activity/agency_transfer")
                    .withBoolean("isGuild", false).navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the balance when the user comes back from the screens
        // opened by the listeners above.
        viewModel.getWallet()
    }

}
