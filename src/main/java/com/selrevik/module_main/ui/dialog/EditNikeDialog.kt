/*
 * Dialog for editing a nickname. createBinding inflates the layout and wraps it in a view binding.
 * onCreate first calls initViews, sets the input direction and then attaches the listeners. A live
 * length counter enables the confirm button only while the text is non-empty. On confirm, the text
 * goes to callback and the dialog closes.
 */
package com.selrevik.module_main.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CodeInputBinding as EditNikeBinding
import app.device.PreferenceStore
import androidx.viewbinding.ViewBinding as BaseBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.selrevik.module_main.ui.fragment.edUserInfo.EdUserInfoOtherFragment
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseBindingDialog
import androidx.viewbinding.ViewBindings

class EditNikeDialog(context: Context) : BaseBindingDialog<BaseBinding>(context) {

    /**
     * Receives the confirmed text; when it is null, confirming still closes the dialog but the
     * text is not passed anywhere.
     */
    var callback : EdUserInfoOtherFragment.NikeEditCallback? = null

    /**
     * Each required child is checked in turn, and id is updated before each lookup so the
     * exception names the first view that is missing; if tvNike is absent, the message carries
     * tvNike's resource name. A null inflater fails at the !! before any lookup.
     */
    override fun createBinding(inflater: LayoutInflater?): BaseBinding {
        val view = inflater!!.inflate(R.layout.module_mine_dialog_edit_nike, null, false)
        // Tracks the id of the child that is checked, for the error message
        var id = R.id.edNike
        val edNike = ViewBindings.findChildViewById(view, R.id.edNike) as EditText?
        if (edNike != null) {
            id = R.id.tvEditNike
            val tvEditNike = ViewBindings.findChildViewById(view, R.id.tvEditNike) as ConfirmSelectorGradientTV?
            if (tvEditNike != null) {
                id = R.id.tvNike
                // tvNike must be present even though it is not passed to the binding.
                if (ViewBindings.findChildViewById(view, R.id.tvNike) as TextView? != null) {
                    id = R.id.tvNikeNumber
                    val tvNikeNumber = ViewBindings.findChildViewById(view, R.id.tvNikeNumber) as TextView?
                    if (tvNikeNumber != null) {
                        return EditNikeBinding(view as ConstraintLayout, edNike, tvEditNike, tvNikeNumber)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()

        //设置方向
        val languages = PreferenceStore.getInt(-2, "LANGUAFE")
        val binding = this.binding as EditNikeBinding
        if (languages == 5){
            binding.inputField.textDirection = View.TEXT_DIRECTION_RTL
        }

        binding.confirmButton.setOnClickListener {
            // The click is guarded too, so an empty field shows a toast instead of calling back,
            // whatever the button's state.
            if (binding.inputField.text.isNullOrEmpty()){
                AppHelpers.showToast(getStringRes(R.string.text_clear_nike))
                return@setOnClickListener
            }

            callback?.nikeChange(binding.inputField.text.toString())
            dismiss()
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length over 20, so typing "abc" shows 3/20.
                binding.counterText.text = "${s?.length}/20"

                if (s != null && s.isNotEmpty()){
                    binding.confirmButton.isEnabled = true
                }else{
                    binding.confirmButton.isEnabled = false
                }
            }
        })

    }

}
