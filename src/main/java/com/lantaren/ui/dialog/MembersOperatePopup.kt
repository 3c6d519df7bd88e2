/*
 * Shows a popup near a member row with a member operation and an administrator toggle, and dims
 * the host activity while it is up. The constructor inflates the layout, checks its required
 * children, and builds the binding, the focusable popup and its dismiss listener once.
 * showAtAnchor then wires both TextViews to the caller's callback. It sets the administrator label
 * from the member's role and places the popup above or below the anchor depending on which half of
 * the screen the anchor is in.
 */
package com.lantaren.ui.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.lantaren.binding.TypedTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.getStringRes
import androidx.viewbinding.ViewBindings

/**
 * 成员操作弹窗：移出成员、任命/取消管理员
 */
class MembersOperatePopup(val activity: FragmentActivity) {

    val binding: TypedTextBinding
    /**
     * Read once at construction, so later changes to the screen size are not picked up.
     */
    val screenHeight: Int
    val popupWindow: PopupWindow

    /**
     * Shows nothing unless rightRole is exactly "MASTER". A user of "MANAGER" selects the
     * cancel-administrator label, and any other value selects the become-administrator label.
     */
    fun showAtAnchor(
        anchorView: View,
        rightRole: String,
        user: String,
        onAction: (operateId: Int) -> Unit
    ) {
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val yLoc = anchorLoc[1]
        val contentView = popupWindow.contentView
        // An anchor whose top lies in the lower half of the screen gets the popup placed above it.
        val isDropUp = yLoc > screenHeight / 2

        // Each TextView gets a DialogClickListener that holds the caller's callback, this popup
        // and the index 0 or 1. The listeners are replaced on every call, even when nothing is
        // shown.
        binding.nickText.setOnClickListener(DialogClickListener(onAction, this, 0))
        binding.descText.setOnClickListener(DialogClickListener(onAction, this, 1))
        //只有房主显示弹窗，可任命或取消管理员
        if (rightRole == "MASTER") {
            binding.nickText.visibility = View.VISIBLE
            if (user == "MANAGER") {
                binding.nickText.text = getStringRes(R.string.lantaren_text_cancel_administrator)
            } else {
                binding.nickText.text =
                    getStringRes(R.string.lantaren_text_become_administrator)
            }
            // Measuring with 0 specs (UNSPECIFIED) gives the content's natural height before the
            // popup has ever been shown.
            contentView.measure(0, 0)
            val contentHeight = contentView.measuredHeight
            // With screenHeight 2000, the anchor top at 1500, an anchor height of 100 and a
            // content height of 300, the offset is -400. That moves the popup from below the
            // anchor to end at the anchor's top.
            popupWindow.showAsDropDown(
                anchorView, 0,
                if (isDropUp) -anchorView.height - contentHeight else 0
            )
            // Drops the whole activity window to 30% opacity behind the popup.
            val attributes = activity.window?.attributes
            attributes?.alpha = 0.3f
            activity.window.attributes = attributes
        }

    }

    init {
        val itemView =
            activity.layoutInflater.inflate(R.layout.lantaren_popup_members_operate, null, false)
        // 按顺序检查布局中必需的子视图, 记录第一个缺失的 id
        var missingId = R.id.linear_voice_room_agency_members_pop
        var moveOutText: TextView? = null
        var administratorText: TextView? = null
        if (ViewBindings.findChildViewById<LinearLayout>(itemView, missingId) != null) {
            missingId = R.id.noYet
            if (ViewBindings.findChildViewById<TextView>(itemView, missingId) != null) {
                missingId = R.id.removeMember
                if (ViewBindings.findChildViewById<TextView>(itemView, missingId) != null) {
                    missingId = R.id.tv_voice_room_agency_members_pop_move_out
                    moveOutText = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                    if (moveOutText != null) {
                        missingId = R.id.tv_voice_room_agency_members_pop_operate_administrator
                        administratorText = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                    }
                }
            }
        }
        // noYet and removeMember only have to exist, and only the last two TextViews go into the
        // binding. When a check fails, missingId still names the failing view for the exception
        // message.
        if (moveOutText == null || administratorText == null) {
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = itemView as ConstraintLayout
        binding = TypedTextBinding(layout, moveOutText, administratorText, 0)
        screenHeight = ScreenUtil.getScreenHeight()
        val window = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = true
        window.isFocusable = true
        popupWindow = window
        popupWindow.setOnDismissListener(DismissDispatcher(this, 0))
    }

}
