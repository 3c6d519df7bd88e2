package app.chat

import android.graphics.drawable.Drawable

/**
 * How chat messages are drawn. A size or colour of -1 and a null drawable mean "not configured",
 * so the layout's own value stays.
 */
object ChatTextConfig {
    var textSize: Int = -1
    var textColor: Int = -1
    var inTextColor: Int = -1
    var outTextColor: Int = -1
    var background: Drawable? = null
    var bubbleDrawable: Drawable? = null

    /** Private chats show whether the other side has read a message. */
    var showReadStatus: Boolean = true
    var showTeamAck: Boolean = false
}
