/*
 * No-argument callback that sets the given fragment's ivIcon to the down-arrow image, casting its
 * binding to RoomListBinding first.
 */
package com.lantaren.ui.fragment

import app.lantaren.binding.RoomListBinding
import com.emicaluclator.loancalculations.R

internal class InitListener1Action(
    private val fragment: LantaRenTransactionDetailsCoinsFragment
) : Function0<Unit> {
    override fun invoke() {
        (fragment.binding as RoomListBinding).ivIcon.setImageResource(
            R.mipmap.lantaren_icon_theme_arrow_down
        )
    }
}
