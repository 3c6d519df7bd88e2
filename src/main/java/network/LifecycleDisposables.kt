package network

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/** Disposes this request when [owner] is destroyed, so a late answer does not reach a closed screen. */
fun <T : Disposable> T.bindLifecyclePro(owner: LifecycleOwner): T {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = dispose()
    })
    return this
}
