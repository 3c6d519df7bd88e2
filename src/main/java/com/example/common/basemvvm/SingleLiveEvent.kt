/*
 * Delivers each value set on it to at most one observer callback. setValue raises a pending flag,
 * and every observer is wrapped so that only the first wrapper to clear the flag forwards the
 * value.
 */
package com.example.common.basemvvm

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// 自定义 SingleLiveEvent 类
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // 观察器只在启动状态下通知
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                // Example: after setValue(5) with two active observers, the first one dispatched
                // receives 5, and the second finds the flag already false and gets nothing.
                observer.onChanged(t)
            }
        })
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
