package contract

import app.model2.MessagePermissionResponse
import app.model2.OtherUserResponse
import com.example.module_net.response.ChatGiftUnlockBean
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.GiftAttachment

/**
 * The private chat screen (Chatp2pActivity) as Chatp2pPresent and ChatP2pMessageObserver drive it.
 */
interface ChatP2pView {
    /** A page of history, oldest first, that goes above the messages already shown. */
    fun showMessages(data: List<ChatMessageBean>)

    /** Whether older history is left to load. */
    fun setHasMore(hasMore: Boolean)

    /** Messages sent from here or received now; one already shown is updated in place. */
    fun addMessages(data: List<ChatMessageBean>)

    /** A message shown already changed (its status or its translation). */
    fun refreshMessage(message: ChatMessageBean)

    /** A local row put at the top of the chat. */
    fun insertMessage(message: ChatMessageBean)

    fun onMessageReceipt(receipt: MessageReceipt)

    /** blocked: this user blocked the other; beBlocked: the other blocked this user. */
    fun onBlockStatus(blocked: Boolean, beBlocked: Boolean)

    fun onMessagePermission(permission: MessagePermissionResponse)

    fun onOtherUserInfo(otherUser: OtherUserResponse?)

    /** Messages received now in this chat. */
    fun onReceiveMessages(data: MutableList<ChatMessageBean>)

    /** A message of this chat changed its status (sent, failed, or refused by the server). */
    fun onMessageStatusChanged(message: ChatMessageBean)

    /** The other user has read the messages sent up to this time. */
    fun onReadReceipt(time: Long)

    /** The server refused a send for want of balance. */
    fun onBalanceNotEnough()

    /** The server refused a send until a gift unlocks the chat with toAccid. */
    fun showGiftUnlock(toAccid: String, gifts: ArrayList<ChatGiftUnlockBean>)

    /** A gift arrived in this chat. */
    fun showGiftAnimation(attachment: GiftAttachment)
}
