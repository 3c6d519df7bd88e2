/*
 * Backs two buttons of the search screen: type 0 closes it, and any other type clears the input
 * field.
 */
package com.lantaren.ui.activity

import android.view.View
import app.lantaren.binding.InputPanelBinding as SearchVoiceRoomBinding

class SearchClickListener(
    val activity: SearchLantaRenActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.finish()
            }

            else -> {
                (activity.binding as SearchVoiceRoomBinding).inputField.apply {
                    text.clear()
                }
            }
        }
    }
}
