/*
 * Debounces a layout pass: each focus gain cancels any pending activity.layoutRunnable on the
 * scroll view and reposts it 250 ms later, so quick focus hops run it once.
 */
package com.lantaren.ui.activity

import android.view.View

class AgencyEditFocusListener(private val activity: AgencyEditActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.binding.scrollView.removeCallbacks(activity.layoutRunnable)
            activity.binding.scrollView.postDelayed(activity.layoutRunnable, 250)
        }
    }
}
