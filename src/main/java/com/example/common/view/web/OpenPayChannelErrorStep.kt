/*
 * Error callback for the pay-channel request: ignores code and message, hides loading.
 */
package com.example.common.view.web

class OpenPayChannelErrorStep(private val activity: H5WebActivity):(Int, String) -> Unit  {
    override fun invoke(code: Int, msg: String) {
        activity.showLoading(false)
    }

}
