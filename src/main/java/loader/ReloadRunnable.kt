package loader

import com.just.agentweb.UrlLoaderImpl

/** Reloads the loader's web view; posted on the loader's handler when the caller is off the main thread. */
class ReloadRunnable(val loader: UrlLoaderImpl, val action: Int) : Runnable {
    override fun run() {
        loader.webView.reload()
    }
}
