package contract

import app.chat.model.ConversationInfoBean

/**
 * The Chat tab's conversation list (ConversationFragment) as ConversationPresenter drives it.
 */
interface ConversationListView {
    /** A page of conversations, pinned ones first: add replaces the list, hasMore says whether older ones remain. */
    fun showRecentContacts(list: List<ConversationInfoBean>?, add: Boolean, hasMore: Boolean)
}
