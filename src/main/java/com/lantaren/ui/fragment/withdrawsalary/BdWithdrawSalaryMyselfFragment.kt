/*
 * Shows a screen where users withdraw their own salary. It loads the wallet balance, builds one
 * tappable item per settlement channel and keeps the chosen channel in the shared selectedWay. It
 * swaps an account-details child fragment to match that channel, and pushes the typed amount into
 * AgencyMemberWithdrawVM. The three view models are scoped to the activity, so sibling fragments
 * share them. The confirm result they produce comes back here, where it either shows a success
 * dialog or shows a toast with the error message.
 */
package com.lantaren.ui.fragment.withdrawsalary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import databinding.LantarenItemWithdrawSalaryPaymentBinding as ActivityChatSearchBinding
import app.lantaren.binding.TagEditBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.TextInputFilter
import com.example.common.utils.loadCircleImage
import com.example.common.utils.ViewUtils.setGone as setVisibility
import com.example.common.view.videoPhotoView.setClickListener
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import inputfilter.DecimalDigitsInputFilter as DecimalInputFilter
import kotlin.reflect.AppHelpers

class BdWithdrawSalaryMyselfFragment : BaseFragment<TagEditBinding>() {

    val bdDataViewModel by activityViewModels<BdDataViewModel>()
    val withdrawSalaryViewModel by activityViewModels<WithdrawSalaryViewModel>()
    /**
     * Read lazily from the arguments; it is false when there is no arguments bundle or the key is
     * absent.
     */
    private val isFromPageA by lazy {
        arguments?.getBoolean("isFromPageA", false) ?: false
    }

    /**
     * Links each channelCode to its inflated item view so that updatePaymentSelection can toggle
     * highlighting. Channels with a null code share one key, so the last one added wins.
     */
    private val paymentViews = mutableMapOf<String, View>()

    private val agencyMemberWithdrawVM by activityViewModels<AgencyMemberWithdrawVM>()

    /**
     * Marks as selected only the view whose key equals the selected channelCode, and sets both the
     * item root and its name TextView so selectors on either apply. Nothing changes when no
     * channel is selected or its code is null.
     */
    private fun updatePaymentSelection(fragment: BdWithdrawSalaryMyselfFragment) {
        fragment.withdrawSalaryViewModel.selectedWay.value?.channelCode?.let { selectedCode ->
            for ((key, view) in fragment.paymentViews) {
                val isSelected = key == selectedCode
                view.isSelected = isSelected
                view.findViewById<TextView>(R.id.tv_payment_name).isSelected = isSelected
            }
        }
    }

    /**
     * Starts the wallet load, then watches confirm results. A code of 200 reloads the balance and
     * shows a success dialog. Any other code shows the returned message as a toast.
     */
    override fun loadData() {
        bdDataViewModel.loadWalletInfo()
        agencyMemberWithdrawVM.confirmResult.observe(this) {
            it?.let {
                if (it.code == 200) {
                    // 成功
                    bdDataViewModel.loadWalletInfo()

                    val tips = BaseApplication.mContext.getString(R.string.lantaren_withdraw_apply_success)
                    // 显示成功弹框
                    val tag = "/module_lantaren/dialog/success_confirm_dialog"
                    // Reuses a dialog already added under the same tag, so repeated results do not
                    // stack dialogs. A new one is created through the router only when none is
                    // attached.
                    childFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded }
                        ?: (AppRouter.loadWithString(
                            tag,
                            "tips",
                            tips,
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).show(childFragmentManager, tag)
                } else {
                    // 提示错误信息
                    AppHelpers.showToast(it.msg)
                }
            }

        }
    }

    override fun initViews() {
        // 设置输入框只能输入保留2位小数的数字
        binding.inputField.filters = arrayOf(DecimalInputFilter(10, 2))
        binding.inputField.apply {
            inputType = EditorInfo.TYPE_CLASS_NUMBER
            filters = arrayOf(TextInputFilter(3))

        }
        // Each settleWay emission rebuilds the channel list from scratch. The visibility flag is
        // true when the status is "ENABLE", and also when settleInfo or its status is null.
        withdrawSalaryViewModel.settleWay.observe(this) { settleInfo ->
            binding.actionText.setVisibility(settleInfo?.confirmButtonStatus?.let { it == "ENABLE" } ?: true)
            binding.actionText.text = settleInfo?.tips
            // 更新支付方式
            val payments = settleInfo?.salarySettleChannelVOList
            // 移除之前的视图
            binding.tagContainer.removeAllViews()

            if (payments != null) {
                // 添加新的支付选项
                payments.forEach { payment ->
                    // 获取完整的布局结构
                    val itemBinding = ActivityChatSearchBinding.inflate(layoutInflater, binding.tagContainer)
                    itemBinding.icon.loadCircleImage(payment.channelIcon)
                    itemBinding.name.text = payment.channelName

                    val layout = itemBinding.root
                    // Assigns selectedWay only when the tapped channel differs from the current
                    // one. Tapping the active channel therefore does not re-emit or replace the
                    // child fragment again.
                    layout.setClickListener {
                        withdrawSalaryViewModel.selectedWay.let {
                            if (it.value != payment) {
                                it.value = payment
                            }
                        }
                    }
                    // 存储视图，使用唯一标识 channelCode 作为 key
                    paymentViews[payment.channelCode ?: ""] = layout

                    // 将布局添加到 FlexboxLayout
                    binding.tagContainer.addView(layout)
                }

            }
            // Freshly inflated items start unselected, so the current choice is applied again
            // after every rebuild.
            updatePaymentSelection(this)
        }
        binding.hintText.setOnClickListener(ClickDispatcher(this, 9))
        bdDataViewModel.walletInfo.observe(this) {
            binding.titleText.text = it?.withdrawBalance
        }
        // On each selection, refreshes the highlighting and replaces the content of
        // fl_account_info. Bank channels get the bank fragment; other channels get the account
        // fragment plus their channel code. allowStateLoss keeps the commit from throwing if this
        // observer fires after state is saved.
        withdrawSalaryViewModel.selectedWay.observe(this) { it->
            updatePaymentSelection(this)
            val fragmentManager = childFragmentManager
            fragmentManager.commit(allowStateLoss = true) {
                val transaction =   if (it.isBank()) WithdrawSalaryMyselfBankFragment() else WithdrawSalaryMyselfAccountFragment()
                replace(R.id.fl_account_info, transaction.also { fragment ->
                   val arg =  Bundle()
                    arg.putBoolean("arg_is_flag", true)
                    if (!it.isBank()) {
                        arg.putString("arg_channel_code", it.channelCode) // 传递 channelCode
                    }
                    fragment.arguments = arg
                })
            }
        }
        // Copies the amount into the shared view model after every edit, so an empty field yields
        // an empty string.
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 当输入文本完成后调用
                agencyMemberWithdrawVM.withdrawAmount.value = s?.toString()
            }
        })
    }

    override fun initListeners() {
    }

    override fun inflateBinding(inflater: LayoutInflater): TagEditBinding =
        TagEditBinding.inflate(inflater)


}
