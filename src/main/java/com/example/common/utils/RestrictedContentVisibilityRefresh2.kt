/*
 * A failure callback that logs the error code under the ContentRestriction tag and ignores the
 * message.
 */
package com.example.common.utils

class RestrictedContentVisibilityRefresh2 : Function2<Int,String,Unit> {

    override fun invoke(code: Int, msg: String) {
        AppUtils.logDebug("ContentRestriction", "请求失败，code=$code")
    }
}
