package com.lantaren.ui.activity

import android.view.View
import com.lantaren.base.BaseActivity

class FinishClickListener(val activity: BaseActivity<*>, val pageType: Int) :
    View.OnClickListener {

    /**
     * Each pageType expects one activity type, and any value above 3 expects
     * LantaRenWalletActivity. A mismatch throws before finish is called.
     */
    override fun onClick(v: View?) {
        when (pageType) {
            0 -> {
                (activity as AgencyMemberOverdrawListActivity).finish()
            }
            1 -> {
                (activity as AgencyReviewActivity).finish()
            }
            2 -> {
                (activity as LantaRenInviteActivity).finish()
            }
            3 -> {
                (activity as LantaRenInviteDetailsActivity).finish()
            }
            else -> {
                (activity as LantaRenWalletActivity).finish()
            }
        }
    }
}
