package rxutils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the upstream work on the io scheduler and delivers to the main thread.
 */
fun <T : Any> Observable<T>.me(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Subscribes [observer] and gives it back.
 */
fun <T : Any, O : Observer<in T>> Observable<T>.subscribeTo(observer: O): O = subscribeWith(observer)
