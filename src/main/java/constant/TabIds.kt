package constant

/**
 * The four tabs of the main screen's bottom bar, in the order they stand.
 */
object TabIds {
    const val ROOM = 0
    const val GAME = 1
    const val CHAT = 2
    const val MINE = 3
}
