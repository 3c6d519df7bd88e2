package barrage

/**
 * The app's one barrage service: barrage texts wait in [pending] until shown; stop() drops them,
 * as when a chat screen leaves the foreground.
 */
class BarrageMsgService private constructor() {
    val pending = ArrayList<Any>()

    fun stop() {
        pending.clear()
    }

    companion object {
        private val INSTANCE = BarrageMsgService()

        @JvmStatic
        fun instance(): BarrageMsgService = INSTANCE
    }
}
