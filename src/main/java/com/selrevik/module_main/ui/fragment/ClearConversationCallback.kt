/*
 * Responds to the tip dialog for clearing all conversations. On confirm, it clears the message
 * database, unpins every stick-top session, shows an empty recent list, broadcasts a
 * "clearAllConversation" event and dismisses the popup. On cancel it does nothing, and the popup
 * stays open.
 */
package com.selrevik.module_main.ui.fragment

import android.widget.PopupWindow
import org.greenrobot.eventbus.EventBus as AppEventBus
import com.example.common.event.KeyedValue
import com.selrevik.module_main.present.ConversationPresenter
import ui.tipdialog.BaseTipDialog

class ClearConversationCallback (val fragment: ConversationFragment, val dialog: PopupWindow) : BaseTipDialog.Callback {
    override fun onResult(confirm: Boolean) {
        if (confirm) {
            fragment.run {
                val basisPresenter = fragment.presenter as ConversationPresenter
                basisPresenter.msgService.clearMsgDatabase(true)
                // The pinned sessions are queried after the database is cleared, and each one is
                // removed with no callback, so failures go unobserved here.
                val queryStickTopSessionBlock = basisPresenter.msgService.queryStickTopSessionBlock()
                queryStickTopSessionBlock.forEach {
                    basisPresenter.msgService.removeStickTopSession(it.sessionId,it.sessionType,null)
                }
                basisPresenter.view?.showRecentContacts(null, true,false)
                AppEventBus.getDefault().post(KeyedValue("clearAllConversation",""))
                dialog.dismiss()
            }
        }
    }
}
