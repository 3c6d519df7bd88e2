/*
 * Wraps a PublishSubject so callers can push items through subject and receive them on the Android
 * main thread.
 */
package com.example.common.utils

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class PublishSubjectHolder<T> {
    val subject: PublishSubject<T> = PublishSubject.create<T>()

    fun subscribe(
        onSuccess: Consumer<T>
    ): Disposable {
        // Only items emitted after subscribing are delivered; errors are printed rather than
        // passed to the caller.
        return subject.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess.accept(it) }, { it.printStackTrace() })
    }
}
