/*
 * Wraps a bottom-sheet menu for member operations, built from the activity it is given. binding is
 * created eagerly when the object is constructed, inflating the layout and checking each required
 * child view. dialog is created lazily on first access and shows the root of that same binding.
 * Callers read dialog to show the sheet and reach the menu entries through binding to attach their
 * handlers.
 */
package com.lantaren.ui.dialog.agency

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.emicaluclator.loancalculations.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBindings
import app.binding.TitleBarBinding2

class MembersOperateBottomSheet(val activity: FragmentActivity) {
    val binding: TitleBarBinding2 = run {
        // The view is inflated with no parent and not attached, so it only gets a parent when
        // setContentView places it in the sheet.
        val view = activity.layoutInflater.inflate(R.layout.lantaren_bottom_sheet_members_operate, null, false)
        // Every required child view is looked up in turn; the last id tried names the missing one.
        var id = R.id.divider3
        val divider3 = ViewBindings.findChildViewById<View>(view, id)
        if (divider3 != null) {
            id = R.id.noYet
            val noYet = ViewBindings.findChildViewById(view, id) as TextView?
            if (noYet != null) {
                id = R.id.removeMember
                val removeMember = ViewBindings.findChildViewById(view, id) as TextView?
                if (removeMember != null) {
                    id = R.id.tv_voice_room_agency_members_pop_move_out
                    val moveOut = ViewBindings.findChildViewById(view, id) as TextView?
                    if (moveOut != null) {
                        id = R.id.tv_voice_room_agency_members_pop_operate_administrator
                        val operateAdministrator = ViewBindings.findChildViewById(view, id) as TextView?
                        if (operateAdministrator != null) {
                            // return@run leaves the run block with the finished binding. The root
                            // must be a LinearLayout, or the cast throws ClassCastException.
                            return@run TitleBarBinding2(
                                view as LinearLayout,
                                divider3,
                                noYet,
                                removeMember,
                                moveOut,
                                operateAdministrator
                            )
                        }
                    }
                }
            }
        }
        // id holds the first view that was not found, and the exception names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * lazy builds the BottomSheetDialog once, on first read, and every later access returns that
     * instance holding the same binding.
     */
    val dialog by lazy {
        BottomSheetDialog(
            activity,
            R.style.lantarenBottomSheetDialogTheme
        ).apply {
            setContentView(binding.rootView)
            // Both the back action and a tap outside the sheet close it.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

}
