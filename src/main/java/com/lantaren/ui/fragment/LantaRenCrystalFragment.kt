/*
 * Runs a screen for sending coins to another user: a balance is shown, a recipient is searched by
 * ID, an amount is typed, and a confirm dialog is opened. The layout is inflated by hand, and any
 * required child that is missing aborts creation. The balance and the chosen user live in LiveData
 * on a fragment-scoped view model, and their observers drive the visible widgets. The confirm
 * button is re-evaluated on every amount edit and every user change, and performTransferAction
 * resets both after a transfer. The balance is fetched in loadData and again on every onResume.
 */
package com.lantaren.ui.fragment

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.LantaRenCrystalFragmentViewModel
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import androidx.core.content.ContextCompat as ContextColors
import app.lantaren.binding.EditProfilePanel
import app.binding.DialogBinding
import androidx.viewbinding.ViewBindings
import ui.tipdialog.BaseTipDialog
import androidx.viewbinding.ViewBinding as LayoutBinding

class LantaRenCrystalFragment : BaseFragment<EditProfilePanel>(), View.OnClickListener {
    
    private val walletViewModel: LantaRenWalletViewModel by activityViewModels()
    /**
     * Scoped to this fragment instance, so its balance and user state are dropped with the
     * fragment.
     */
    private val viewModel: LantaRenCrystalFragmentViewModel by viewModels()
    /** The fragment's own model, for the transfer dialog's callback. */
    val crystalViewModel: LantaRenCrystalFragmentViewModel get() = viewModel
    /**
     * Replaced by a new dialog on each confirm click; only the latest one is referenced.
     */
    private var transferDialog: BaseTipDialog? = null
    
    // 手动查找布局中的控件，缺少任一控件时抛出异常
    override fun inflateBinding(inflater: LayoutInflater): EditProfilePanel {
        val view = inflater.inflate(R.layout.fragment_voice_room_crystal, null, false)
        // Each lookup casts with a nullable type: a missing view falls to the elvis throw, while a
        // view of the wrong class throws ClassCastException instead.
        val etAmountOfCoins = ViewBindings.findChildViewById(view, R.id.et_amount_of_coins) as EditText?
            ?: throw missingViewException(view, R.id.et_amount_of_coins)
        val etSearchById = ViewBindings.findChildViewById(view, R.id.et_search_by_id) as EditText?
            ?: throw missingViewException(view, R.id.et_search_by_id)
        // Looked up only to prove the view exists; the result is not passed into the binding, like
        // the other unassigned lookups below.
        ViewBindings.findChildViewById(view, R.id.iv_coin_icon) as ImageView?
            ?: throw missingViewException(view, R.id.iv_coin_icon)
        val ivNoUserAvatar = ViewBindings.findChildViewById(view, R.id.iv_no_user_avatar) as ImageView?
            ?: throw missingViewException(view, R.id.iv_no_user_avatar)
        val ivUserAvatar = ViewBindings.findChildViewById(view, R.id.iv_user_avatar) as ImageView?
            ?: throw missingViewException(view, R.id.iv_user_avatar)
        val ivUserDelete = ViewBindings.findChildViewById(view, R.id.iv_user_delete) as ImageView?
            ?: throw missingViewException(view, R.id.iv_user_delete)
        val tvBtnConfirmTransfer = ViewBindings.findChildViewById(view, R.id.tv_btn_confirm_transfer) as ConfirmSelectorGradientTV?
            ?: throw missingViewException(view, R.id.tv_btn_confirm_transfer)
        val tvBtnExchange = ViewBindings.findChildViewById(view, R.id.tv_btn_exchange) as TextView?
            ?: throw missingViewException(view, R.id.tv_btn_exchange)
        val tvBtnSearch = ViewBindings.findChildViewById(view, R.id.tv_btn_search) as TextView?
            ?: throw missingViewException(view, R.id.tv_btn_search)
        ViewBindings.findChildViewById(view, R.id.tv_label_amount_of_coins) as TextView?
            ?: throw missingViewException(view, R.id.tv_label_amount_of_coins)
        ViewBindings.findChildViewById(view, R.id.tv_label_my_balance) as TextView?
            ?: throw missingViewException(view, R.id.tv_label_my_balance)
        ViewBindings.findChildViewById(view, R.id.tv_label_user_id) as TextView?
            ?: throw missingViewException(view, R.id.tv_label_user_id)
        val tvMyBalanceValue = ViewBindings.findChildViewById(view, R.id.tv_my_balance_value) as TextView?
            ?: throw missingViewException(view, R.id.tv_my_balance_value)
        ViewBindings.findChildViewById(view, R.id.tv_title_transfer_gold_coins) as TextView?
            ?: throw missingViewException(view, R.id.tv_title_transfer_gold_coins)
        val tvUserIdDisplay = ViewBindings.findChildViewById(view, R.id.tv_user_id_display) as TextView?
            ?: throw missingViewException(view, R.id.tv_user_id_display)
        val tvUserName = ViewBindings.findChildViewById(view, R.id.tv_user_name) as MarqueeTextView?
            ?: throw missingViewException(view, R.id.tv_user_name)
        val viewBalanceContainer = ViewBindings.findChildViewById<View>(view, R.id.view_balance_container)
            ?: throw missingViewException(view, R.id.view_balance_container)
        val viewCoinAmountDivider = ViewBindings.findChildViewById<View>(view, R.id.view_coin_amount_divider)
            ?: throw missingViewException(view, R.id.view_coin_amount_divider)
        val viewCoinAmountInputContainer = ViewBindings.findChildViewById<View>(view, R.id.view_coin_amount_input_container)
            ?: throw missingViewException(view, R.id.view_coin_amount_input_container)
        val viewTransferMiddleContainer = ViewBindings.findChildViewById<View>(view, R.id.view_transfer_middle_container)
            ?: throw missingViewException(view, R.id.view_transfer_middle_container)
        val viewUserIdInputContainer = ViewBindings.findChildViewById<View>(view, R.id.view_user_id_input_container)
            ?: throw missingViewException(view, R.id.view_user_id_input_container)
        // Arguments are positional, so this order must match the EditProfilePanel constructor
        // exactly.
        return EditProfilePanel(
            view as ConstraintLayout,
            etAmountOfCoins, etSearchById, ivNoUserAvatar, ivUserAvatar, ivUserDelete, tvBtnConfirmTransfer,
            tvBtnExchange, tvBtnSearch, tvMyBalanceValue, tvUserIdDisplay, tvUserName,
            viewBalanceContainer, viewCoinAmountDivider, viewCoinAmountInputContainer,
            viewTransferMiddleContainer, viewUserIdInputContainer
        )
    }
    
    /**
     * Only builds the exception; the callers throw it. getResourceName yields a full name such as
     * package:id/et_search_by_id and itself throws if the id is unknown to the resources.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun isWalletFragment(): Boolean = true
    
    override fun initViews() {
        // All four clickable views share this fragment as listener, and onClick tells them apart
        // by id.
        binding.tvBtnExchange.setOnClickListener(this)
        binding.tvBtnSearch.setOnClickListener(this)
        binding.ivUserDelete.setOnClickListener(this)
        binding.tvBtnConfirmTransfer.setOnClickListener(this)
        // 监听输入框文本变化
        binding.etAmountOfCoins.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButtonState()
            }
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButtonState()
            }
        })
        
        // 观察水晶余额变化
        viewModel.crystalBalance.observe(this) { balance ->
            binding.tvMyBalanceValue.text = balance.toString()
        }
        
        // 观察用户信息变化
        viewModel.userInfo.observe(this) { userInfo ->
            if (userInfo == null) {
                // userInfo为null时，隐藏指定组件
                binding.etSearchById.setText("")
                // INVISIBLE keeps these views' space in the layout, so the panel does not shift
                // between the empty and filled states.
                binding.tvUserName.visibility = View.INVISIBLE
                binding.ivUserAvatar.visibility = View.INVISIBLE
                binding.tvUserIdDisplay.visibility = View.INVISIBLE
                binding.ivNoUserAvatar.visibility = View.VISIBLE
                binding.ivUserDelete.visibility = View.INVISIBLE
            } else {
                // userInfo不为null时的处理
                binding.etSearchById.setText("")
                binding.tvUserName.visibility = View.VISIBLE
                binding.ivUserAvatar.visibility = View.VISIBLE
                binding.tvUserIdDisplay.visibility = View.VISIBLE
                // The placeholder avatar is removed entirely once a user is shown.
                binding.ivNoUserAvatar.visibility = View.GONE
                binding.ivUserDelete.visibility = View.VISIBLE
                
                binding.tvUserName.text = userInfo.nickname
                binding.ivUserAvatar.loadCircleImageWithDefault(userInfo.avatar)
                
                // 处理用户ID显示：优先使用cuteId，否则使用userId
                val displayId = userInfo.cuteId ?: userInfo.userId
                binding.tvUserIdDisplay.text = String.format(getStringRes(R.string.lantaren_text_id_format), displayId)
            }
            
            // 更新确认按钮状态
            updateConfirmButtonState()
        }
        
        // 初始更新确认按钮状态
        updateConfirmButtonState()
    }
    
    override fun initListeners() {
        // 监听已在 initViews 中处理
    }
    
    override fun loadData() {
        // The balance is requested here and again in onResume.
        viewModel.getCrystalBalance()
    }
    
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_btn_exchange -> {
                AppRouter.navigate("/module_lantaren/activity/crystal_exchange_quantity")
            }
            
            // The ID is sent exactly as typed, untrimmed and possibly empty; any validation is
            // left to the view model.
            R.id.tv_btn_search -> {
                // 点击搜索按钮，按输入的ID搜索用户信息
                val searchId = binding.etSearchById.text.toString()
                viewModel.getUserInfo(searchId)
            }
            
            R.id.iv_user_delete -> {
                // 清空用户信息，用于重新搜索
                viewModel.userInfo.value = null
            }
            
            R.id.tv_btn_confirm_transfer -> {
                // 从界面获取实时值：金币数量 和 用户ID
                val coinAmount = binding.etAmountOfCoins.text.toString()
                val userInfo = viewModel.userInfo.value
                // This guard repeats part of the button rule; the amount is not trimmed or checked
                // for a dot here.
                if (coinAmount.isEmpty() || userInfo?.userId == null) return
                // The transfer targets userId even when the screen shows cuteId.
                val targetUserId = userInfo.userId.toString()
                transferDialog = BaseTipDialog(requireActivity(), -1).apply {
                    setCancelText(getString(R.string.lantaren_text_tips))
                }
                transferDialog?.apply {
                    // Only a confirm sends the transfer; a cancel leaves the input and the chosen
                    // user as they are.
                    callback = LantaRenCrystalTransferCallback(this@LantaRenCrystalFragment)
                }
                
                // 构建提示文本并高亮显示用户ID
                val messageTemplate = getStringRes(R.string.text_transfer_coins_to_user_confirmation_prompt)
                // The template receives the amount first and the target user ID second.
                val messageText = String.format(messageTemplate, coinAmount, targetUserId)
                val spannableString = SpannableStringBuilder(messageText)
                
                // 找到用户ID在文本中的位置并添加颜色
                val userIdStart = messageText.indexOf(targetUserId)
                val userIdEnd = userIdStart + targetUserId.length
                // indexOf returns -1 when the ID is absent, and then the message is shown without
                // colour.
                if (userIdStart >= 0) {
                    val colorSpan = ForegroundColorSpan(ContextColors.getColor(requireContext(), R.color.color_user_info_default))
                    spannableString.setSpan(colorSpan, userIdStart, userIdEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                
                // 设置提示文本
                transferDialog?.let {
                    (it.getBinding() as DialogBinding).tvMessage.text = spannableString
                }
                transferDialog?.show()
            }
        }
    }
    
    /**
     * 转账后刷新余额并重置输入和用户信息
     */
    fun performTransferAction() {
        viewModel.getCrystalBalance()
        // Clearing the text fires the watcher, and nulling the user fires the observer; together
        // they leave the confirm button disabled.
        binding.etAmountOfCoins.setText("")
        viewModel.userInfo.value = null
    }
    
    /**
     * 更新确认按钮的可用状态
     */
    private fun updateConfirmButtonState() {
        // Trimming makes blank input count as empty. For example, "12.5" contains a dot and stays
        // disabled, while "12" with a user loaded is enabled.
        val coinAmount = binding.etAmountOfCoins.text.toString().trim()
        val hasUserInfo = viewModel.userInfo.value != null
        
        // 检查条件：
        // 1. 填写了金币数（不能为空）
        // 2. 输入框不能包含小数点（.）
        // 3. 有搜索到的用户信息
        val isValidAmount = coinAmount.isNotEmpty() && !coinAmount.contains(".")
        val canEnable = isValidAmount && hasUserInfo
        
        binding.tvBtnConfirmTransfer.isEnabled = canEnable
    }
    
    override fun onResume() {
        super.onResume()
        // Refetches on every return to the screen, for example after coming back from the exchange
        // route opened by tv_btn_exchange.
        viewModel.getCrystalBalance()
    }
    
    companion object
}
