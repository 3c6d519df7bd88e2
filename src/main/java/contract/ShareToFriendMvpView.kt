package contract

import app.model.ShareToContactBean

/**
 * The friends tab of the share sheet (ShareFriendFragment) as ShareToFriendPresenter drives it.
 */
interface ShareToFriendMvpView {
    /** A page of friends; null when the request failed. hasMore false ends loading more. */
    fun onContactsLoaded(friendList: List<ShareToContactBean>?, isRefresh: Boolean, noMoreData: Boolean)

    /** The presenter's name for [onContactsLoaded]; a first page (offset 0) is a refresh. */
    fun showFriends(list: List<ShareToContactBean>?, isLoadMore: Boolean, hasMore: Boolean) =
        onContactsLoaded(list, isLoadMore, hasMore)
}
