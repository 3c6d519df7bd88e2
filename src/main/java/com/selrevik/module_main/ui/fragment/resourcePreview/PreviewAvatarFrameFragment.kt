/*
 * Previews a mall item as an avatar frame drawn around the current user's own avatar picture and
 * nickname. inflateBinding returns an AvatarBinding, and initListeners and loadData cast the
 * binding back to that type, so the two must agree. The item comes from the activity-scoped
 * PreviewViewModel, so it is the same instance the host activity and its other fragments share.
 * Each new non-null value redraws the avatar.
 */
package com.selrevik.module_main.ui.fragment.resourcePreview

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.binding2.AvatarBinding
import com.example.common.utils.resolveUrl
import com.example.common.widget.AvatarView
import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.MallBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.selrevik.module_main.ui.viewmodel.PreviewViewModel
import com.example.module_net.response.UserBean
import androidx.viewbinding.ViewBindings

class PreviewAvatarFrameFragment : BaseFragment<ViewBinding>() {

    private val viewModel by activityViewModels<PreviewViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.module_mine_fragment_preview_avatar_frame, null, false)
        // Look up the required child view; the layout is unusable without it
        val avatar = ViewBindings.findChildViewById(view, R.id.preview_avatar_frame) as AvatarView?
        if (avatar == null) {
            // getResourceName turns the numeric ID into its package:type/name form, so the error
            // names the missing view rather than a bare integer.
            val resourceName = view.resources.getResourceName(R.id.preview_avatar_frame)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // This cast throws ClassCastException if the layout's root view is not a ConstraintLayout.
        return AvatarBinding(view as ConstraintLayout, avatar)
    }

    override fun initViews() {
    }

    override fun initListeners() {
        binding<AvatarBinding>().rootLayout.setOnClickListener(ClickDispatcher(this, 26))
    }

    override fun loadData() {
        // Null values are skipped, so the last frame shown stays on screen until a non-null item
        // arrives.
        viewModel.mallBean.observe(this) { item: MallBean? ->
            if (item != null) {
                // Avatar picture and nickname come from the current user, and only the frame comes
                // from the item. With no current user, null goes to resolveUrl and to the nick
                // argument.
                val avatarUrl = UserBean.getUserBean()?.getAvatar().resolveUrl()
                val headPath = item.resourceUrl.resolveUrl()
                val avatarBean = AvatarView.AvatarBean(avatarUrl, headPath, item.customized, UserBean.getUserBean()?.getNickname())
                binding<AvatarBinding>().avatar.setAvatar(avatarBean)
            }
        }
    }

}
