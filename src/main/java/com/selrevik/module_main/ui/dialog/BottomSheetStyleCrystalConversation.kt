/*
 * The same kind of blurred bottom sheet as the conversation dialog, over a different layout, plus
 * a global flag: GlobalState.pending, imported as NetworkState, is set true in onCreate and false
 * in onDetach, so it marks the time this dialog is alive.
 */
package com.selrevik.module_main.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.BlurHelper
import com.example.common.utils.GlobalState as NetworkState
import com.example.common.utils.ActivityTouchListener as ViewTouchListener
import com.example.common.widget.BlurView3
import talnebex.BlurBinding
import androidx.viewbinding.ViewBindings

@Route(path = "/module_chat/dialog/bottom_sheet_crystal_conversation")
class BottomSheetStyleCrystalConversation : BaseDialogFragment<BlurBinding>() {

    override fun bindData() {
        // 设置毛玻璃背景
        val decorView = requireActivity().window.decorView
        val background = decorView.findViewById<View>(android.R.id.content) as ViewGroup
        BlurHelper.setupBlur(mBinding.blurView, background, 20f)
        mBinding.root.setOnTouchListener(ViewTouchListener(activity, mBinding.root))
    }

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): BlurBinding {
        val view = layoutInflater.inflate(R.layout.chat_bottom_sheet_style_crystal_convertion, null, false)
        // 逐个查找必需的子 View，缺失时抛出异常
        var missingId = R.id.bg_blur_view
        val blurView = ViewBindings.findChildViewById(view, R.id.bg_blur_view) as BlurView3?
        if (blurView != null) {
            // Throws ClassCastException if the root is not a ConstraintLayout; tv_title is checked
            // but not kept.
            val layout = view as ConstraintLayout
            if (ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? != null) {
                return BlurBinding(layout, blurView)
            }
            // Only reached when the blur view exists and tv_title does not.
            missingId = R.id.tv_title
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isCancelableOnTouchOutside() = true

    override fun getGravity() = Gravity.BOTTOM

    /**
     * The flag is a single boolean, not a count: with two of these dialogs open, the first to
     * detach clears it while the other is still shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 弹窗创建时置位全局标记
        NetworkState.pending = true
    }

    override fun onDetach() {
        // onDetach follows onDestroy, so the flag stays set until the fragment is fully torn down.
        super.onDetach()
        // 弹窗解除附着时清除全局标记
        NetworkState.pending = false
    }
}
