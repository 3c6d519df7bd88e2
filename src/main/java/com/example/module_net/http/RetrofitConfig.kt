package com.example.module_net.http

/**
 * No outside instances, and the empty companion can receive extension members.
 */
class RetrofitConfig private constructor() {
    companion object
}

/** Subscribes upstream on the io scheduler and delivers on the main thread. */
fun <T> RetrofitConfig.Companion.schedule(): io.reactivex.ObservableTransformer<T, T> =
    io.reactivex.ObservableTransformer { upstream ->
        upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

/** The same thread switch as [schedule]. */
fun <T> RetrofitConfig.Companion.io(): io.reactivex.ObservableTransformer<T, T> = schedule()
