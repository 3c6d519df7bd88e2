package com.lantaren.ui.activity

import android.view.View
import app.lantaren.binding.PkRankingBinding
import com.lantaren.ui.dialog.pk.LantaRenPKRankingDialog

/**
 * Tab click: shows page [position] of the host's pager. kind 5: the host is a
 * LantaRenPKRankingDialog.
 */
class PositionClickListener(private val position: Int, private val kind: Int, private val host: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> ((host as LantaRenPKRankingDialog).binding as PkRankingBinding).rankPager.currentItem = position
        }
    }
}
