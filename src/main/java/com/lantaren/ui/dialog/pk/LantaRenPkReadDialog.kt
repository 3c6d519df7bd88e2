/*
 * Shows a bottom-anchored, full-screen-themed dialog built from the lantaren_dialog_pk_read
 * layout, wires three of its views to click listeners, and closes itself when the room's seat mode
 * changes. createViewBinding checks each required child view in turn before building the binding,
 * so a layout lacking one of them fails at inflation with that view's resource name.
 * setLiveDataObserve remembers the first recognised mode from the activity's room updates and
 * dismisses the dialog on a later, different one.
 */
package com.lantaren.ui.dialog.pk

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.lantaren.binding.ScrollContentBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.official.NavigationClickListener
import com.example.common.widget.GradientShadowTextView
import com.example.common.widget.NavigationBarHeightView
import com.lantaren.bean.SeatsType
import com.lantaren.bean.msgattachments.UpdateRoomAttachment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import androidx.viewbinding.ViewBindings

class LantaRenPkReadDialog : BaseDialogFragment<ScrollContentBinding>() {

    /**
     * activityViewModels shares the instance with the host activity, so this dialog sees the same
     * room updates as the activity.
     */
    val viewModel: LantaRenViewModel by activityViewModels()

    /**
     * Null until the first room update whose mode is recognised; after that it is never reassigned
     * and serves as the reference for later updates.
     */
    private var seatsType: SeatsType? = null

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindData() {
        binding.let {
            it.iconImage.setOnClickListener(NavigationClickListener(12))
            it.headerLabel.setOnClickListener(PkReadDialogClickListener(this, 0))
            it.bodyLabel.setOnClickListener(PkReadDialogClickListener(this, 1))
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollContentBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_pk_read, container, false)
        // Id of the view currently being looked up, reported if it is missing
        var id = R.id.bottomLine
        // The nested checks run in a fixed order; bottomLine, ivPkBg and tvPkTitle only need to
        // exist and are not passed to the binding.
        if (ViewBindings.findChildViewById(view, R.id.bottomLine) as NavigationBarHeightView? != null) {
            id = R.id.ivPkBg
            if (ViewBindings.findChildViewById(view, R.id.ivPkBg) as ImageView? != null) {
                id = R.id.ivLantaRenPkReadDel
                val delView = ViewBindings.findChildViewById(view, R.id.ivLantaRenPkReadDel) as TextView?
                if (delView != null) {
                    id = R.id.iv_voice_room_pk_read_more
                    val moreView = ViewBindings.findChildViewById(view, R.id.iv_voice_room_pk_read_more) as ImageView?
                    if (moreView != null) {
                        id = R.id.tvPkTitle
                        if (ViewBindings.findChildViewById(view, R.id.tvPkTitle) as GradientShadowTextView? != null) {
                            id = R.id.tvLantaRenPkRead
                            val readView = ViewBindings.findChildViewById(view, R.id.tvLantaRenPkRead) as TextView?
                            if (readView != null) {
                                // Reached only when all six lookups succeed; the root is cast to
                                // NestedScrollView, so the layout's root must be of that type.
                                return ScrollContentBinding(view as NestedScrollView, delView, moreView, readView)
                            }
                        }
                    }
                }
            }
        }
        // At this point id holds the first lookup that returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isCancelableOutside(): Boolean? {
        return true
    }

    override fun getThemeResId(): Int {
        return R.style.style_full_screen_dialog;
    }

    override fun applyWindowFlags(windowFlags: Int): Int {
        // The two flags are OR-ed onto the incoming flags, so flags already set are kept.
        return windowFlags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
    }

    override fun setLiveDataObserve(viewLifecycleOwner: LifecycleOwner) {
        viewModel.roomUpdate.observe(viewLifecycleOwner) {
            // The cast throws ClassCastException if roomUpdate emits any other type.
            val roomInfo = (it as UpdateRoomAttachment.RoomInfoMsg.RoomInfo)
            // A null micMode is passed as an empty string, and a null result skips the update. For
            // example, a first mode A is stored, a later A does nothing, and a later B dismisses.
            val fromCode = SeatsType.fromCode(roomInfo.micMode ?: "")
            fromCode?.let {
                // Close the dialog once the room switches to another seats type
                if (seatsType == null) {
                    seatsType = fromCode
                } else if (seatsType != fromCode) {
                    // The state-loss variant lets the dismiss go ahead even after the fragment's
                    // state has been saved.
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
