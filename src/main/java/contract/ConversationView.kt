package contract

import app.chat.model.ConversationInfoBean

/**
 * The in-room conversation list (BasisConversationFragment) as ConversationBasisPresenter drives it.
 */
interface ConversationView {
    /** A page of conversations, pinned ones first: add replaces the list, hasMore says whether older ones remain. */
    fun showRecentContacts(list: List<ConversationInfoBean>?, add: Boolean, hasMore: Boolean)
}
