/*
 * Lets code emit values to a PublishSubject, and subscribers receive them on the Android main
 * thread. A subscriber only gets values emitted after it subscribed.
 */
package com.example.common.utils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * 基于 PublishSubject 的事件回调，订阅回调中抛出的异常会被忽略
 */
open class RxCallBack<T> {
    protected val subject = PublishSubject.create<T>()
    fun emit(value: T) {
        // A null value throws NullPointerException here before it reaches the subject.
        subject.onNext(value!!)
    }

    open fun subscribe(callback: Consumer<in T>): Disposable {
        return subject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    try { callback.accept(it) } catch (e: Exception) {}
                },
                { }
            )
    }
}
