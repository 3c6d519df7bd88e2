/*
 * Builds the shared voice-room tips dialog from a fixed layout and binds all four of its views:
 * confirm and cancel buttons, content and title. tipsType picks the preset text, and both buttons
 * share one listener class told apart by index. The window gets a fixed 343 by 172 dp size once
 * the activity is created.
 */
package com.example.common.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LantaRenTipsBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.widget.gradientView.ConfirmGradientTextView
import androidx.viewbinding.ViewBindings

/**
 * @desc 语音房间共用的Tips dialog
 */
class LantaRenTipsDialog(private val tipsType: Int = 0) : BaseDialogFragment<LantaRenTipsBinding>() {

    /**
     * Nullable hooks the caller may set; both start as null.
     */
    var onConfirm: (() -> Unit) ? = null
    var onCancel: (() -> Unit) ? = null

    /**
     * Only tipsType 0 fills the title and content from string resources; any other value leaves
     * whatever text the layout already has.
     */
    override fun initData() {
        // 设置dialog对应界面的数据与样式等
        if (tipsType == 0) {
            //类型为0时设置标题与内容
            binding.tvTitle.setText(R.string.lantaren_text_tips)
            binding.tvContent.setText(R.string.lantaren_text_room_follow)
        }
        // Here index 0 is confirm and 1 is cancel, the opposite of LantaRenInGameTipsDialog.
        binding.btnConfirm.setOnClickListener(LantaRenTipsClickListener(this, 0))
        binding.btnCancel.setOnClickListener(LantaRenTipsClickListener(this, 1))
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): LantaRenTipsBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_tips, container, false)
        // Checks run confirm, cancel, content, then title; id follows along so a missing view is
        // reported by its resource name.
        var id = R.id.btn_dialog_anim_set_confirm
        val btnConfirm = ViewBindings.findChildViewById(view, R.id.btn_dialog_anim_set_confirm) as ConfirmGradientTextView?
        if (btnConfirm != null) {
            id = R.id.btn_dialog_tips_cancel
            val btnCancel = ViewBindings.findChildViewById(view, R.id.btn_dialog_tips_cancel) as Button?
            if (btnCancel != null) {
                id = R.id.tv_dialog_tips_content
                val tvContent = ViewBindings.findChildViewById(view, R.id.tv_dialog_tips_content) as TextView?
                if (tvContent != null) {
                    id = R.id.tv_dialog_tips_title
                    val tvTitle = ViewBindings.findChildViewById(view, R.id.tv_dialog_tips_title) as TextView?
                    if (tvTitle != null) {
                        // Unlike the in-game variant, the title and content views are kept in the
                        // binding so initData can set their text.
                        return LantaRenTipsBinding(view as ConstraintLayout, btnConfirm, btnCancel, tvContent, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The dialog is null-checked, so no size is set if the fragment has no dialog at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //设置窗口大小
        dialog?.window?.setLayout(ScreenUtil.dpToPx(343f), ScreenUtil.dpToPx(172f))
    }

}
