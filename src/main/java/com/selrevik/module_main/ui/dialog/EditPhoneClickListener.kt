/*
 * Handles clicks in the edit-phone dialog. Kind 0 flips its expanded state, kind 1 sends the
 * entered number to the account security presenter, and any other kind dismisses the dialog.
 */
package com.selrevik.module_main.ui.dialog

import android.text.TextUtils
import android.view.View
import com.selrevik.module_main.present.AccountSecurityPresent
import app.binding2.SearchBinding

class EditPhoneClickListener(val dialog: EditPhoneDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A null isExpanded counts as not expanded, so the first toggle sets it to true.
                val result = dialog.isExpanded != true
                dialog.setExpanded(result)
            }
            1 -> {
                val binding = dialog.binding as SearchBinding
                // Nothing is sent when the input is empty or when the dialog has no security
                // activity; the dialog stays open either way.
                if (!TextUtils.isEmpty(binding.searchInput.text.toString())) {
                    val activity = dialog.securityActivity
                    if (activity != null) {
                        // Prefix shown in the hint view, then the entered number
                        val value = binding.hintText.text.toString() + " " + binding.searchInput.text.toString()
                        (activity.present as AccountSecurityPresent).updateUserPhoneOrEmail(value, null)
                    }
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
