/*
 * Lets the user look up another user by ID, review them and give them an ID card for the shown
 * mall item, with all state kept in a GiveIdCardViewModel shared across the hosting activity.
 * inflateBinding builds the binding by hand from the layout and stops if any required view is
 * missing. initListeners turns the close, search and confirm taps into view-model calls. loadData
 * observes mallBean and userInfo to fill the views. Both the search and the give request call
 * onEnabledChanged(true) before they start and onEnabledChanged(false) in their completion
 * callback.
 */
package com.selrevik.module_main.ui.fragment.useIdCard

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.binding2.EditFormBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.gradientView.ConfirmGradientTextView
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.GiveIdCardViewModel

class GiveIdCardFragment : BaseFragment<EditFormBinding>() {

    /**
     * Scoped to the activity, so the mall item, the searched user and closeEvent are the same
     * instances that other parts of that activity read and write.
     */
    val viewModel: GiveIdCardViewModel by activityViewModels()

    override fun initViews() {

    }


    override fun initListeners() {
        ViewClickUtils.setOnClick(mBinding.hintText) {
            // The fragment only raises the flag; it does not close itself here.
            viewModel.closeEvent.value = true
        }
        ViewClickUtils.setOnClick(mBinding.labelText) {
            // A null text skips the search, but an empty field still sends an empty string to
            // searchUserById.
            mBinding.inputField.text?.let { text ->
                onEnabledChanged(true)
                viewModel.searchUserById(text.toString()) {
                    onEnabledChanged(false)
                }
            }
        }
        ViewClickUtils.setOnClick(mBinding.confirmButton) {
            // The give request goes out only when both the mall item and the found user are loaded
            // and both ids are non-null; otherwise the tap does nothing.
            viewModel.mallBean.value?.let { mall ->
                val mallId = mall.id ?: return@let
                viewModel.userInfo.value?.let { user ->
                    val userId = user.userId ?: return@let
                    onEnabledChanged(true)
                    viewModel.giveIdCard(userId, mallId) {
                        onEnabledChanged(false)
                    }
                }
            }
        }
    }

    override fun loadData() {
        // A null mall leaves whatever logo was last loaded in place.
        viewModel.mallBean.observe(this) { mall ->
            mall?.let {
                mBinding.leftIcon.loadImage(it.thumbnailUrl)
            }
        }
        viewModel.userInfo.observe(this) {
            // Enabling the button only once a user is found matches the userInfo check in the
            // confirm listener.
            mBinding.confirmButton.isEnabled = it != null
            if (it != null) {
                mBinding.rightIcon.loadCircleImageWithDefault(it.avatar)
                mBinding.subtitleText.text = it.nickname
                mBinding.titleText.text =
                    String.format(getStringRes(R.string.text_id_format), it.userId)
            } else {
                // With no user, a default avatar and placeholder name and ID are shown, so a
                // cleared search resets the card.
                mBinding.rightIcon.loadResourceImageNullable(R.mipmap.icon_give_id_card_default)
                mBinding.subtitleText.text = "xxxxx"
                mBinding.titleText.text =
                    String.format(getStringRes(R.string.text_id_format), "xxxxxx")
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): EditFormBinding {
        // The layout is inflated without a parent, so the root view's own layout params from XML
        // are not applied until it is attached.
        val view = inflater.inflate(
            R.layout.module_mine_dialog_fragment_give_id_card,
            null, false
        )
        val clGiveIdCardInfo = view.findViewById<ConstraintLayout>(R.id.cl_give_id_card_info)
        val edGiveIdCard = view.findViewById<EditText>(R.id.ed_give_id_card)
        val ivGiveIdCardLogo = view.findViewById<ImageView>(R.id.iv_give_id_card_logo)
        val ivGiveIdCardUserAvatar = view.findViewById<ImageView>(R.id.iv_give_id_card_user_avatar)
        val ivGiveIdCardUserId = view.findViewById<MarqueeTextView>(R.id.iv_give_id_card_user_id)
        val ivGiveIdCardUserName = view.findViewById<MarqueeTextView>(R.id.iv_give_id_card_user_name)
        val tvGiveIdCardTip1 = view.findViewById<TextView>(R.id.tv_give_id_card_tip_1)
        val tvGiveIdCardTip2 = view.findViewById<TextView>(R.id.tv_give_id_card_tip_2)
        val tvGiveIdCardTipSearch = view.findViewById<TextView>(R.id.tv_give_id_card_tip_search)
        val tvGiveIdCardTitle = view.findViewById<TextView>(R.id.tv_give_id_card_title)
        val tvUseIdCardCancel = view.findViewById<TextView>(R.id.tv_use_id_card_cancel)
        val tvUseIdCardCommit = view.findViewById<ConfirmGradientTextView>(R.id.tv_use_id_card_commit)
        val viewGiveIdCard = view.findViewById<View>(R.id.view_give_id_card)

        // The first required view that is missing, in layout order, is reported
        val missingId = when {
            clGiveIdCardInfo == null -> R.id.cl_give_id_card_info
            edGiveIdCard == null -> R.id.ed_give_id_card
            ivGiveIdCardLogo == null -> R.id.iv_give_id_card_logo
            ivGiveIdCardUserAvatar == null -> R.id.iv_give_id_card_user_avatar
            ivGiveIdCardUserId == null -> R.id.iv_give_id_card_user_id
            ivGiveIdCardUserName == null -> R.id.iv_give_id_card_user_name
            tvGiveIdCardTip1 == null -> R.id.tv_give_id_card_tip_1
            tvGiveIdCardTip2 == null -> R.id.tv_give_id_card_tip_2
            tvGiveIdCardTipSearch == null -> R.id.tv_give_id_card_tip_search
            tvGiveIdCardTitle == null -> R.id.tv_give_id_card_title
            tvUseIdCardCancel == null -> R.id.tv_use_id_card_cancel
            tvUseIdCardCommit == null -> R.id.tv_use_id_card_commit
            viewGiveIdCard == null -> R.id.view_give_id_card
            else -> null
        }
        if (missingId != null) {
            // getResourceName gives the full package:type/entry name, so the exception names the
            // exact missing view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // Arguments are matched by position to the binding's constructor, so their order must
        // follow its parameters; the root cast fails if the layout root is not a ConstraintLayout.
        return EditFormBinding(
            view as ConstraintLayout,
            edGiveIdCard,
            ivGiveIdCardLogo,
            ivGiveIdCardUserAvatar,
            ivGiveIdCardUserId,
            ivGiveIdCardUserName,
            tvGiveIdCardTipSearch,
            tvUseIdCardCancel,
            tvUseIdCardCommit,
            viewGiveIdCard
        )
    }
}
