/*
 * Holds a team's background drawable with its mutable progress, progress text and arrow offset.
 */
package com.lantaren.widgets.pkprogress

import android.graphics.drawable.GradientDrawable

data class PkTeamBean(
    val backgroundDrawable: GradientDrawable,
    var progress: Long = 0,
    var showTxtProgress: String = "0",
    var arrowOffset: Int = 0
)
