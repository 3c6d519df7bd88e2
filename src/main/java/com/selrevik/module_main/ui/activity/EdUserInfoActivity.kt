/*
 * Screen for editing the user's profile, driven by EdUserInfoViewModel. initViews shows the cached
 * UserBean avatar at once, seeds the view model's userInfo with it and requests fresh info. The
 * observer set in initData then reloads the circular avatar on every userInfo change. The binding
 * is built by hand in inflateBinding and cast to EdUserInfoBinding at each use, so inflateBinding
 * must return that type. Clicks on the avatar container and on the avatar image both go to
 * EdUserInfoClickListener, with codes 0 and 1.
 */
package com.selrevik.module_main.ui.activity

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.RoundImageView
import com.example.common.widget.StatusBarView
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseActivity
import com.selrevik.module_main.ui.viewmodel.EdUserInfoViewModel
import layoutbinding.EdUserInfoBinding
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/module_mine/activity/editProfile")
class EdUserInfoActivity : BaseActivity<ViewBinding>() {

    val viewModel: EdUserInfoViewModel by viewModels()

    companion object {
        const val requestDefault = 0
    }


    // Inflates the layout and binds its views; fails if a required view is missing.
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.module_mine_ed_user_info, null, false)
        // missingId is advanced before each lookup, so the exception names the first absent view.
        // For example, if the back layout is found but the avatar is not, the message names
        // iv_ed_user_info_avatar.
        var missingId = R.id.fl_ed_user_info_back
        val backLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_ed_user_info_back)
        if (backLayout != null) {
            missingId = R.id.iv_ed_user_info_avatar
            val avatar = ViewBindings.findChildViewById<RoundImageView>(view, R.id.iv_ed_user_info_avatar)
            if (avatar != null) {
                missingId = R.id.sbv_ed_user_info_bar
                // The status bar view is only checked for presence and is not passed into the
                // binding.
                if (ViewBindings.findChildViewById<StatusBarView>(view, R.id.sbv_ed_user_info_bar) != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    return EdUserInfoBinding(view as ConstraintLayout, backLayout, avatar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun initListeners() {
        (binding as EdUserInfoBinding).avatarContainer.setOnClickListener(EdUserInfoClickListener(this, 0))
        (binding as EdUserInfoBinding).avatarImage.setOnClickListener(
            EdUserInfoClickListener(
                this,
                1
            )
        )
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            fitsSystemWindows(true)
            init()
        }
    }

    override fun initData() {
        viewModel.userInfo.observe(this){getUsers ->
            (binding as EdUserInfoBinding).avatarImage.loadCircleImageWithDefault(
                getUsers?.getAvatar())
        }
    }

    override fun initViews() {
        setSystemBarsLight(false)
        resetContentLayout()
        (binding as EdUserInfoBinding).avatarImage.loadCircleImageWithDefault(UserBean.getUserBean()?.getAvatar())
        viewModel.userInfo.value = UserBean.getUserBean()
        viewModel.getUserInfo(null)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, not only on first start.
        viewModel.clearResetLive()
    }
}
