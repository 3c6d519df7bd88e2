package com.selrevik.module_main.ui.fragment

import android.view.View
import app.model2.NotificationListResponse
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.selrevik.module_main.present.NotificationListPresent

/**
 * Pulls, taps and child taps of a notification tab: refresh and load more go to the presenter, a
 * row opens what it is about, the avatar or name opens the sender's profile and the translate
 * label translates the text.
 */
class NotificationListListener(private val fragment: ChatNotificationListFragment) : OnRefreshListener, OnLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (fragment.presenter as NotificationListPresent).refresh(fragment.tabType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (fragment.presenter as NotificationListPresent).loadMore(fragment.tabType)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.handleItemClick(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.adapter.data[position] as NotificationListResponse.NotificationListBean
        when (view.id) {
            R.id.tvNoticeTran -> {
                // A translated text toggles between the translation and the original.
                if (item.translateStatus == 2) {
                    item.isShowTranslateText = !item.isShowTranslateText
                    fragment.updateItem(item)
                } else {
                    (fragment.presenter as NotificationListPresent).translate(item)
                }
            }
            R.id.civAvatar, R.id.tvName -> item.relUserId?.let {
                ARouter.getInstance().build("/module_main/activity/otherUserIfo").withString("userId", it).navigation()
            }
            else -> fragment.handleItemClick(position)
        }
    }
}
