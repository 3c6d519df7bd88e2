/*
 * Callable wrapper that disposes the given subscription whenever it is invoked.
 */
package com.example.common.view.videoPhotoView

import io.reactivex.disposables.Disposable

class BindLifecycleAction(private val disposable: Disposable) : () -> Unit {
    override fun invoke() {
        disposable.dispose()
    }
}
