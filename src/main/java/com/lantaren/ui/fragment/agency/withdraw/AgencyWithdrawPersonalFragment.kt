/*
 * Shows a grid of withdrawal amount tiers and the chosen payout method, runs a server pre-check
 * for the picked tier and method, then opens a confirmation screen. initViews reads the guild flag
 * and wires the grid. loadData subscribes to the balance, the payout method, the tier list, the
 * check results and errors, and the loading state. onResume asks for the payout method again so a
 * change made on the method screen shows up here. The confirm button stays enabled only while a
 * method and a tier are both set, and its tap sends the guild or the personal check depending on
 * the flag.
 */
package com.lantaren.ui.fragment.agency.withdraw

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.example.common.view.videoPhotoView.setOnClick
import com.net.retrofit.bean.AgencyWithdrawWayListResponse
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.agency.withdraw.AgencyWithdrawPriceAdapter
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.ui.viewmodel.agency.AgencyWithdrawViewModel
import databinding.VoiceroomFragmentAgencyWithdrawPersonalBinding
import ui.tipdialog.BaseTipDialog

class AgencyWithdrawPersonalFragment :
    BaseFragment<VoiceroomFragmentAgencyWithdrawPersonalBinding>() {
    private val withdrawViewModel: AgencyWithdrawViewModel by viewModels()//本界面ViewModel
    private val walletViewModel: LantaRenWalletViewModel by activityViewModels()//钱包
    /**
     * Same class as withdrawViewModel but scoped to the Activity, so it is a different instance;
     * balance comes from this shared one, while checks, loading state and price tiers stay per
     * fragment.
     */
    private val activityViewModel: AgencyWithdrawViewModel by activityViewModels()//Activity共享的提现ViewModel

    companion object{
        const val defaultIndex = 0
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): VoiceroomFragmentAgencyWithdrawPersonalBinding {
        return VoiceroomFragmentAgencyWithdrawPersonalBinding.inflate(layoutInflater)
    }

    private var wayList: AgencyWithdrawWayListResponse? = null
    private var isGuild = false //是否是公会
    /**
     * Both balance observers write here, so the value passed to the confirmation screen is
     * whichever balance emitted last, or "0" before any emission.
     */
    private var money : String = "0"  //余额

    /**
     * Built lazily because the empty view needs mBinding.recyclerView, which exists only after
     * inflation.
     */
    val priceAdapter: AgencyWithdrawPriceAdapter by lazy {
        AgencyWithdrawPriceAdapter().apply {
            setEmptyView(mBinding.recyclerView, R.layout.lantaren_base_empty_view)
        }
    }

    override fun initViews() {
        // Falls back to false when the argument is absent, which selects the personal check path
        // at the confirm tap.
        isGuild = arguments?.getBoolean("isGuild") ?: false
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.adapter = priceAdapter//设置列表
    }

    override fun loadData() {
        walletViewModel.wallet.observe(this) {//监听个人余额变化
            // money falls back to "0" on a null wallet, but the label is given the raw diamondNum.
            money = it?.diamondNum ?: "0"
            mBinding.diamond.text = it?.diamondNum
        }
        activityViewModel.guildWalletDiamond.observe(this) {//监听公会余额变化
            money = it?.diamond ?: "0"
            mBinding.diamond.text = money
        }
        // A null value hides the method row; each emission also refreshes the confirm button's
        // enabled state.
        withdrawViewModel.selectedWithdrawWay.observe(this) {//监听收款方式，取钱需要
            wayList = it
            mBinding.typeLl.setVisible(it != null)
            if (it != null) { //设置收款方式
                mBinding.typeImg.loadImage(it.icon)
                mBinding.typeName.text = it.wayName
            }
            updateConfirmButton()
        }
        // The request is sent before the observer below is attached; the result is seen once it is
        // set on withdrawPriceList.
        withdrawViewModel.getWithdrawPriceList()//加载可提现金额列表
        withdrawViewModel.withdrawPriceList.observe(this) { list -> //监听
            priceAdapter.setNewData(list)//更新，显示
        }
        withdrawViewModel.guildWithdrawBeforeCheck.observe(this) { item -> //监听
            if (item != null) {
                // The tier is read from the adapter when the check result arrives, not when the
                // button was tapped.
                val selectPrice = priceAdapter.data[priceAdapter.selectedPosition]
                ARouter.getInstance().build("/module_lantaren/activity/withdraw_personal_confirm_again")
                    .withBoolean("isGuild", isGuild)
                    .withString("money", money)
                    .withSerializable(
                        "price",
                        selectPrice
                    )
                    .withSerializable("way", wayList)
                    .withSerializable("info", item).navigation()
            }
        }
        // Unlike the guild branch above, the personal result navigates with no null test on the
        // payload.
        withdrawViewModel.withdrawBeforeCheckResult.observe(this) {//监听
            val selectPrice = priceAdapter.data[priceAdapter.selectedPosition]
            ARouter.getInstance().build("/module_lantaren/activity/withdraw_personal_confirm_again")
                .withBoolean("isGuild", isGuild)
                .withString("money", money)
                .withSerializable(
                    "price",
                    selectPrice
                )
                .withSerializable("way", wayList)
                .withSerializable("info", it).navigation()
        }
        // Check failures are shown in a one-button tip dialog carrying the server message.
        withdrawViewModel.guildWithdrawBeforeCheckError.observe(this) {
            BaseTipDialog(
                requireActivity(),
                type = 1
            ).apply {
                setMessage(it?.msg)
                setConfirmText(getStringRes(R.string.text_ok))
                show()
            }
        }
        withdrawViewModel.withdrawBeforeCheckError.observe(this) {
            BaseTipDialog(
                requireActivity(),
                type = 1
            ).apply {
                setMessage(it?.msg)
                setConfirmText(getStringRes(R.string.text_ok))
                show()
            }
        }
        // onEnabledChanged comes from the base class and receives each loading value.
        withdrawViewModel.loading.observe(this) { enabled ->//监听当前界面是否正在加载
            onEnabledChanged(enabled)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the method screen opened at the set button
        // reloads the selection.
        withdrawViewModel.selectedWithdrawWay()
    }

    override fun initListeners() {
        mBinding.set.setOnClick {
            ARouter.getInstance().build("/module_lantaren/activity/withdraw_method").navigation()
        }
        mBinding.deter.setOnClick{
            val item = priceAdapter.data[priceAdapter.selectedPosition]//获取当前选择的价格档位
            // A missing tier id or method config id is sent as an empty string.
            val priceId = item?.priceId ?: ""
            val selectedWayConfigId = wayList?.configId ?: ""
            if (isGuild) { //公会
                withdrawViewModel.guildWithdrawBeforeCheck(priceId, selectedWayConfigId)
            } else {//个人
                // The personal check takes the fixed type "PERSONAL"; the guild check takes no
                // type.
                withdrawViewModel.withdrawBeforeCheck("PERSONAL", priceId, selectedWayConfigId)
            }
        }
        priceAdapter.onItemClickListener = com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener { _, _, position ->
            // A tap selects that tier.
            priceAdapter.selectedPosition = position
            // Rebinds every item so the old and new selected tiers both redraw.
            priceAdapter.notifyDataSetChanged()
            updateConfirmButton()
        }
    }

    /**
     * Example: method set and selectedPosition 0 gives enabled; selectedPosition -1 or a null
     * method gives disabled.
     */
    fun updateConfirmButton() {
        if (wayList == null || priceAdapter.selectedPosition < 0) {//未选择收款方式或金额时
            mBinding.deter.isEnabled = false
            return
        }
        mBinding.deter.isEnabled = true
    }

}
