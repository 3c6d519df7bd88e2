/*
 * Lets page JavaScript close the page, open the wallet or open a game, each call forwarding to a
 * callback given at construction that can be swapped later. Game requests go through only with an
 * https URL and an orientation of PORTRAIT or LANDSCAPE; anything else is ignored.
 */
package cyralor

import android.net.Uri
import android.webkit.JavascriptInterface

internal class H5GameBridge(
    close: () -> Unit,
    open: (String, String) -> Unit,
    wallet: () -> Unit
) {
    /**
     * Volatile because JavaScript calls arrive on a WebView background thread while the owner may
     * swap or clear these callbacks.
     */
    @Volatile
    var onClose: (() -> Unit)? = close

    @Volatile
    var onOpen: (String, String) -> Unit = open

    @Volatile
    var onWallet: (() -> Unit)? = wallet

    @JavascriptInterface
    fun closePage() {
        onClose?.invoke()
    }

    @JavascriptInterface
    fun openH5Game(url: String?, orientation: String?) {
        // The !! below cannot throw: isSecureUrl rejects null and the orientation matched a
        // literal.
        if (UrlChecker.isSecureUrl(url) && (orientation == "PORTRAIT" || orientation == "LANDSCAPE")) {
            onOpen(url!!, orientation!!)
        }
    }

    @JavascriptInterface
    fun openWallet() {
        onWallet?.invoke()
    }

    companion object UrlChecker {
        fun isSecureUrl(url: String?): Boolean {
            if (url.isNullOrBlank()) return false
            val parsed = Uri.parse(url)
            return parsed.scheme.equals("https", ignoreCase = true) &&
                    !parsed.host.isNullOrBlank() &&
                    parsed.userInfo == null
        }

        fun isSameOrigin(url: String?, launchUrl: String?): Boolean {
            if (!isSecureUrl(url) || !isSecureUrl(launchUrl)) return false
            val parsed = Uri.parse(url)
            val launch = Uri.parse(launchUrl)
            // A missing port counts as the default https port
            return parsed.host.equals(launch.host, ignoreCase = true) &&
                    (if (parsed.port == -1) 443 else parsed.port) == (if (launch.port == -1) 443 else launch.port)
        }
    }
}
