package com.lantaren.ui.activity

import android.view.View
import com.lantaren.ui.dialog.LantaRenEmoticonsDialog

/**
 * A tap on item [index] of the emoticon picker's category strip: shows that category's page.
 * [type] names the strip the item sits in (4: the room emoticon picker).
 */
class EmoticonClickListener(
    private val index: Int,
    @Suppress("unused") private val type: Int,
    private val dialog: LantaRenEmoticonsDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.binding.pager.currentItem = index
    }
}
