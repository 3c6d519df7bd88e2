package contract

import app.model.ShareToContactBean

/**
 * The recent-contacts tab of the share sheet (ShareRecentContactFragment) as ShareToRecentContactPresenter drives it.
 */
interface ShareToRecentContactMvpView {
    /** A page of recent contacts; null when there are none or the request failed. hasMore false ends loading more. */
    fun onContactsLoaded(recentList: List<ShareToContactBean>?, isRefresh: Boolean, noMoreData: Boolean)

    /** The presenter's name for [onContactsLoaded]. */
    fun showRecentContacts(list: List<ShareToContactBean>?, isFirstPage: Boolean, hasMore: Boolean) =
        onContactsLoaded(list, isFirstPage, hasMore)
}
