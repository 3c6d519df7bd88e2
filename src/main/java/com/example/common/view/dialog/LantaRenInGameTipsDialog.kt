/*
 * Shows a routed in-game tips dialog with cancel and confirm buttons, reading a room id from its
 * fragment arguments. createViewBinding inflates the layout and checks each required child in a
 * fixed order, and initData then reads that binding and attaches one click listener class to both
 * buttons, telling them apart by index. Once the activity is created, the window is sized to 264
 * dp wide and as tall as its content.
 */
package com.example.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.VoiceRoomInGameTipsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.widget.gradientView.ConfirmGradientTextView
import androidx.viewbinding.ViewBindings

@Route(path = "/module_common/dialog/in_game_tip")
class LantaRenInGameTipsDialog: BaseDialogFragment<VoiceRoomInGameTipsBinding>() {

    /**
     * Null when the fragment has no arguments or they hold no "roomId" string.
     */
    var roomId: String? = null

    override fun initData() {
        roomId = arguments?.getString("roomId")
        // Here index 0 is cancel and 1 is confirm, the reverse of LantaRenTipsDialog.
        binding.btnCancel.setOnClickListener(TipsClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(TipsClickListener(this, 1))
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): VoiceRoomInGameTipsBinding {
        val view = layoutInflater.inflate(R.layout.dialog_in_game, container, false)
        // id always names the view currently being checked, so the exception below reports the
        // first one missing; e.g. if only the cancel button is absent, the message names
        // btn_dialog_tips_cancel.
        var id = R.id.btn_dialog_anim_set_confirm
        val btnConfirm = ViewBindings.findChildViewById(view, R.id.btn_dialog_anim_set_confirm) as ConfirmGradientTextView?
        if (btnConfirm != null) {
            id = R.id.btn_dialog_tips_cancel
            val btnCancel = ViewBindings.findChildViewById(view, R.id.btn_dialog_tips_cancel) as TextView?
            if (btnCancel != null) {
                id = R.id.tv_dialog_tips_content
                // Content and title only have to exist; the binding keeps just the root and both
                // buttons.
                if ((ViewBindings.findChildViewById(view, R.id.tv_dialog_tips_content) as TextView?) != null) {
                    id = R.id.tv_dialog_tips_title
                    if ((ViewBindings.findChildViewById(view, R.id.tv_dialog_tips_title) as TextView?) != null) {
                        return VoiceRoomInGameTipsBinding(view as ConstraintLayout, btnConfirm, btnCancel)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //设置窗口大小
        dialog?.window?.setLayout(ScreenUtil.dpToPx(264f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
