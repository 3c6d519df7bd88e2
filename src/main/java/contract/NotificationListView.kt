package contract

import app.model2.NotificationListResponse

/**
 * One notification tab (ChatNotificationListFragment) as NotificationListPresent drives it.
 */
interface NotificationListView {
    /** The first page; hasMore says whether older notifications remain. */
    fun onRefreshSuccess(data: MutableList<NotificationListResponse.NotificationListBean>?, hasMore: Boolean)

    /** A later page, appended below. */
    fun onLoadMoreSuccess(data: MutableList<NotificationListResponse.NotificationListBean>?, hasMore: Boolean)

    fun onLoadMoreFailed(msg: String)

    /** The first page failed. */
    fun showError(msg: String)

    /** A notification shown changed (its translation). */
    fun updateItem(item: NotificationListResponse.NotificationListBean?)
}
