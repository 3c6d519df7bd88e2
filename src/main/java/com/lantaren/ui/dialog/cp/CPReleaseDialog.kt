/*
 * A confirmation dialog for a cp release that shows both users' avatars. initViews wires the agree
 * and cancel buttons to one listener class told apart by index, and loads the two avatars from the
 * fragment arguments. createBinding inflates the layout by hand and checks each required child in
 * a fixed order, throwing if any is absent. onReleaseConfirmed and loadingDialog are the state
 * that CpReleaseConfirmAction reads when the release finishes.
 */
package com.lantaren.ui.dialog.cp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.CpReleaseBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import androidx.viewbinding.ViewBindings

//cp解除确认弹框，展示双方头像
@Route(path = "/module_lantaren/dialog/cp_release")
class CPReleaseDialog : BaseDialogFragment<CpReleaseBinding>() {
    /**
     * Set by the caller; when it is null, confirming only closes the dialogs.
     */
    var onReleaseConfirmed: (() -> Unit)? = null
    val loadingDialog by lazy { BaseLoadingDialog() }
    override fun initViews() {
        binding.agree.setOnClickListener(ReleaseClickListener(this, index = 0))
        binding.cancel.setOnClickListener(ReleaseClickListener(this, index = 1))
        // The avatar URLs come from the arguments under userAvatar and targetUserAvatar; with no
        // arguments, null is passed to the loader.
        binding.avatar.loadCircleImageWithDefault(arguments?.getString("userAvatar"))
        binding.targetAvatar.loadCircleImageWithDefault(arguments?.getString("targetUserAvatar"))
    }

    //手动绑定布局，缺少必要控件时抛出异常
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): CpReleaseBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_cp_release, null, false)
        // missingId moves to each ID just before that ID is looked up, so on failure it names the
        // first absent view. For example, if iv_avatar_red is missing, the lookups stop at the
        // fourth check and the exception names iv_avatar_red.
        var missingId = R.id.cl_love_cp_level
        if ((ViewBindings.findChildViewById(view, R.id.cl_love_cp_level) as ConstraintLayout?) != null) {
            missingId = R.id.iv_avatar_bg
            if ((ViewBindings.findChildViewById(view, R.id.iv_avatar_bg) as ConstraintLayout?) != null) {
                missingId = R.id.iv_avatar_blue
                val avatarBlue = ViewBindings.findChildViewById(view, R.id.iv_avatar_blue) as ImageView?
                if (avatarBlue != null) {
                    missingId = R.id.iv_avatar_red
                    val avatarRed = ViewBindings.findChildViewById(view, R.id.iv_avatar_red) as ImageView?
                    if (avatarRed != null) {
                        missingId = R.id.iv_cp_record
                        if ((ViewBindings.findChildViewById(view, R.id.iv_cp_record) as ImageView?) != null) {
                            missingId = R.id.tv_cp_record
                            if ((ViewBindings.findChildViewById(view, R.id.tv_cp_record) as ImageView?) != null) {
                                missingId = R.id.tv_cp_release_agree
                                val agree = ViewBindings.findChildViewById(view, R.id.tv_cp_release_agree) as TextView?
                                if (agree != null) {
                                    missingId = R.id.tv_cp_release_cancel
                                    val cancel = ViewBindings.findChildViewById(view, R.id.tv_cp_release_cancel) as TextView?
                                    if (cancel != null) {
                                        missingId = R.id.tv_cp_release_tip
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_cp_release_tip) as TextView?) != null) {
                                            // All nine lookups succeeded. Only the two avatar
                                            // images and the two buttons are kept, and the other
                                            // views are checked for presence only. The cast
                                            // assumes the layout root is a ConstraintLayout.
                                            return CpReleaseBinding(
                                                view as ConstraintLayout, avatarBlue, avatarRed, agree, cancel
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
