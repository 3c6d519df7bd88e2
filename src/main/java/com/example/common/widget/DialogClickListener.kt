/*
 * Click handler that dismisses the given InputDialog when action is 0 and ignores every other
 * action.
 */
package com.example.common.widget

import android.view.View

class DialogClickListener (
    private val dialog: InputDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0 -> dialog.dismiss()
        }
    }
}
