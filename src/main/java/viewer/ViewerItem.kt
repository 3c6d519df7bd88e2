package viewer

/** One page of the full-screen viewer: its key, the item it shows and its page type (1 photo, 3 video). */
interface ViewerItem {
    fun id(): Long

    fun asViewerItem(): Any?

    fun getItemType(): Int
}
