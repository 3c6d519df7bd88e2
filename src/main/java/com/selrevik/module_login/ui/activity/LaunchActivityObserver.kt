/*
 * Rx observer of Long values that moves LaunchActivity on to the main screen on the first next,
 * error or completion signal, unless the activity is already destroyed. It also hands its
 * subscription to the activity's presenter.
 */
package com.selrevik.module_login.ui.activity

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaunchActivityObserver(
    val activity: LaunchActivity
) : Observer<Long> {

    override fun onNext(value: Long) {
        if (!activity.isDestroyed) {
            activity.canJump = true
            activity.goMain()
        }
    }

    public override fun onError(error: Throwable) {
        if (!activity.isDestroyed) {
            activity.canJump = true
            activity.goMain()
        }
    }

    override fun onComplete() {
        if (!activity.isDestroyed) {
            activity.canJump = true
            activity.goMain()
        }
    }

    /**
     * The disposable is saved on the activity before it is added to the presenter's disposables.
     * If that collection is null, it is not added.
     */
    override fun onSubscribe(disposable: Disposable) {
        activity.bannerDisposable = disposable
        val present = activity.getPresent()
        present.disposables?.add(activity.bannerDisposable!!)
    }
}
