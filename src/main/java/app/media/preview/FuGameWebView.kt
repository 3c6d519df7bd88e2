package app.media.preview

import android.content.Context
import android.webkit.WebView

/** The WebView that the in-room game and H5 dialogs create and hand to AgentWeb. */
class FuGameWebView(context: Context?) : WebView(context)
