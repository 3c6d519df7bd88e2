package mvp

import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the screens' presenters. It holds its view until detachView(), and the requests it
 * starts in [compositeDisposable], which detachView() clears.
 */
open class BasePresenter<V>(view: V) {
    var view: V? = view

    val compositeDisposable = CompositeDisposable()

    val disposables: CompositeDisposable
        get() = compositeDisposable

    open fun detachView() {
        view = null
        compositeDisposable.clear()
    }
}
