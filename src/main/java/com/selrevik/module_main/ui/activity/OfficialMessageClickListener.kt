/*
 * Handles refresh, load-more and item taps for the official message list. Refresh resets page to
 * 0, and load-more sets page to the number of items already loaded, so page works as an offset.
 * Both then call viewModel.getOfficialMessage. A tap routes by the bean's type to a web page, an
 * image page, a room entry or a one-to-one chat.
 */
package com.selrevik.module_main.ui.activity

import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.EnterLantaRenUtils
import com.example.common.utils.resolveUrl
import com.example.common.utils.addImAccountPrefix as toChatAccount
import com.example.module_net.http.RetrofitManager
import app.model.OfficialNotifyBean

class OfficialMessageClickListener(private val activity: OfficialMessageActivity) :
    OnRefreshListener2,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener{


    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.page = 0
        activity.viewModel.getOfficialMessage(activity.page)
    }

    override fun onLoadMoreRequested() {
        // With 20 items loaded, page becomes 20, so the next request starts after them.
        activity.page = activity.officialMessageAdapter.data.size
        (activity.viewModel).getOfficialMessage(activity.page)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null bean or the COMMON type does nothing, and any type not listed below also falls
        // through without action.
        val bean = activity.officialMessageAdapter.data.get(position) as OfficialNotifyBean?
        if (bean == null || bean.type == "COMMON") {
            return
        }
        when(bean.type) {
            "H5" -> {
                AppRouter.navigateWithTwoStrings("/module_common/activity/h5web", "title", bean.title, "url", bean.jumpUrl)
            }
            "IMAGE" -> {
                AppRouter.navigateWithTwoStrings("/module_common/activity/banner_image", "title", bean.title, "url", bean.jumpUrl.resolveUrl())
            }
            "ROOM" -> {
                // ROOM and CHAT both need a login token, and an empty token ignores the tap, as
                // does a null jumpUrl.
                if (RetrofitManager.getLoginToken().isEmpty()){
                    return
                }
                EnterLantaRenUtils.checkLantaRen(activity.supportFragmentManager,bean.jumpUrl ?: return, "")
            }
            "CHAT" -> {
                if (RetrofitManager.getLoginToken().isEmpty()){
                    return
                }
                // jumpUrl is turned into the chat account by addImAccountPrefix, imported as
                // toChatAccount, before being sent as chat_account.
                val chatId = (bean.jumpUrl ?: return).toChatAccount()
                ARouter.getInstance()
                    .build("/module_chat/activity/chatp2p")
                    .withString("chat_account", chatId)
                    .withBoolean("isNewFriend", false)
                    .navigation()
            }
        }
    }

}
