/*
 * One touch listener with two roles chosen by type. Type 0 forwards every event to a
 * GestureDetector. Any other value treats target as a TradeOptionsBottomSheet: on a press outside
 * its focused input field, it posts TaskRunnable(2, context, editText) to the main looper and
 * clears the field's focus. onTouch always returns false, so the view still receives the event.
 */
package com.selrevik.module_main.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.example.common.utils.TaskRunnable

class TargetTouchListener(private val target: Any, private val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        val type = type
        when (type) {
            0 -> {
                target as GestureDetector
                target.onTouchEvent(event)
            }
            else -> {
                target as TradeOptionsBottomSheet

                if (event.action == MotionEvent.ACTION_DOWN) {
                    val editText = target.binding.inputField as EditText
                    if (editText.isFocused) {
                        val outRect = Rect()
                        editText.getGlobalVisibleRect(outRect)
                        // Raw event coordinates are checked against the field's global visible
                        // rect; a press inside the field keeps its focus.
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            fun hiddenSoftInput() {
                                val context: Context = target.activity
                                Handler(Looper.getMainLooper()).post(TaskRunnable(2, context, editText))
                                editText.clearFocus()
                            }

                            hiddenSoftInput()
                        }
                    }
                }
            }
        }
        return false
    }
}
