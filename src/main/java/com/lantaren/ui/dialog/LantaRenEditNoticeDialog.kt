/*
 * Shows a dialog for editing a voice room's announcement and saving it. The binding is built by
 * looking up each required child view by hand. bindData fills the text box from the
 * activity-scoped room view model and wires the buttons. Confirm sends the room id and the typed
 * text to the dialog's own view model, and a true save result shows a toast and closes the dialog.
 * The window is sized to wrap its content once the dialog exists.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import binding.VoiceRoomEditNoticeBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.clickNoRepeat
import com.lantaren.ui.viewmodel.LantaRenEditNoticeViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import kotlin.reflect.AppHelpers
import app.model.LantaRenSetInfo
import androidx.viewbinding.ViewBindings

/**
 *  desc   : 语聊房主页-编辑房间公告的弹窗
 */
class LantaRenEditNoticeDialog : BaseDialogFragment<VoiceRoomEditNoticeBinding>() {

    /**
     * Shared with the host activity; it supplies roomInfo, roomUpdate and the room id used when
     * saving.
     */
    private val roomViewModel by activityViewModels<LantaRenViewModel>()
    /**
     * Scoped to this dialog; it runs the save and reports the result through saveSuccessLiveData.
     */
    private val noticeViewModel by viewModels<LantaRenEditNoticeViewModel>()

    /**
     * Holds the last announcement received from either observer; the confirm handler reads the
     * edit text instead of this field.
     */
    var notice: String? = null

    /**
     * Checks seven child ids in a fixed order, and missingId always names the one being checked.
     * For example, a layout without the confirm button fails with that button's resource name. The
     * guideline, count tip and title are only checked for presence; the binding receives the edit
     * text, both buttons, the count text and the root.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): VoiceRoomEditNoticeBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_room_notice_edit, parent, false)
        // 逐个查找必需的子控件，缺失时以该控件的资源名报错
        var missingId = R.id.btn_dialog_room_notice_edit_cancel
        val cancelButton = ViewBindings.findChildViewById(view, R.id.btn_dialog_room_notice_edit_cancel) as TextView?
        if (cancelButton != null) {
            missingId = R.id.btn_dialog_room_notice_edit_confirm
            val confirmButton = ViewBindings.findChildViewById(view, R.id.btn_dialog_room_notice_edit_confirm) as TextView?
            if (confirmButton != null) {
                missingId = R.id.edit_dialog_room_notice_edit
                val editText = ViewBindings.findChildViewById(view, R.id.edit_dialog_room_notice_edit) as EditText?
                if (editText != null) {
                    // This id comes from the Material library's R class, not the app's R class.
                    missingId = com.google.android.material.R.id.guideline
                    if ((ViewBindings.findChildViewById(view, com.google.android.material.R.id.guideline) as Guideline?) != null) {
                        missingId = R.id.tv_dialog_room_notice_edit_count
                        val countText = ViewBindings.findChildViewById(view, R.id.tv_dialog_room_notice_edit_count) as TextView?
                        if (countText != null) {
                            missingId = R.id.tv_dialog_room_notice_edit_count_tip
                            if ((ViewBindings.findChildViewById(view, R.id.tv_dialog_room_notice_edit_count_tip) as TextView?) != null) {
                                missingId = R.id.tv_dialog_room_notice_edit_title
                                if ((ViewBindings.findChildViewById(view, R.id.tv_dialog_room_notice_edit_title) as TextView?) != null) {
                                    return VoiceRoomEditNoticeBinding(
                                        editText,
                                        cancelButton,
                                        confirmButton,
                                        countText,
                                        view as ConstraintLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name, which makes the missing view
        // easy to find in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindData() {
        // Each emission overwrites the box and the count. A null announcement gives an empty count
        // of "0", and "Welcome" gives "7".
        roomViewModel.roomInfo.observe(this) { bean ->
            notice = bean.announcement
            binding.editText.setText(bean.announcement)
            binding.countText.text = (notice?.length ?: 0).toString()
        }
        roomViewModel.roomUpdate.observe(this) {
            if (binding.confirmButton.isEnabled) return@observe
            notice = it.announcement
            binding.editText.setText(it.announcement)
        }
        noticeViewModel.saveSuccessLiveData.observe(this) {
            // A false result leaves the dialog open with its text kept.
            if (!it) return@observe
            AppHelpers.showToast(R.string.lantaren_text_save_success)
            dismiss()
        }

        binding.confirmButton.isEnabled = false
        binding.editText.addTextChangedListener(LengthLimitWatcher(binding.editText, this, 0))
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.clickNoRepeat {
            val text = binding.editText.text.toString()
            val noticeInfo = LantaRenSetInfo()
            // This is null if roomInfo has not emitted yet. The text is sent as typed, even when
            // it is empty.
            noticeInfo.id = roomViewModel.roomInfo.value?.roomId
            noticeInfo.announcement = text
            noticeViewModel.editLantaRenInfo(noticeInfo)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 获取对应 dialogFragment 弹出的窗口本身
        dialog?.window?.apply {
            // 窗口宽高均包裹内容
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
