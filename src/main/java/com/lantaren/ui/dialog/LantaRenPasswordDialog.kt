/*
 * Shows a dialog that takes a room password, either to set one for a room or to check one before
 * entering it, depending on the "type" and "roomId" arguments. initData reads those arguments and
 * may skip the dialog to go straight to the room screen. Otherwise it fills the texts and wires
 * the confirm, close and text-change handlers on the binding that createViewBinding builds by
 * hand. onActivityCreated then fixes the window width.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.GlobalState as LantaRenCache
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.clicks
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.net.retrofit.http.RetrofitManager2
import databinding.ConfirmInputBinding
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/voice_room_password")
class LantaRenPasswordDialog : BaseDialogFragment<ConfirmInputBinding>() {
    /**
     * Both fields are set from arguments at the start of initData and read later by the click
     * handler.
     */
    private var roomId: String? = null
    private var dialogType: String? = null
    override fun initData() {

        roomId = arguments?.getString("roomId")
        dialogType = arguments?.getString("type")

        // The current room needs no password: reopen it instead
        if (dialogType != "SET" && roomId == LantaRenCache.serverUrl) {
            dismissAllowingStateLoss()
            ARouter.getInstance().build("/module_lantaren/activity/lantaren")
                .withBoolean("isRecovery", true).navigation()
            return
        }



        // An empty or missing room id shows the set-password prompt with the id title hidden;
        // otherwise the title shows the id through a format string resource.
        if (roomId.isNullOrEmpty()) {
            binding.contentView.text = getStringRes(R.string.lantaren_text_dialog_password_set)
            binding.titleView.visibility = View.GONE
        } else {
            binding.contentView.text = getStringRes(R.string.lantaren_text_dialog_password_enter)
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = String.format(getStringRes(R.string.lantaren_text_id_format), roomId)
        }
        // The field text is read at click time, so the request uses whatever was typed last.
        binding.confirmButton.clicks {
            val password = binding.input.text.toString()
            if (password.isEmpty()) return@clicks

            // The nullable equals returns false for null, so a missing type falls to the entry
            // check below; e.g. type null with roomId "42" calls checkEnterRoom("42", password).
            if (dialogType.equals("SET")) {
                // A request is made only when roomId is non-null; the first callback closes the
                // dialog, the second passes the message it receives to AppHelpers.showToast.
                roomId?.let { id ->
                    AppHelpers.subscribeRequest(
                        RetrofitManager2.getApiService().setRoomPassword(id, password),
                        {
                            dismissAllowingStateLoss()
                        },
                        { _: Int, message: String -> AppHelpers.showToast(message) },
                        null,
                        true
                    )
                }

            } else {
                roomId?.let { id ->
                    AppHelpers.subscribeRequest(
                        RetrofitManager2.getApiService().checkEnterRoom(
                            id,
                            password
                        ),
                        {
                            dismissAllowingStateLoss()
                            // This route sends the room id with isRecovery false, while the early
                            // exit above sends only isRecovery true.
                            ARouter.getInstance()
                                .build("/module_lantaren/activity/lantaren")
                                .withString("roomId", id)
                                .withBoolean("isRecovery", false).navigation()
                        },
                        { _: Int, message: String -> AppHelpers.showToast(message) },
                        null,
                        true
                    )
                }
            }
        }
        binding.closeButton.clicks {
            dismissAllowingStateLoss()
        }
        // Keeps the confirm button enabled only while the field holds text, matching the empty
        // check in the click handler.
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.confirmButton.isEnabled = s.toString().isNotEmpty()
            }
        })

    }

    /**
     * Looks up each required child in turn and keeps id pointing at the view being checked, so the
     * first failed lookup falls through to the exception naming that view.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ConfirmInputBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_room_password, container, false)
        var id = R.id.edit_dialog_room_password
        val input = ViewBindings.findChildViewById(view, R.id.edit_dialog_room_password) as EditText?
        if (input != null) {
            id = R.id.ib_delete_edit_text
            val closeButton = ViewBindings.findChildViewById(view, R.id.ib_delete_edit_text) as ImageButton?
            if (closeButton != null) {
                id = R.id.iv_icon_edit_text_pencil
                // The pencil icon must be present, though it is not stored in the binding.
                if (ViewBindings.findChildViewById(view, R.id.iv_icon_edit_text_pencil) as ImageView? != null) {
                    id = R.id.tv_dialog_room_password_id
                    val titleView = ViewBindings.findChildViewById(view, R.id.tv_dialog_room_password_id) as TextView?
                    if (titleView != null) {
                        id = R.id.tv_dialog_room_password_title
                        val contentView = ViewBindings.findChildViewById(view, R.id.tv_dialog_room_password_title) as TextView?
                        if (contentView != null) {
                            id = R.id.voice_room_btn_room_password_confirm
                            val confirmButton = ViewBindings.findChildViewById(view, R.id.voice_room_btn_room_password_confirm) as ConfirmSelectorGradientTV?
                            if (confirmButton != null) {
                                return ConfirmInputBinding(
                                    view as ConstraintLayout,
                                    input,
                                    closeButton,
                                    titleView,
                                    contentView,
                                    confirmButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if the confirm button is absent, id still holds
        // voice_room_btn_room_password_confirm and the message gives that resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            val context = window.context
            // Width is 295 dp in pixels, rounded by adding 0.5 and truncating: at density 3.0 that
            // is 885.5, giving 885, while the height wraps the content.
            window.setLayout(
                (295.0f * context.resources.displayMetrics.density + 0.5f).toInt(),
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
