/*
 * Binds TabUserItem rows into a compact online-user layout with an avatar, nickname, region icon,
 * online or busy status and a start-chat button. The avatar and nickname read item.user with a
 * non-null assertion, so an item without a user throws a NullPointerException before any status is
 * set. The status container shows only for active users, with selected meaning online and
 * unselected meaning busy, and the button's selection follows the greeted flag.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.loadResourceImageNoCache
import app.model2.ItemListPage.TabUserItem
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Compact online-user list of TabUserItem rows; each one must carry a user.
 */
class MainUserOnlineListAdapter :
    BaseQuickAdapter<TabUserItem, RecyclerViewHolder<*>>(R.layout.module_main_fragment_main_user_online_list_item) {
    override fun convert(
        helper: RecyclerViewHolder<*>,
        item: TabUserItem
    ) {
        val rivHeard = helper.getView<ImageView>(R.id.rivHeard)
        val onLineTag = helper.getView<ImageButton>(R.id.btOnline)
        val tvNike = helper.getView<TextView>(R.id.tvNike)
        val btnStartVideo = helper.getView<ImageButton>(R.id.ibStartChar)
        val imageRegin = helper.getView<ImageView>(R.id.imgRegin)
        val linerLayContent = helper.getView<LinearLayout>(R.id.llOnline)
        val tvOnline = helper.getView<TextView>(R.id.tvOnline)
        // This assertion runs first, so a null user fails here and the later null-checked branches
        // only matter if this line changes.
        loadDefaultCircleImage(rivHeard, item.user!!.getAvatar())
        item.user?.let {
            if (it.getActive() == 1) {
                linerLayContent.visibility = View.VISIBLE
                // Each branch sets both the tag and the container, so a recycled row never keeps
                // the other state: inCall 1 gives busy, and any other value gives online.
                if (item.user?.getInCall() == 1) {
                    onLineTag.isSelected = false
                    linerLayContent.isSelected = false
                    tvOnline.text = getStringRes(R.string.text_busy)
                } else {
                    linerLayContent.isSelected = true
                    onLineTag.isSelected = true
                    tvOnline.text = getStringRes(R.string.text_online)
                }
            } else {
                linerLayContent.visibility = View.GONE
            }
        } ?: kotlin.run {
            linerLayContent.visibility = View.GONE
        }
        // A null greeted value counts as false, which leaves the button unselected.
        btnStartVideo.isSelected = item.user?.getGreeted() ?: false
        tvNike.text = item.user!!.getNickname()
        imageRegin.loadResourceImageNoCache(item.user?.getRegionSquareIcon(rivHeard.context))
        // Taps on the start-chat button go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.ibStartChar)


    }
}
