/*
 * Shows a mutual-follow notice with both users' round avatars and a tip naming the other user, all
 * built from four string arguments. Tapping the background opens a one-to-one chat marked as a new
 * friend and then closes the dialog, while the delete icon only closes it.
 */
package com.selrevik.module_main.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import talnebex.MediaItemBinding as DialogMutualFollowBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.addImAccountPrefix as addAccountPrefix
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleCropImage
import com.example.common.view.videoPhotoView.setClickListener
import java.util.Locale

@Route(path = "/module_chat/dialog/mutualFollow")
class MutualFollowDialog : BaseDialogFragment<DialogMutualFollowBinding>() {

    /**
     * Each argument is read by key, and a missing key or missing arguments bundle gives null.
     */
    override fun bindData() {
        val myAvatar = arguments?.getString("myAvatar")
        val otherAvatar = arguments?.getString("otherAvatar")
        val otherUserId = arguments?.getString("otherUserId")
        val otherUserName = arguments?.getString("otherUserName")

        binding.cover.loadCircleCropImage(myAvatar)
        binding.playIcon.loadCircleCropImage(otherAvatar)
        // Locale.CHINA fixes the formatting rules whatever the device locale is.
        binding.label.text = String.format(
            Locale.CHINA, getStringRes(R.string.text_be_friend_tips),
            otherUserName
        )

        binding.deleteIcon.setClickListener {
            dismissAllowingStateLoss()
        }
        binding.background.setClickListener {
            // If otherUserId is null, or prefixing it yields null, no chat opens, but the dialog
            // still closes below.
            otherUserId?.addAccountPrefix()?.let {
                ARouter.getInstance().build("/module_chat/activity/chatp2p")
                    .withString("chat_account", it)
                    .withBoolean("isNewFriend", true)
                    .navigation()
            }
            // Closing runs after the navigation call, so the dialog goes away whether or not a
            // chat was opened.
            dismissAllowingStateLoss()
        }

    }

    override fun getViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): DialogMutualFollowBinding {
        return DialogMutualFollowBinding.inflate(layoutInflater, container, false)
    }

    override fun getDimAmount(): Float {
        return  0.8f
    }
}
