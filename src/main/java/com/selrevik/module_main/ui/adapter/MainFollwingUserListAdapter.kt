/*
 * Fills one user-list row from a UserBean: a free-call badge when the coupon count is positive, an
 * optional label, the avatar and region icon, age, region and nickname, an online or busy status
 * for active users, and gender-dependent selection states with a level. Every branch sets
 * visibility or selection in both directions, because rows are recycled and a value left from an
 * earlier user would otherwise stay on screen. The holder's rotation starts when a row is attached
 * to the window and is cancelled when the row is detached, so rows that are off screen stop
 * animating.
 */
package com.selrevik.module_main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadAvatarImage
import com.example.common.utils.loadResourceImageNoCache
import com.example.module_net.response.UserBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Binds each UserBean into the shared user list row.
 */
class MainFollwingUserListAdapter : BaseQuickAdapter<UserBean, UserListHolder>(R.layout.module_main_fragment_main_user_list_item) {
    override fun convert(
        helper: UserListHolder,
        item: UserBean
    ) {
        helper as UserListHolder
        val imageRegion = helper.getView<ImageView>(R.id.ivHomeRegion)
        val tvNike = helper.getView<TextView>(R.id.tvNike)
        val onLineTag = helper.getView<View>(R.id.btOnline)
        val userAvatar = helper.getView<ImageView>(R.id.imgUserAvatar)
        val btnStartVideo = helper.getView<ImageView>(R.id.imgStartVideo)
        val age = helper.getView<TextView>(R.id.tvAge)
        val homeRegin = helper.getView<TextView>(R.id.tvRegion)
        val tvOnline = helper.getView<TextView>(R.id.tvOnline)
        val clOnline = helper.getView<ConstraintLayout>(R.id.clOnline)
        val llSex = helper.getView<ConstraintLayout>(R.id.llSex)
        val llLevel = helper.getView<ConstraintLayout>(R.id.llLevel)
        val tvSex = helper.getView<ImageView>(R.id.imgSex)
        val tvLevelIcon = helper.getView<ImageView>(R.id.imgLevel)
        val level = helper.getView<TextView>(R.id.tvLevel)
        val renewal = helper.getView<TextView>(R.id.tvFree)
        // Any positive coupon count shows the free badge; zero or a negative count hides it, so 2
        // shows it and 0 hides it.
        if (item.getFreeCallCouponCount() > 0) {
            renewal.visibility = View.VISIBLE
        } else {
            renewal.visibility = View.GONE
        }
        val label = helper.getView<TextView>(R.id.tvLabel)
        val textLabel = item.getLabel()
        // A null label and an empty label are treated alike and both hide the view, so only a
        // non-empty string is ever shown.
        if (textLabel != null) {
            if (textLabel.isEmpty()) {
                label.visibility = View.GONE
            } else {
                label.visibility = View.VISIBLE
                label.text = textLabel
            }
        } else {
            label.visibility = View.GONE
        }

        userAvatar.loadAvatarImage(item.getAvatar())
        imageRegion.loadResourceImageNoCache(item.getRegionSquareIcon(imageRegion.context))
        // The template turns the age into text, because passing an Int to setText would treat it
        // as a string resource id.
        age.text = "${item.age}"
        homeRegin.text = item.getRegion()
        tvNike.text = item.getNickname()
        // Only an active value of exactly 1 shows the status area; any other value hides both the
        // status container and the tag.
        if (item.getActive() == 1) {
            clOnline.visibility = View.VISIBLE
            onLineTag.visibility = View.VISIBLE
            // Selected means online here: the tag is selected unless inCall is 1, and the status
            // text below follows the same inCall check.
            onLineTag.isSelected = item.getInCall() != 1
            if (item.getInCall() == 1) {
                tvOnline.text = getStringRes(R.string.text_busy)
            } else {
                tvOnline.text = getStringRes(R.string.text_online)
            }
        } else {
            onLineTag.visibility = View.GONE
            clOnline.visibility = View.GONE
        }
        // Male users get selected gender and level styling, the wealth level, and a start-video
        // button that is selected only when greeted is true, with null counting as false; all
        // other users get unselected styling, the charm level, and a button that is always
        // selected.
        if (item.isMale()) {
            tvSex.isSelected = true
            llSex.isSelected = true
            tvLevelIcon.isSelected = true
            llLevel.isSelected = true
            level.text = "Lv.${item.getWealthLevel()}"
            btnStartVideo.isSelected = item.getGreeted() ?: false
        } else {
            btnStartVideo.isSelected = true
            tvSex.isSelected = false
            llSex.isSelected = false
            tvLevelIcon.isSelected = false
            llLevel.isSelected = false
            level.text = "Lv.${item.charmLevel}"

        }
        // Registers the start-video button for the adapter's child-click callback, so the tap is
        // handled by whoever listens on this adapter.
        helper.addOnClickListener(R.id.imgStartVideo)
    }

    /**
     * Runs on every attach, including after a recycled row comes back on screen, so the rotation
     * restarts each time.
     */
    override fun onViewAttachedToWindow(holder: UserListHolder) {
        super.onViewAttachedToWindow(holder)
        holder as UserListHolder
        holder.startRotation()
    }

    override fun onViewDetachedFromWindow(holder: UserListHolder) {
        super.onViewDetachedFromWindow(holder)
        holder as UserListHolder
        // The animator is cancelled only while it is running; if it is null, the comparison is
        // false and nothing is called.
        if (holder.rotationAnimator?.isRunning == true) {
            holder.rotationAnimator?.cancel()
        }
    }
}
