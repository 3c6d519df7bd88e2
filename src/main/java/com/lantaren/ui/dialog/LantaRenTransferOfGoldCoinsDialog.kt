/*
 * A bottom-anchored dialog lets the user look up a receiver by id, enter a gold coin amount and,
 * after a confirmation dialog, send the coins. inflateBinding binds the views by hand. bindData
 * wires the listeners and observes the transfer view model's userInfo, which drives both the
 * receiver card and the commit button. onClick dispatches on view id: search asks the transfer
 * view model for a user, delete clears userInfo, and commit shows a highlighted confirmation
 * message. A positive answer calls giveGold, sets the shared wallet view model's walletFlag for
 * the length of the call, and on success refreshes the wallet and dismisses.
 */
package com.lantaren.ui.dialog

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.lantaren.ui.viewmodel.LantaRenTransferOfGoldCoinsViewModel
import com.lantaren.ui.viewmodel.LantaRenWalletViewModel
import com.lantaren.utils.TextColorWatcher
import com.lantaren.utils.getResourceColor
import databinding.VoiceroomDialogTransferOfGoldCoinsBinding
import androidx.viewbinding.ViewBindings
import ui.tipdialog.BaseTipDialog

class LantaRenTransferOfGoldCoinsDialog : BaseDialogFragment<VoiceroomDialogTransferOfGoldCoinsBinding>(), View.OnClickListener {

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): VoiceroomDialogTransferOfGoldCoinsBinding {
        // Inflates without attaching to container, then walks the children in a fixed order, so
        // the first absent view ends the chain. If the cancel label were missing, for example, id
        // already holds its id when the lookup fails, and the exception names that resource.
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_transfer_of_gold_coins, container, false)
        // Each required child is looked up in turn; the last id tried is reported when one is missing
        var id = R.id.ed_voice_room_transfer_of_gold_coin_gold
        val edGold = ViewBindings.findChildViewById(view, R.id.ed_voice_room_transfer_of_gold_coin_gold) as EditText?
        if (edGold != null) {
            id = R.id.ed_voice_room_transfer_of_gold_coins_id
            val edId = ViewBindings.findChildViewById(view, R.id.ed_voice_room_transfer_of_gold_coins_id) as EditText?
            if (edId != null) {
                id = R.id.img_voice_room_transfer_of_gold_coins_avatar
                val imgAvatar = ViewBindings.findChildViewById(view, R.id.img_voice_room_transfer_of_gold_coins_avatar) as ImageView?
                if (imgAvatar != null) {
                    id = R.id.img_voice_room_transfer_of_gold_coins_del
                    val imgDel = ViewBindings.findChildViewById(view, R.id.img_voice_room_transfer_of_gold_coins_del) as ImageView?
                    if (imgDel != null) {
                        id = R.id.img_voice_room_transfer_of_gold_coins_no_avatar
                        val imgNoAvatar = ViewBindings.findChildViewById(view, R.id.img_voice_room_transfer_of_gold_coins_no_avatar) as ImageView?
                        if (imgNoAvatar != null) {
                            id = R.id.tv_voice_room_transfer_of_gold_coin_cancel
                            val tvCancel = ViewBindings.findChildViewById(view, R.id.tv_voice_room_transfer_of_gold_coin_cancel) as TextView?
                            if (tvCancel != null) {
                                id = R.id.tv_voice_room_transfer_of_gold_coin_commit
                                val tvCommit = ViewBindings.findChildViewById(view, R.id.tv_voice_room_transfer_of_gold_coin_commit) as TextView?
                                if (tvCommit != null) {
                                    id = R.id.tv_voice_room_transfer_of_gold_coins
                                    // This label, the id label and the tip view are only checked
                                    // for presence; none of them is passed to the binding.
                                    if (ViewBindings.findChildViewById(view, R.id.tv_voice_room_transfer_of_gold_coins) as TextView? != null) {
                                        id = R.id.tv_voice_room_transfer_of_gold_coins_id
                                        if (ViewBindings.findChildViewById(view, R.id.tv_voice_room_transfer_of_gold_coins_id) as TextView? != null) {
                                            id = R.id.tv_voice_room_transfer_of_gold_coins_name
                                            val tvName = ViewBindings.findChildViewById(view, R.id.tv_voice_room_transfer_of_gold_coins_name) as TextView?
                                            if (tvName != null) {
                                                id = R.id.tv_voice_room_transfer_of_gold_coins_search
                                                val tvSearch = ViewBindings.findChildViewById(view, R.id.tv_voice_room_transfer_of_gold_coins_search) as TextView?
                                                if (tvSearch != null) {
                                                    id = R.id.tv_voice_room_transfer_of_gold_coins_show_id
                                                    val tvShowId = ViewBindings.findChildViewById(view, R.id.tv_voice_room_transfer_of_gold_coins_show_id) as TextView?
                                                    if (tvShowId != null) {
                                                        id = R.id.tv_voice_room_transfer_of_gold_coins_tip
                                                        if (ViewBindings.findChildViewById(view, R.id.tv_voice_room_transfer_of_gold_coins_tip) as TextView? != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top-level element must be one, or a
                                                            // ClassCastException is thrown instead of the
                                                            // missing-view error.
                                                            return VoiceroomDialogTransferOfGoldCoinsBinding(
                                                                view as ConstraintLayout, edGold, edId,
                                                                imgAvatar, imgDel, imgNoAvatar, tvCancel, tvCommit, tvName, tvSearch,
                                                                tvShowId
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // exact view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Touching outside the dialog closes it.
     */
    override fun isCancelableOnTouchOutside(): Boolean? = true

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Created on the first commit and reused afterwards; its callback is set only once, at
     * creation, and reads the amount field when the user confirms, so later edits are the ones
     * sent.
     */
    private var loadingDialog: BaseTipDialog? = null

    /**
     * activityViewModels scopes the wallet model to the host activity, so walletFlag and getWallet
     * act on state the activity shares, while the transfer model lives only as long as this
     * fragment.
     */
    private val walletViewModelLazy: Lazy<LantaRenWalletViewModel> = activityViewModels()
    private val transferViewModelLazy: Lazy<LantaRenTransferOfGoldCoinsViewModel> = viewModels()
    private val transferViewModel: LantaRenTransferOfGoldCoinsViewModel
        get() = transferViewModelLazy.value

    override fun bindData() {
        // Run before any listener fires so the commit button starts out in the right state,
        // normally disabled with no user and no amount.
        updateCommitButton()
        mBinding.apply {
            // Hooks the id field to the search label, with the two colours given to the watcher.
            edLantaRenTransferOfGoldCoinsId.addTextChangedListener(
                TextColorWatcher(
                    tvLantaRenTransferOfGoldCoinsSearch,
                    edLantaRenTransferOfGoldCoinsId.context.getResourceColor(R.color.color_voice_cacaca),
                    edLantaRenTransferOfGoldCoinsId.context.getResourceColor(R.color.color_voice_9610ff),
                )
            )
            tvLantaRenTransferOfGoldCoinsSearch.setOnClickListener(this@LantaRenTransferOfGoldCoinsDialog)
            imgLantaRenTransferOfGoldCoinsDel.setOnClickListener(this@LantaRenTransferOfGoldCoinsDialog)

            tvLantaRenTransferOfGoldCoinCancel.setOnClickListener(this@LantaRenTransferOfGoldCoinsDialog)

            tvLantaRenTransferOfGoldCoinCommit.setOnClickListener(this@LantaRenTransferOfGoldCoinsDialog)

            // Every edit to the amount re-evaluates the commit button.
            edLantaRenTransferOfGoldCoinGold.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateCommitButton()
                }

                override fun afterTextChanged(s: Editable?) {
                    updateCommitButton()
                }
            })
        }

        // Uses this fragment as lifecycle owner, so updates arrive only while it is active.
        transferViewModel.userInfo.observe(this) { user ->
            mBinding.apply {
                if (user == null) {
                    // Both branches clear the id input. With no user, the receiver views are made
                    // invisible, so they keep their layout space, and only the placeholder image
                    // shows.
                    edLantaRenTransferOfGoldCoinsId.setText("")
                    tvLantaRenTransferOfGoldCoinsName.isInvisible = true
                    imgLantaRenTransferOfGoldCoinsAvatar.isInvisible = true
                    tvLantaRenTransferOfGoldCoinsShowId.isInvisible = true
                    imgLantaRenTransferOfGoldCoinsNoAvatar.isVisible = true
                    imgLantaRenTransferOfGoldCoinsDel.isInvisible = true
                } else {
                    edLantaRenTransferOfGoldCoinsId.setText("")
                    tvLantaRenTransferOfGoldCoinsName.isVisible = true
                    imgLantaRenTransferOfGoldCoinsAvatar.isVisible = true
                    tvLantaRenTransferOfGoldCoinsShowId.isVisible = true
                    // The placeholder is removed with isGone, so it takes no space while a user is
                    // shown.
                    imgLantaRenTransferOfGoldCoinsNoAvatar.isGone = true
                    imgLantaRenTransferOfGoldCoinsDel.isVisible = true
                    tvLantaRenTransferOfGoldCoinsName.text = user.nickname
                    imgLantaRenTransferOfGoldCoinsAvatar.loadCircleImageWithDefault(user.avatar)
                    // The shown id is the formatted string with user.userId filled in.
                    tvLantaRenTransferOfGoldCoinsShowId.text = String.format(
                        getString(R.string.lantaren_text_id_format),
                        user.userId
                    )
                }
                // userInfo is one of the two inputs to the button state, so each change re-checks
                // it.
                updateCommitButton()
            }
        }
    }

    // Committing needs a found user and a non-empty amount
    private fun updateCommitButton() {
        // Only emptiness is tested: with a user found, an amount of "0" still enables the button,
        // while "" leaves it disabled.
        mBinding.apply {
            tvLantaRenTransferOfGoldCoinCommit.isEnabled =
                transferViewModel.userInfo.value != null && edLantaRenTransferOfGoldCoinGold.text.toString().isNotEmpty()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_voice_room_transfer_of_gold_coins_search -> {
                // Sends the raw text of the id field, which may be empty.
                transferViewModel.getUserInfo(mBinding.edLantaRenTransferOfGoldCoinsId.text.toString())
            }
            R.id.img_voice_room_transfer_of_gold_coins_del -> {
                // Setting null fires the observer, which resets the receiver card and disables
                // commit.
                transferViewModel.userInfo.value = null
            }
            R.id.tv_voice_room_transfer_of_gold_coin_cancel -> {
                dismiss()
            }
            R.id.tv_voice_room_transfer_of_gold_coin_commit -> {
                mBinding.apply {
                    val giveGoldCount = edLantaRenTransferOfGoldCoinGold.text.toString()
                    // Repeats the button rule in case the click arrives while the state no longer
                    // allows a transfer.
                    if (giveGoldCount.isEmpty() || transferViewModel.userInfo.value == null) {
                        return
                    }
                    if (loadingDialog == null) {
                        // If the fragment has no activity, loadingDialog stays null, nothing is
                        // shown, and creation is tried again on the next click.
                        loadingDialog = activity?.let { BaseTipDialog(it, -1) }
                        loadingDialog?.setCancelText(getString(R.string.lantaren_text_transfer_of_gold_coins))
                        loadingDialog?.callback = object : BaseTipDialog.Callback {
                            override fun onResult(result: Boolean) {
                                if (result) {
                                    // Flag the wallet as busy while the transfer runs
                                    walletViewModelLazy.value.walletFlag.value = true
                                    // walletFlag goes back to false on every completion. The
                                    // wallet is refreshed and the dialog dismissed only when
                                    // isSuccess is true, so on false or null it stays open.
                                    transferViewModel.giveGold(mBinding.edLantaRenTransferOfGoldCoinGold.text.toString()) { isSuccess ->
                                        walletViewModelLazy.value.walletFlag.value = false
                                        if (isSuccess == true) {
                                            walletViewModelLazy.value.getWallet()
                                            dismiss()
                                        }
                                    }
                                }
                            }
                        }
                    }


                    val goldCount = mBinding.edLantaRenTransferOfGoldCoinGold.text.toString()
                    // The formatted id is used both inside the message and as the text searched
                    // for when placing its colour span.
                    val newId = String.format(
                        getString(R.string.lantaren_text_transfer_of_gold_coins_user_id_format),
                        transferViewModel.userInfo.value?.userId
                    )
                    val txt = String.format(
                        getString(R.string.lantaren_text_transfer_of_gold_coins_format),
                        goldCount,
                        newId
                    )

                    // Highlight the amount and the receiver id in the confirmation message
                    val spannable = SpannableStringBuilder(txt)
                    // indexOf finds the first occurrence; in a message where the amount "100"
                    // starts at index 5, the span covers 5 to 8.
                    var startIndex = txt.indexOf(goldCount, 0)
                    var endIndex = startIndex + goldCount.length

                    spannable.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(R.color.color_voice_ffb800)
                        ), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The id span is found by the same search over the whole message.
                    startIndex = txt.indexOf(newId, 0)
                    endIndex = startIndex + newId.length
                    spannable.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_voice_b556ff)),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // The reused dialog gets its text replaced on each commit, so it always shows
                    // the current amount and receiver.
                    loadingDialog?.let { it.binding.tvMessage.text = spannable }
                    loadingDialog?.show()
                }
            }
        }
    }

}
