package contract

import app.model2.ItemListPage

/**
 * The online people list (MainOnLineUserListFragment) as MainOnLineUserListPresent drives it.
 */
interface OnlineUserListView {
    fun showOnlineUsers(itemListPage: ItemListPage?)
}
