package contract

import app.model2.UserListResponse

/**
 * The blacklist (BlackListActivity) as BlackListPresent drives it.
 */
interface BlackListView {
    /** A page of blocked users; null when the request failed. */
    fun showUserList(response: UserListResponse?)

    /** The user in row [position] was unblocked. */
    fun removeItem(position: Int)
}
