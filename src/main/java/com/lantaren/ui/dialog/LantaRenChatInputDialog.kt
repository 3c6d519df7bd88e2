/*
 * A bottom dialog for typing a room chat or barrage message over a blurred view of the activity's
 * content. The caller supplies the preset text and the barrage flag through the secondary
 * constructor. bindData places the preset text in the input field, wires closeImage to send
 * through the activity-shared LantaRenViewModel, and raises the soft keyboard. closeImage stays
 * disabled until a text watcher sees non-blank text. getViewBinding builds BlurInputBinding by
 * checking the children in order and throws, naming the first absent one.
 */
package com.lantaren.ui.dialog

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.lantaren.binding.BlurInputBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.BlurHelper
import com.example.common.view.videoPhotoView.clickThrottle
import com.lantaren.ui.viewmodel.LantaRenViewModel
import eightbitlab.com.blurview.BlurView
import androidx.viewbinding.ViewBindings

class LantaRenChatInputDialog() : BaseDialogFragment<BlurInputBinding>() {

    /**
     * activityViewModels shares one instance with the host activity, so sends go through the
     * activity's LantaRenViewModel.
     */
    private val viewModel by activityViewModels<LantaRenViewModel>()

    /**
     * A prefix shown in the input field; when isBarrage is true it is also passed as the barrage
     * argument on send.
     */
    private var presetText: String? = null
    var isBarrage: Boolean = false

    /** The preset text, or null when there is none. */
    val text: String? get() = presetText

    /**
     * Stores the values in fields, not in fragment arguments. When the framework recreates a
     * fragment it uses the empty primary constructor, which leaves presetText null and isBarrage
     * false.
     */
    constructor(presetText: String?, isBarrage: Boolean = false) : this() {
        this.presetText = presetText
        this.isBarrage = isBarrage
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Touching outside the dialog cancels it without sending anything.
     */
    override fun isCancelOnTouchOutside(): Boolean? = true

    override fun bindData() {
        // Find the root container used as the blur source
        val rootView = activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)

        rootView?.let {
            // Uses a blur radius of 20f; the blur is skipped when the activity or its content view
            // is unavailable.
            BlurHelper.setupBlur(binding.blurView, it, 20f)
        }

        if (isBarrage) {
            // 前置文本设置样式
            presetText?.let { text ->
                val spannable = SpannableStringBuilder(text)
                // Colors the whole preset text; SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed
                // right after it from taking the color.
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F9DCA0")),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.inputField.setText(spannable)
                // A tab separates the prefix from what the user types. Example: preset "@abc"
                // becomes "@abc\t", and typing "hi" sends "@abc\thi" with barrage "@abc".
                binding.inputField.text?.append("\t")
            }
        } else {
            presetText?.let { text ->
                binding.inputField.setText(text)
            }
        }

        binding.avatarImage.setOnClickListener {
            // The toggle state lives in isSelected and decides the badge on send.
            binding.avatarImage.isSelected = !binding.avatarImage.isSelected
        }

        binding.closeImage.clickThrottle {
            // The whole field text, prefix included, is sent. barrage carries the preset text only
            // in barrage mode, and badge is "barrage" only when avatarImage is selected.
            val barrage = if (isBarrage) presetText else null
            val badge = if (binding.avatarImage.isSelected) "barrage" else null
            viewModel.sendTextBarrage(binding.inputField.text.toString(), barrage, badge)
            dismiss()
        }

        // The filter is set after the preset text was placed, so the 300-character limit limits
        // later edits but does not trim the text already in the field.
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(300))
        // actionButton closes the dialog without sending.
        binding.actionButton.clickThrottle {
            dismiss()
        }

        // The watcher is attached after the preset text is placed, so preset text alone leaves
        // closeImage disabled until the first edit.
        binding.closeImage.isEnabled = false
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank and keeps sending disabled.
                binding.closeImage.isEnabled = !s.isNullOrBlank()
            }
        })

        // 强制获取焦点并弹出输入法
        binding.inputField.apply {
            // Making the field focusable in touch mode lets requestFocus take effect on touch
            // devices. The window then asks for the keyboard, and dialog?. skips that step when no
            // dialog exists.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // 弹出输入法
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * Uses the same manual lookup as LantaRenActivityRewardsDialog: missingId is advanced before
     * each lookup, so the exception names the first absent child.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, group: ViewGroup?): BlurInputBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_voice_room_chat_input, group, false)
        // The ID of the child being looked up, reported if it is missing
        var missingId = R.id.blur_view
        val blurView = ViewBindings.findChildViewById(view, R.id.blur_view) as BlurView?
        if (blurView != null) {
            missingId = R.id.ll_bottom_layout
            // ll_bottom_layout is only checked for presence and is not passed to the binding.
            if ((ViewBindings.findChildViewById(view, R.id.ll_bottom_layout) as ConstraintLayout?) != null) {
                missingId = R.id.voice_room_btn_dialog_voice_room_chat_input
                val button = ViewBindings.findChildViewById(view, R.id.voice_room_btn_dialog_voice_room_chat_input) as Button?
                if (button != null) {
                    missingId = R.id.voice_room_edit_dialog_voice_room_chat_danmu
                    val danmuImage =
                        ViewBindings.findChildViewById(view, R.id.voice_room_edit_dialog_voice_room_chat_danmu) as ImageView?
                    if (danmuImage != null) {
                        missingId = R.id.voice_room_edit_dialog_voice_room_chat_input
                        val editText = ViewBindings.findChildViewById(view, R.id.voice_room_edit_dialog_voice_room_chat_input) as AppCompatEditText?
                        if (editText != null) {
                            missingId = R.id.voice_room_ibtn_dialog_voice_room_chat_input
                            val imageButton =
                                ViewBindings.findChildViewById(view, R.id.voice_room_ibtn_dialog_voice_room_chat_input) as ImageView?
                            if (imageButton != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return BlurInputBinding(
                                    view as ConstraintLayout,
                                    blurView,
                                    button,
                                    danmuImage,
                                    editText,
                                    imageButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing ID by its full package:type/entry resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
