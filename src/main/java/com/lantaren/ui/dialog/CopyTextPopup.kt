/*
 * Inflates the copy-text layout into a transparent, wrap-sized PopupWindow and measures that
 * layout once at construction, so callers can read popupWidth and popupHeight to place the popup
 * before showing it.
 */
package com.lantaren.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.lantaren.binding.LantaRenInfoItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication

class CopyTextPopup(context: Context) {
    val binding: LantaRenInfoItemBinding
    val popupHeight: Int
    val popupWidth: Int
    val popupWindow: PopupWindow

    /**
     * Four dp in pixels, rounded to nearest: at density 2.75, 4 × 2.75 + 0.5 = 11.5, which
     * truncates to 11. Density comes from the application context, not the constructor's context.
     */
    val fourDp =
        (4 * (BaseApplication.mContext.resources.displayMetrics.density) + 0.5f).toInt()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.lantaren_pop_copy_text, null, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        val layout = view as FrameLayout
        binding = LantaRenInfoItemBinding(layout, 5)

        popupWindow = PopupWindow().apply {
            contentView = layout
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(0x00000000))
            isOutsideTouchable = true
        }

        // UNSPECIFIED lets the detached layout report its natural size, which matches the
        // WRAP_CONTENT window.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupHeight = layout.measuredHeight
        popupWidth = layout.measuredWidth
    }

}
