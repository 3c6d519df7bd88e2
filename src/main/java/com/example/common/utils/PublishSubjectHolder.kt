package com.example.common.utils

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import schedulers.SchedulerProvider

class PublishSubjectHolder<T> {
    val subject: PublishSubject<T> = PublishSubject.create<T>()

    fun subscribe(
        onSuccess: com.netease.nimlib.m.abvqxjzf_2<T>
    ): Disposable {
        // Values arrive on the observe scheduler; an error is only printed and ends this
        // subscription.
        return subject.observeOn(SchedulerProvider.observeScheduler())
            .subscribe({ onSuccess.accept(it) }, { it.printStackTrace() })
    }
}
