package com.tencent.qgame.animplayer.util

import com.netease.nimlib.sdk.RequestCallback

/**
 * The app's own callback kept under this package (not part of the VAP player): the callback of IM
 * requests whose outcome nobody waits for.
 */
class NoOpRequestCallback<T> : RequestCallback<T> {
    override fun onSuccess(param: T?) {
    }

    override fun onFailed(code: Int) {
    }

    override fun onException(exception: Throwable?) {
    }
}
