package com.lantaren.ui.fragment.pk

import android.widget.TextView
import com.example.common.utils.ViewUtils.setGone
import com.lantaren.widgets.LantaRenPkCampTopThreeView
import com.lantaren.widgets.pkprogress.PkProgressBar

/**
 * Shows the start-PK button while [visible]; it is selected for the room owner, who may start a PK.
 */
fun TextView.setPkState(isHomeOwner: Boolean?, visible: Boolean) {
    setGone(visible)
    isSelected = isHomeOwner == true
}

/** The bar's style and arrow flags, in the setter form the mic layout calls. */
fun PkProgressBar.setDefaultStyle(defaultStyle: Boolean) {
    this.defaultStyle = defaultStyle
}

fun PkProgressBar.setStartArrowAnim(startArrowAnim: Boolean) {
    this.startArrowAnim = startArrowAnim
}

/** The camp's item click listener (the clicked slot's position), or null to remove it. */
fun LantaRenPkCampTopThreeView.setClickItemListener(listener: ((Int) -> Unit)?) {
    clickItemListener = listener
}
