/*
 * Hides the soft keyboard when a touch starts: on ACTION_DOWN it posts a type 2 task to the main
 * looper, which TaskRunnable's fallback branch handles.
 */
package com.example.common.utils

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity

class ActivityTouchListener(val activity: FragmentActivity?, val view: View) : View.OnTouchListener {

    override fun onTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        if (activity != null && event != null && event.action == MotionEvent.ACTION_DOWN) {
            Handler(Looper.getMainLooper())
                .post(
                    TaskRunnable(2, activity, view)
                )
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false
    }
}
