package com.example.common.view.videoPhotoView

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An observer tied to a lifecycle: once subscribed, its subscription is disposed when the
 * lifecycle is destroyed. Values and completion are ignored unless a subclass handles them;
 * errors are logged.
 */
open class ChatReportActivity2(val lifecycle: Lifecycle) : Observer<Any>, LifecycleEventObserver {
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        lifecycle.addObserver(this)
    }

    override fun onNext(t: Any) {
    }

    override fun onError(e: Throwable) {
        Log.e(javaClass.simpleName, e.toString())
        lifecycle.removeObserver(this)
    }

    override fun onComplete() {
        lifecycle.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable?.dispose()
            lifecycle.removeObserver(this)
        }
    }
}
