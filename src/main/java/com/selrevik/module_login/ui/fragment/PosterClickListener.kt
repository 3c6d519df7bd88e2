/*
 * Click handler for the poster screen: action 0 routes the loaded banner through the common route
 * handler, and any other action removes the selected banner tab in the shared ViewModel.
 */
package com.selrevik.module_login.ui.fragment

import android.view.View
import com.example.common.utils.AppUtils as CommonUtils

class PosterClickListener(
    private val fragment: PosterDialogFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                // A click before the JSON has been parsed finds posterData null and is ignored.
                val banner = fragment.posterData ?: return
                val activity = fragment.requireActivity()
                CommonUtils.handleRouteAction(banner, activity, false)
            }

            else -> {
                fragment.loginViewModel.removeSelectBannerTab()
            }
        }
    }
}
