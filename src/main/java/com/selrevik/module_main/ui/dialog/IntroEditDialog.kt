/*
 * Builds the dialog for editing a text introduction. The view binding is assembled by hand from
 * the layout, and a missing required child is reported by its resource name. onCreate wires the
 * confirm button to DialogButtonClickListener kind 0, which hands the text to listener. It also
 * keeps a character counter and the button's enabled state in step with the input.
 */
package com.selrevik.module_main.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ui.tipdialog.BaseBindingDialog
import com.emicaluclator.loancalculations.R
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.selrevik.module_main.ui.fragment.edUserInfo.EdUserInfoOtherFragment
import androidx.viewbinding.ViewBindings
import app.binding2.CodeInputBinding
import java.util.Locale

class IntroEditDialog(context: Context) : BaseBindingDialog<CodeInputBinding>(context) {
    /**
     * Receives the confirmed text. When it is null, a non-empty confirm still dismisses the
     * dialog.
     */
    var listener: EdUserInfoOtherFragment.Listener? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): CodeInputBinding {
        val view = layoutInflater.inflate(R.layout.module_mine_dialog_edit_intro, null, false)
        // Tracks the id of the next required child so a missing one can be reported
        var missingId = R.id.edAboutMe
        // The lookups run in order and stop at the first missing view. For example, if tvAboutMe
        // is absent, missingId holds R.id.tvAboutMe, and the exception names that view.
        val inputField = ViewBindings.findChildViewById(view, R.id.edAboutMe) as EditText?
        if (inputField != null) {
            missingId = R.id.tvAboutMe
            // This view is checked only for presence; it is not kept in the binding.
            if ((ViewBindings.findChildViewById(view, R.id.tvAboutMe) as TextView?) != null) {
                missingId = R.id.tvEditIntro
                val confirmButton = ViewBindings.findChildViewById(view, R.id.tvEditIntro) as ConfirmSelectorGradientTV?
                if (confirmButton != null) {
                    missingId = R.id.tvIntroNumber
                    val counterText = ViewBindings.findChildViewById(view, R.id.tvIntroNumber) as TextView?
                    if (counterText != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        return CodeInputBinding(view as ConstraintLayout, inputField, confirmButton, counterText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initViews()
        val viewBinding = binding as CodeInputBinding
        viewBinding.confirmButton.setOnClickListener(DialogButtonClickListener(this, 0))
        viewBinding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            // Typing 37 characters shows "37/200". The 200 is only displayed here; this code does
            // not cap the length. The confirm button is enabled only while the text is non-empty.
            override fun afterTextChanged(editable: Editable?) {
                (binding as CodeInputBinding).counterText.text = String.format(Locale.CHINA, "%d/200", editable?.length)
                (binding as CodeInputBinding).confirmButton.isEnabled = editable != null && editable.isNotEmpty()
            }
        })
    }
}
