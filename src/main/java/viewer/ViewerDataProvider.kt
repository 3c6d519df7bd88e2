package viewer

import callbacks.ResultHandler

/** The items the full-screen viewer pages through, with loading of more before and after them. */
interface ViewerDataProvider : ResultHandler {
    fun getItems(): List<ViewerItem>

    fun loadNext(callback: (List<ViewerItem>) -> Unit)

    fun loadPrevious(callback: (List<ViewerItem>) -> Unit)

    fun onListUpdated(list: List<ViewerItem>, item: ViewerItem?)
}
