package com.selrevik.module_login.ui.activity

import abgizyyn.abaluour_2
import io.reactivex.disposables.Disposable

/**
 * The banner timer always ends in goMain, whether it emits, fails or completes, unless the
 * activity is already destroyed.
 */
class LaunchActivityObserver(
    val activity: LaunchActivity
) : abaluour_2<Long> {

    override fun onNext(value: Long) {
        if (!activity.destroyed) {
            activity.canEnterMain = true
            activity.goMain()
        }
    }

    /**
     * An error still lets the user enter main rather than stalling on the launch screen.
     */
    public override fun onError(error: Throwable) {
        if (!activity.destroyed) {
            activity.canEnterMain = true
            activity.goMain()
        }
    }

    override fun onComplete() {
        if (!activity.destroyed) {
            activity.canEnterMain = true
            activity.goMain()
        }
    }

    /**
     * The disposable is stored on the activity and handed to the presenter's disposables. If those
     * are null, it is only stored.
     */
    override fun onSubscribe(disposable: Disposable) {
        activity.bannerDisposable = disposable
        val present = activity.getPresent()
        present.disposables?.abvqxjzf(activity.bannerDisposable!!)
    }
}
