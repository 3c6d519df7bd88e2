/*
 * Builds an invite screen where the user can enter an inviter's code, see their own invite code
 * and reward totals, and copy their code or the download links to the clipboard. initData asks the
 * view model for the invite info and then observes it. Each new value redraws the layout into one
 * of three states: bound, open for input, or expired. The click handlers in initListeners read
 * that same latest value, so they do nothing until it has loaded.
 */
package com.lantaren.ui.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.lantaren.binding.LantaRenSeatBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.official.NavigationClickListener
import com.selrevik.module_main.ui.fragment.InputTextWatcher
import com.example.common.utils.copyToClipboard
import com.example.common.utils.ColorUtils.getColor2
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.setClickListener
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseActivity
import com.lantaren.ui.dialog.LantaRenInviteRulesDialog
import com.lantaren.ui.viewmodel.LantaRenInviteViewModel

@Route(path = "/module_lantaren/activity/invite")
class LantaRenInviteActivity : BaseActivity<ViewBinding>() {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and keeps inviteInfo across
     * configuration changes.
     */
    val viewModel: LantaRenInviteViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding =
        LantaRenSeatBinding.inflate(inflater)

    override fun initListeners() {
        // The cast holds only because inflateBinding returns a LantaRenSeatBinding; change both
        // together.
        val bind = binding as LantaRenSeatBinding
        bind.inputField.addTextChangedListener(
            InputTextWatcher(
                bind.labelCount,
                0
            )
        )
        bind.copyIcon.setColorFilter(getColor2(R.color.color_FFFFFF, this))
        bind.frameTop.setOnClickListener(FinishClickListener(this, 2))

        bind.frameBottom.setOnClickListener(NavigationClickListener(1))

        bind.labelCount.setClickListener {
            // Sends the typed text exactly as entered, without trimming, together with this
            // activity.
            viewModel.inviteUserCode(bind.inputField.text.toString(), this)
        }
        bind.iconRight.setClickListener {
            // Tapping the code label or this icon copies the same code; if the info has not loaded
            // or the code is null, the tap has no effect.
            viewModel.inviteInfo.value?.apply {
                myselfInviteCode?.let { copyToClipboard(it) }
            }
        }
        bind.labelDesc.setClickListener {
            viewModel.inviteInfo.value?.apply {
                myselfInviteCode?.let { copyToClipboard(it) }
            }
        }
        bind.layoutRight.setClickListener {

            LantaRenInviteRulesDialog().show(supportFragmentManager, "LantaRenInviteRulesDialog")
        }

        // The icon and label pairs below follow the same pattern for the Android and iOS links.
        bind.iconPrimary.setClickListener {
            viewModel.inviteInfo.value?.apply {
                downloadLinkForAndroid?.let { copyToClipboard(it) }
            }
        }
        bind.labelTitle.setClickListener {
            viewModel.inviteInfo.value?.apply {
                downloadLinkForAndroid?.let { copyToClipboard(it) }
            }
        }
        bind.iconLeft.setClickListener {
            viewModel.inviteInfo.value?.apply {
                downloadLinkForIos?.let { copyToClipboard(it) }
            }
        }
        bind.labelName.setClickListener {
            viewModel.inviteInfo.value?.apply {
                downloadLinkForIos?.let { copyToClipboard(it) }
            }
        }
    }

    override fun initData() {
        viewModel.getUserInviteInfo(this)
        // Registered after the request is made; LiveData hands its latest value to a new active
        // observer, so a result set in between is not lost.
        viewModel.inviteInfo.observe(this) { it ->
            val bind = binding as LantaRenSeatBinding
            // Only the exact string "YES" counts as bound; a null info object or a null status
            // falls to the else branch.
            if (it?.bindStatus != null && it.bindStatus == "YES") {
                bind.layoutTop.setGone(false)
                bind.layoutLeft.setGone(true)
                bind.labelSubtitle.text = it.bindInviteCode
            } else {
                // 有可能是已过期或者是未绑定邀请码
                if (it?.overStep24Status.equals("NO")) {
                    bind.layoutTop.setGone(true)
                    bind.layoutLeft.setGone(false)
                    bind.inputField.isEnabled = true
                    // The input is editable here, but the submit label starts disabled.
                    bind.labelCount.isEnabled = false
                } else {
                    bind.layoutTop.setGone(false)
                    bind.layoutLeft.setGone(true)
                    bind.inputField.isEnabled = false
                    bind.labelCount.isEnabled = false
                    bind.labelExpired.text = getStringRes(R.string.lantaren_expired)
                    // The expired state sets only the hint of labelSubtitle and leaves any
                    // existing text unchanged.
                    bind.labelSubtitle.hint =
                        getStringRes(R.string.lantaren_cannot_be_filled_in)
                }
            }

            // Runs in every state; a null info object sets these fields to empty text.
            bind.labelTotalInvitees.text = it?.sumInviteUsers
            bind.labelNote.text = it?.sumRewardCoins
            bind.labelDesc.text = it?.myselfInviteCode

            bind.iconSecondary.loadCircleImageWithDefault(it?.avatar)
            bind.nameMarquee.text = it?.nickname
            bind.labelTitle.text = it?.downloadLinkForAndroid
            bind.labelName.text = it?.downloadLinkForIos

        }
    }

    override fun initViews() {
        // Only layout setup happens here; all data-dependent view state is set by the observer in
        // initData.
        resetContentLayout()
    }

}
