/*
 * Shows a second confirmation screen for a withdrawal and submits it on click. The chosen price
 * tier, withdrawal method and pre-check info come from the intent extras. Each time the wallet
 * loads, the observer shows the amount, account, current balance, deducted diamonds and remaining
 * balance. The wallet is fetched again in every onResume, and the observer reads the price and
 * info stored in initViews. The isGuild flag chooses between the guild wallet request and the
 * personal diamond request. Both result streams go to WithdrawSuccessObserver with a different
 * int, and the loading stream feeds onEnabledChanged.
 */
package com.lantaren.ui.activity.agency

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import voiceroombinding.AgencyWithdrawConfirmBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.clicks
import com.net.retrofit.bean.AgencyWithdrawBeforeCheckResponse
import com.net.retrofit.bean.AgencyWithdrawPriceListResponse
import com.net.retrofit.bean.AgencyWithdrawWayListResponse
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.ui.viewmodel.agency.AgencyWithdrawViewModel
import java.math.BigDecimal

@Route(path = "/module_lantaren/activity/withdraw_personal_confirm_again")
class AgencyWithdrawPersonalConfirmAgainActivity : BaseActivity<AgencyWithdrawConfirmBinding>() {

    /**
     * These fields are set from intent extras in initViews. A field is null when its extra is
     * missing or of another type, and then empty ids are sent on submit.
     */
    private var price: AgencyWithdrawPriceListResponse? = null
    private var way: AgencyWithdrawWayListResponse? = null
    private var checkInfo: AgencyWithdrawBeforeCheckResponse? = null
    private var isGuild = false
    private val withdrawViewModel by viewModels<AgencyWithdrawViewModel>()
    private val walletViewModel by viewModels<LantaRenWalletViewModel>()
    /**
     * Holds the wallet diamond count as text. It stays "0" until the wallet arrives, and also when
     * the wallet has no count; BigDecimal parses it for the remaining balance.
     */
    private var balance = "0"

    override fun inflateBinding(inflater: LayoutInflater): AgencyWithdrawConfirmBinding {
        return AgencyWithdrawConfirmBinding.inflate(inflater)
    }

    override fun initViews() {
        isGuild = intent.getBooleanExtra("isGuild", false)
        intent.getStringExtra("money")
        price = intent.getSerializableExtra("price") as? AgencyWithdrawPriceListResponse
        way = intent.getSerializableExtra("way") as? AgencyWithdrawWayListResponse
        checkInfo = intent.getSerializableExtra("info") as? AgencyWithdrawBeforeCheckResponse
        setSystemBarsLight(true)
        (binding.rankInclude.ivBack as TextView).text = R.string.lantaren_agency_withdraw_withdrawal_confirm.getStringRes()
    }

    override fun initListeners() {
        (binding.rankInclude.tvRightMenu as FrameLayout).clicks {
            finish()
        }
        binding.goldText.clicks {
            if (isGuild) {
                // The guild path sends only the price and method ids, while the personal path also
                // sends the fixed "PERSONAL" type.
                withdrawViewModel.guildWalletWithdraw(price?.priceId ?: "", way?.configId ?: "")
            } else {
                withdrawViewModel.personalDiamondWithdraw(
                    "PERSONAL",
                    price?.priceId ?: "",
                    way?.configId ?: ""
                )
            }
        }
    }

    override fun initData() {
        walletViewModel.wallet.observe(this) {
            balance = it?.diamondNum ?: "0"
            val money = "$${price?.money}"
            binding.diamondText.setText(money)
            binding.levelText.setText(checkInfo?.withdrawAccount)
            val diamond = price?.diamond
            // Balance left after this withdrawal
            val sub = BigDecimal(balance).subtract(BigDecimal(diamond))
            binding.scoreText.setText(balance)
            // For example, a balance of 1000 and a diamond cost of 300 show 1000, -300 and 700.
            binding.dateText.setText("-$diamond")
            binding.rankText.setText(sub.toString())
        }
        withdrawViewModel.guildWalletWithdrawResult.observe(this, WithdrawSuccessObserver(this, 0))
        withdrawViewModel.personalDiamondWithdrawResult.observe(this, WithdrawSuccessObserver(this, 1))
        withdrawViewModel.loading.observe(this) { this.onEnabledChanged(it) }
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on each resume keeps the balance current after the user returns from
        // another screen.
        walletViewModel.getWallet()
    }
}
