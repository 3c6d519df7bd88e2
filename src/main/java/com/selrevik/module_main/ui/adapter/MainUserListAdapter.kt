/*
 * Binds a mixed list of TabUserItem values, registering item type 0 with the user-row layout and
 * type 1 with a price layout. Convert fills only items whose isTab is false and leaves tab items
 * as they were inflated. The user fields follow the same display rules as the following-list
 * adapter, but each read goes through item.user with null checks, and a missing user hides the
 * label and status areas. The label is drawn diagonally, and its rotation is mirrored in
 * right-to-left layouts. Attaching a row starts the holder's rotation, and detaching it cancels
 * the rotation if it is running.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadAvatarImage
import com.example.common.utils.loadResourceImageNoCache
import app.model2.ItemListPage.TabUserItem

class MainUserListAdapter :
    BaseMultiItemQuickAdapter<TabUserItem, UserListHolder>(
        arrayListOf()
    ) {

    /**
     * The base adapter picks each row's layout from the item's type: 0 maps to the user row and 1
     * to the price row.
     */
    init {
        addItemType(0, R.layout.module_main_fragment_main_user_list_item)
        addItemType(1, R.layout.module_main_fragment_main_user_list_price)
    }

    override fun convert(holder: UserListHolder, item: TabUserItem) {
        holder as UserListHolder
        // Tab items get no binding here, so their layout shows whatever it was inflated with.
        if (!item.isTab) {
            val tvFree = holder.getView<TextView>(R.id.tvFree)
            // The badge visibility is changed only when a user is present; it uses the same rule
            // of showing only for a positive coupon count.
            item.user?.let {
                if (it.getFreeCallCouponCount() > 0) {
                    tvFree.visibility = View.VISIBLE
                } else {
                    tvFree.visibility = View.GONE
                }
            }
            val tvLabel = holder.getView<TextView>(R.id.tvLabel)
            val viewTag = holder.getView<View>(R.id.viewTag)
            val labelText = item.user?.getLabel()
            // There are three cases: a null label or null user hides the label and tag through the
            // run block, an empty label also hides both, and a non-empty label shows both with its
            // text.
            labelText?.let {
                if (it.isEmpty()) {
                    tvLabel.visibility = View.GONE
                    viewTag.visibility = View.GONE
                } else {
                    // The label is turned 45 degrees, or -45 degrees in right-to-left layouts, so
                    // the diagonal tag mirrors with the list's layout direction.
                    if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        tvLabel.rotation = -45F
                    }else{
                        tvLabel.rotation = 45F
                    }
                    tvLabel.visibility = View.VISIBLE
                    viewTag.visibility = View.VISIBLE
                    tvLabel.text = it
                }
            } ?: kotlin.run {
                tvLabel.visibility = View.GONE
                viewTag.visibility = View.GONE
            }
            val imageRegion = holder.getView<ImageView>(R.id.ivHomeRegion)
            val tvNike = holder.getView<TextView>(R.id.tvNike)
            val onLineTag = holder.getView<View>(R.id.btOnline)
            val userAvatar = holder.getView<ImageView>(R.id.imgUserAvatar)
            val btnStartVideo = holder.getView<ImageView>(R.id.imgStartVideo)
            val age = holder.getView<TextView>(R.id.tvAge)
            val homeRegin = holder.getView<TextView>(R.id.tvRegion)
            val tvOnline = holder.getView<TextView>(R.id.tvOnline)
            val clOnline = holder.getView<ConstraintLayout>(R.id.clOnline)
            val llSex = holder.getView<ConstraintLayout>(R.id.llSex)
            val llLevel = holder.getView<ConstraintLayout>(R.id.llLevel)
            val tvSex = holder.getView<ImageView>(R.id.imgSex)
            val tvLevelIcon = holder.getView<ImageView>(R.id.imgLevel)
            val level = holder.getView<TextView>(R.id.tvLevel)
            userAvatar.loadAvatarImage(item.user?.getAvatar())
            imageRegion.loadResourceImageNoCache(item.user?.getRegionSquareIcon(imageRegion.context))
            // The template turns the possibly-null age into text, because an Int passed to setText
            // would be read as a resource id.
            age.text = "${item.user?.age}"
            homeRegin.text = item.user?.getRegion()
            tvNike.text = item.user?.getNickname()
            // The status shows only for a present user whose active value is 1; a null user or any
            // other value hides both the container and the tag.
            item.user?.let {
                if (it.getActive() == 1) {
                    clOnline.visibility = View.VISIBLE
                    onLineTag.visibility = View.VISIBLE
                    // The tag is selected for online and unselected for busy: it is true unless
                    // inCall is 1.
                    onLineTag.isSelected = item.user?.getInCall() != 1
                    if (item.user?.getInCall() == 1) {
                        tvOnline.text = getStringRes(R.string.text_busy)
                    } else {
                        tvOnline.text = getStringRes(R.string.text_online)
                    }
                } else {
                    onLineTag.visibility = View.GONE
                    clOnline.visibility = View.GONE
                }
            } ?: kotlin.run {
                onLineTag.visibility = View.GONE
                clOnline.visibility = View.GONE
            }
            // A null user fails this check and takes the else branch, so it gets unselected
            // styling, a selected button and the charm-level text.
            if (item.user?.isMale() == true) {
                tvSex.isSelected = true
                llSex.isSelected = true
                tvLevelIcon.isSelected = true
                llLevel.isSelected = true
                level.text = "Lv.${item.user?.getWealthLevel()}"
                btnStartVideo.isSelected = item.user?.getGreeted() ?: false
            } else {
                btnStartVideo.isSelected = true
                tvSex.isSelected = false
                llSex.isSelected = false
                tvLevelIcon.isSelected = false
                llLevel.isSelected = false
                level.text = "Lv.${item.user?.charmLevel}"

            }
            // Taps on the start-video button go to the adapter's child-click listener rather than
            // being handled here.
            holder.addOnClickListener(R.id.imgStartVideo)
        }
    }

    /**
     * Restarts the holder's rotation each time a row comes on screen, including after it has been
     * recycled.
     */
    override fun onViewAttachedToWindow(holder: UserListHolder) {
        super.onViewAttachedToWindow(holder)
        holder as UserListHolder
        holder.startRotation()
    }

    override fun onViewDetachedFromWindow(holder: UserListHolder) {
        super.onViewDetachedFromWindow(holder)
        holder as UserListHolder
        // The animator is cancelled only while it is running; a null animator makes the check
        // false.
        if (holder.rotationAnimator?.isRunning == true) {
            holder.rotationAnimator?.cancel()
        }
    }
}
