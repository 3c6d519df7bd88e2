package contract

import app.model2.ItemListPage

/**
 * The recommended people list (MainUserListFragment) as MainUserListPresent drives it: a page of
 * users, which replaces the list when [isRefresh] and is appended otherwise.
 */
interface UserListView {
    fun showUsers(isRefresh: Boolean, itemListPage: ItemListPage?)
}
