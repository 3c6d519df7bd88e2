/*
 * Bottom-sheet dialog that hosts a one-to-one chat. onCreate reads the chat_account argument, and
 * createBinding inflates the layout and checks its required views. bindData then sets up the
 * blurred background, embeds BasisChatp2pFragment in fl_message with this dialog's arguments,
 * shows the peer's nickname and wires the close button. The nickname comes from a cached lookup
 * when present, otherwise from an asynchronous fetch. onStart makes the dialog window resize for
 * the soft keyboard.
 */
package com.selrevik.module_main.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.BlurHelper
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.BlurView3
import com.example.common.widget.CustomRadiusFrameLayout
import com.example.common.widget.MarqueeTextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.selrevik.module_main.ui.fragment.BasisChatp2pFragment
import com.selrevik.module_main.widgets.AutoBottomScrollView
import talnebex.ScrollPanelBinding
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

@Route(path = "/module_chat/dialog/bottom_sheet_chat_p2p")
class BottomSheetStyleChatp2p : BaseDialogFragment<ScrollPanelBinding>() {
    /**
     * Created with the dialog and added once in bindData; it receives this dialog's arguments
     * rather than its own.
     */
    private val chatFragment = BasisChatp2pFragment()
    /**
     * Set only in onCreate; null when the argument was absent.
     */
    private var chatAccount: String? = null

    override fun bindData() {
        // 设置毛玻璃背景
        val decorView = requireActivity().window.decorView
        val background = decorView.findViewById<View>(android.R.id.content) as ViewGroup
        BlurHelper.setupBlur(mBinding.blurView, background, 20f)

        // ChatFragment 传参
        chatFragment.arguments = arguments
        childFragmentManager.beginTransaction().apply {
            add(R.id.fl_message, chatFragment)
            // Does not throw if state was already saved, at the cost that this add can be lost
            // when state is restored.
            commitAllowingStateLoss()
        }

        // 设置聊天昵称
        val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(chatAccount)
        if (userInfo != null) {
            mBinding.nameView.text = userInfo.name
        } else {
            NIMClient.getService(UserService::class.java)
                .fetchUserInfo(listOf(chatAccount))
                .setCallback(object : RequestCallback<List<NimUserInfo>> {
                    override fun onSuccess(param: List<NimUserInfo>) {
                        if (param.isNotEmpty()) {
                            // Only the first result is used, since exactly one account was
                            // requested; a null name becomes an empty string.
                            mBinding.nameView.text = param[0]?.name ?: ""
                        }
                    }

                    override fun onFailed(code: Int) {}
                    override fun onException(exception: Throwable) {}
                })
        }

        // 关闭
        ViewClickUtils.setClickListener(mBinding.imageView) {
            dismissAllowingStateLoss()
        }

        mBinding.rootView.autoScroll(130)
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ScrollPanelBinding {
        // Inflated without a parent, so the root's XML layout params are not applied by a
        // container.
        val view = layoutInflater.inflate(R.layout.chat_bottom_sheet_style_chatp2p, null, false)
        // 逐个查找必需的子 View，缺失时抛出异常
        var missingId = R.id.bg_blur_view
        val blurView = ViewBindings.findChildViewById(view, R.id.bg_blur_view) as BlurView3?
        if (blurView != null) {
            // missingId is advanced before each lookup, so the exception names the first view not
            // found, e.g. a layout lacking iv_title_back reports that ID.
            missingId = R.id.fl_message
            // fl_message and tv_title are only checked for presence; the binding does not keep
            // them.
            if (ViewBindings.findChildViewById(view, R.id.fl_message) as FrameLayout? != null) {
                missingId = R.id.iv_title_back
                val imageView = ViewBindings.findChildViewById(view, R.id.iv_title_back) as ImageView?
                if (imageView != null) {
                    missingId = R.id.title_bar_bottom_line
                    val bottomLine = ViewBindings.findChildViewById<View>(view, R.id.title_bar_bottom_line)
                    if (bottomLine != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById(view, R.id.tv_title) as CustomRadiusFrameLayout? != null) {
                            missingId = R.id.tv_user_nickname
                            val nameView = ViewBindings.findChildViewById(view, R.id.tv_user_nickname) as MarqueeTextView?
                            if (nameView != null) {
                                // Throws ClassCastException if the layout root is not an
                                // AutoBottomScrollView.
                                return ScrollPanelBinding(view as AutoBottomScrollView, blurView, imageView, bottomLine, nameView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isCancelableOnTouchOutside() = true

    override fun getGravity() = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取聊天的User Account
        arguments?.getString("chat_account").let { account ->
            if (account != null) {
                chatAccount = account
            } else {
                // Without an account the dialog only shows a toast and returns from onCreate; it
                // is not dismissed here.
                AppHelpers.showToast(getString(R.string.chat_text_user_unknown))
                return
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; ADJUST_RESIZE shrinks the
        // window when the keyboard opens so the input stays visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

}
