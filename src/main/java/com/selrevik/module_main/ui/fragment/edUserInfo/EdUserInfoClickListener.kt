/*
 * Dispatches a click by the integer type fixed at construction, casting the fragment to the class
 * that action needs. Types 0 and 1 open the nickname dialog, 3 and 4 the intro dialog, and 2 the
 * birthday picker, all on EdUserInfoOtherFragment. Any other value shows an upload-rule tip dialog
 * on EdUserInfoVideoFragment. If the fragment is not the expected class, the cast throws
 * ClassCastException.
 */
package com.selrevik.module_main.ui.fragment.edUserInfo

import android.view.View
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.view.dialog.BirthdayPickerDialog
import com.lantaren.base.BaseFragment
import ui.tipdialog.BaseTipDialog

/** Click handler shared by the edit-profile fragments; [type] selects the action to run. */
class EdUserInfoClickListener(
    @JvmField val fragment: BaseFragment<*>,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> (fragment as EdUserInfoOtherFragment).run { showEditNikeDialog() }
            1 -> (fragment as EdUserInfoOtherFragment).run { showEditNikeDialog() }
            2 -> (fragment as EdUserInfoOtherFragment).run {
                // The picker is created once and stored on the fragment, so later clicks reuse the
                // same dialog and listener.
                if (agePickerDialog == null) {
                    agePickerDialog = BirthdayPickerDialog(requireContext()).apply {
                        listener = EdUserInfoOtherFragment.BirthdayPickerListener(this@run)
                    }
                }
                // The fragment's stored year, month and day are copied in before every show, so
                // the picker opens at the current value.
                agePickerDialog?.apply {
                    selectedYear = this@run.year
                    selectedMonth = this@run.month
                    selectedDay = this@run.day
                }
                agePickerDialog?.show()
            }
            3 -> (fragment as EdUserInfoOtherFragment).run { showEditIntroDialog() }
            4 -> (fragment as EdUserInfoOtherFragment).run { showEditIntroDialog() }
            else -> (fragment as EdUserInfoVideoFragment).run {
                // A new tip dialog is built on each click, and TipDismissCallback is given that
                // same instance.
                val mTipDialog = BaseTipDialog(requireActivity(), 1)
                mTipDialog.setMessage(getStringRes(R.string.text_upload_videos_rule_tip))
                mTipDialog.callback = TipDismissCallback(mTipDialog)
                mTipDialog.show()
            }
        }
    }
}
