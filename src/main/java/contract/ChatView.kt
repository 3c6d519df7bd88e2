package contract

import app.model2.MessagePermissionResponse
import com.example.module_net.response.ChatGiftUnlockBean
import com.selrevik.module_main.response.ChatMessageBean

/**
 * The in-room private chat (BasisChatp2pFragment) as BasisChatp2pPresent and its message observer
 * drive it.
 */
interface ChatView {
    /** isBlocked: this user blocked the other; isFriend: the other user blocked this one. */
    fun updateInputMode(isBlocked: Boolean, isFriend: Boolean)

    /** The answer to whether the pending text may be sent. */
    fun onPendingTextResult(result: MessagePermissionResponse)

    /** A page of history, oldest first, that goes above the messages shown. */
    fun showHistoryMessages(data: ArrayList<ChatMessageBean>)

    /** A message shown already changed its status. */
    fun addMessage(message: ChatMessageBean)

    fun updateMessage(message: ChatMessageBean)

    /** The other user has read the messages sent up to this time. */
    fun updateMessageOnReceipt(sessionId: Long)

    /** Messages sent from here or received now, appended at the bottom. */
    fun addMessages(data: ArrayList<ChatMessageBean>)

    /** Whether older history is left to load. */
    fun setLoadMoreEnabled(enabled: Boolean)

    /** A send failed for want of balance. */
    fun showChargeDialog()

    /** A send needs a gift first: the gifts that unlock the chat with this user. */
    fun showGiftUnlockDialog(imageUrl: String?, giftList: ArrayList<ChatGiftUnlockBean>)
}
