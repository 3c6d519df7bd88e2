/*
 * Handles the clickable views of a RoomInfoV2Dialog, picked by the type given at construction: 0
 * opens the report sheet for the current room, and any other value toggles whether the room is
 * collected. Both branches do nothing until the view model's roomInfo holds a roomId.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R

class RoomInfoV2ClickListener(val dialog: RoomInfoV2Dialog, val type: Int):View.OnClickListener{
    override fun onClick(v: View) {
        when(type){
            0->{
                dialog.viewModel.roomInfo.value?.roomId?.let {roomId->
                    val list = ArrayList<Int>()
                    // The reason string ids go into "list" in this order, together with the room
                    // id as reportId and isRoom as the string "YES".
                    list.add(R.string.lantaren_text_room_report_1)
                    list.add(R.string.lantaren_text_room_report_2)
                    list.add(R.string.lantaren_text_room_report_3)
                    list.add(R.string.lantaren_text_room_report_4)
                    list.add(R.string.report_reason_child_safety)
                    // The route's navigation result is cast straight to DialogFragment before it
                    // is shown.
                    val bottomReportDialog  = ARouter.getInstance().build("/module_lantaren/dialog/report")
                        .withIntegerArrayList("list", list)
                        .withString("reportId", roomId)
                        .withString("isRoom", "YES")
                        .navigation() as DialogFragment
                    // The report sheet goes on the parent manager before the card closes, so it
                    // outlives the card.
                    bottomReportDialog.show(dialog.parentFragmentManager, null)
                    dialog.dismissAllowingStateLoss()
                }
            }

            else->{
                // Toggle the collected state according to the view's current selection
                dialog.viewModel.roomInfo.value?.roomId?.let {roomId->
                    if(v.isSelected){
                        // The view's current selected state is taken as the collected state, so a
                        // selected view requests false. The listener itself never changes
                        // isSelected.
                        dialog.viewModel.setCollect(roomId,false)
                    }else{
                        dialog.viewModel.setCollect(roomId, true)
                    }
                }
            }
        }
    }

}
