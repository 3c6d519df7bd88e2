/*
 * Shows one row per user with an avatar, a nickname and a region icon. It also shows an extra view
 * only when the user's active flag is 1 and inCall is 0. createBaseViewHolder makes the library
 * build ActiveUserViewHolder, whose binding resolves four required child views once and fails
 * fast, naming the first one that is absent.
 */
package com.selrevik.module_main.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder
import talnebex.VoiceDialogBinding
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.common.utils.loadResourceImageNoCache
import de.hdodenhof.circleimageview.CircleImageView
import com.example.module_net.response.UserBean
import androidx.viewbinding.ViewBindings

class ConversationActiveUserAdapter :
    BaseQuickAdapter<UserBean, RecyclerViewHolder>(R.layout.chat_item_active_user) {

    /**
     * The cast at the start of convert relies on this override, because otherwise the library
     * would build a plain BaseViewHolder and the cast would throw.
     */
    override fun createBaseViewHolder(view: View): RecyclerViewHolder {
        return ActiveUserViewHolder(view)
    }

    /**
     * A null item hides the extra view and passes null as the nickname and as the region icon.
     */
    override fun convert(helper: RecyclerViewHolder, item: UserBean?) {
        val helperAdd = helper as ActiveUserViewHolder
        helperAdd.binding.run {
            (arrowUpView as CircleImageView).loadImage(item?.getAvatar() ?: "")
            (tooltipTextView as TextView).text = item?.getNickname()
            // For example, active 1 with inCall 0 shows the view, while active 1 with inCall 1, or
            // active 0, hides it. Both branches set visibility, so a recycled row never keeps its
            // old state.
            if (item?.getActive() == 1 && item.getInCall() == 0) {
                touchOutsideView.isVisible = true
            } else {
                touchOutsideView.isVisible = false
            }
            (arrowView as CircleImageView).loadResourceImageNoCache(item?.getRegionSquareIcon(touchOutsideView.context))
        }
    }

    class ActiveUserViewHolder(view: View) : RecyclerViewHolder(view) {
        // Looks up the required child views; a missing one fails with its resource name
        val binding: VoiceDialogBinding = run {
            // missingId is advanced before each lookup. If civRegion and iv_avatar are found but
            // tv_nickname is not, the exception reports tv_nickname.
            var missingId = R.id.civRegion
            val civRegion = ViewBindings.findChildViewById(view, R.id.civRegion) as CircleImageView?
            if (civRegion != null) {
                missingId = R.id.iv_avatar
                val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as CircleImageView?
                if (ivAvatar != null) {
                    missingId = R.id.tv_nickname
                    val tvNickname = ViewBindings.findChildViewById(view, R.id.tv_nickname) as TextView?
                    if (tvNickname != null) {
                        missingId = R.id.view_bg
                        val viewBg = ViewBindings.findChildViewById<View>(view, R.id.view_bg)
                        if (viewBg != null) {
                            return@run VoiceDialogBinding(view as ConstraintLayout, civRegion, ivAvatar, tvNickname, viewBg, 0)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
