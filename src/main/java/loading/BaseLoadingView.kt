package loading

/** A screen that can cover itself with the loading dialog while a request runs. */
interface BaseLoadingView {
    fun showLoading(show: Boolean)
}
