/*
 * Lets the keyboard's search key run the same search as the search button.
 */
package com.lantaren.ui.activity.NorriNo

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * 输入框的键盘搜索键触发搜索。
 */
class NorriNoSearchActionListener(private val activity: NorriNoListActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; returning false leaves other actions to their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onSearch()
            return true
        }
        return false
    }
}
