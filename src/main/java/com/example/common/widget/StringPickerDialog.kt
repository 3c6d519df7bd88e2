/*
 * Bottom-anchored dialog fragment that inflates DialogStringPickerBinding and closes on a touch
 * outside it. onCancelClick dismisses it even after state has been saved.
 */
package com.example.common.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.emicaluclator.loancalculations.databinding.DialogStringPickerBinding
import androidx.viewbinding.ViewBinding
import com.example.common.basemvp.dialog.BaseDialogFragment

class StringPickerDialog : BaseDialogFragment<ViewBinding>() {
    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStringPickerBinding {
        return DialogStringPickerBinding.inflate(inflater)
    }

    fun onCancelClick() {
        // Allows dismissal even after the host has saved its state.
        dismissAllowingStateLoss()
    }


    companion object {

        /**
         * Read by StringPickerDialogBindData2.
         */
        val defaultValue: Int = 0

    }


}
