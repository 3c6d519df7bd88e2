package app.galmevio

/**
 * Holds the listener told when a content check is requested; null when nobody listens.
 */
object CheckListenerHolder {
    @JvmField
    var listener: CheckListener? = null

    fun interface CheckListener {
        fun onCheck()
    }
}
