/*
 * Starts a search when the keyboard's search action fires.
 */
package com.lantaren.ui.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.lantaren.binding.InputPanelBinding as SearchVoiceRoomBinding

class SearchEditorActionListener(
    val activity: SearchLantaRenActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The search action stores the text as keyword before doSearch and returns true to consume
        // it; other actions return false and get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.keyword = (activity.binding as SearchVoiceRoomBinding).inputField.text.toString()
            activity.doSearch()
            return true
        }
        return false
    }
}
