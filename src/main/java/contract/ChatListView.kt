package contract

/**
 * The notification screen (ChatNotificationActivity) as ChatListPresenter holds it; the presenter calls nothing on it.
 */
interface ChatListView
