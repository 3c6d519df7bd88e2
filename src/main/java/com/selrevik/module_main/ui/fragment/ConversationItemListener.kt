/*
 * Serves the conversation list's item clicks, avatar clicks, load-more and pull-to-refresh in one
 * object. Refresh calls loadRecentContacts(true) and load-more calls loadRecentContacts(false),
 * both through the presenter, which must be a ConversationBasisPresenter or the cast throws. A row
 * tap and an avatar tap behave the same: they read the contactId of that row's recent contact and
 * show the bottom-sheet chat dialog, built by ARouter with that id as "chat_account", under the
 * tag "bottomSheetChatP2p".
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.alibaba.android.arouter.launcher.ARouter
import androidx.fragment.app.DialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.AppUtils as CommonUtils
import com.selrevik.module_main.present.ConversationBasisPresenter

class ConversationItemListener(private val fragment: BasisConversationFragment) : BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener2 {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (fragment.presenter as ConversationBasisPresenter).loadRecentContacts(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // BaseQuickAdapter.getItem returns null for a position outside the data, and the
        // force-unwrap then throws.
        val accId = fragment.conversationAdapter.getItem(position)!!
        val recentContact = accId.recentContact
        val contact = recentContact.contactId
        // The route's result is cast to DialogFragment, so the registered target must be a
        // DialogFragment for this to succeed.
        val bottomSheetDialogFragment = ARouter.getInstance()
            .build("/module_chat/dialog/bottom_sheet_chat_p2p")
            .withString("chat_account", contact)
            .navigation() as DialogFragment
        CommonUtils.showDialogSafely(bottomSheetDialogFragment, fragment.parentFragmentManager, "bottomSheetChatP2p")
       }

    override fun onLoadMoreRequested() {
        (fragment.presenter as ConversationBasisPresenter).loadRecentContacts(false)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the avatar child view is handled; taps on any other child id are ignored.
        when(view.id){
            R.id.iv_avatar ->{
                val accId = fragment.conversationAdapter.getItem(position)!!
                val recentContact = accId.recentContact
                val contact = recentContact.contactId
                val bottomSheetDialogFragment = ARouter.getInstance()
                    .build("/module_chat/dialog/bottom_sheet_chat_p2p")
                    .withString("chat_account", contact)
                    .navigation() as DialogFragment
                CommonUtils.showDialogSafely(bottomSheetDialogFragment, fragment.parentFragmentManager, "bottomSheetChatP2p")
            }
        }
    }
}
