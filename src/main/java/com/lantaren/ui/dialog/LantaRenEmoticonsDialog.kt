/*
 * Shows an emoticon picker dialog over a blurred copy of the activity content, with one
 * LantaRenEmoticonsFragment page per tab from the view model's list. initView requests the list
 * and, each time a result arrives, rebuilds the page fragments, the pager adapter and the
 * MagicIndicator navigator. Every page gets the same IEmoticonsListener, whose getRepo returns
 * this dialog's view model. Error code and message come on two separate LiveData streams and meet
 * in showErrorDialog, which needs both before opening LowVipLevelDialog and then resets all three
 * pieces of state. A true sendSuccessLiveData or a tap on the outside view dismisses the dialog.
 */
package com.lantaren.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import binding.DialogEmoticonsBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.FragmentListPagerAdapter
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.common.view.videoPhotoView.setClickListener
import com.example.common.widget.BlurView3
import com.net.retrofit.bean.EmojiListVO
import com.lantaren.ui.dialog.lowVipLevel.LowVipLevelDialog
import com.lantaren.ui.fragment.LantaRenEmoticonsFragment
import com.lantaren.ui.fragment.thirtyMic.lantaRenViewModels
import com.lantaren.ui.viewmodel.LantaRenEmoticonsViewModel
import com.lantaren.utils.setupBlur
import com.lantaren.widgets.CustomRadiusFrameLayout
import com.lantaren.widgets.MagicIndicatorPageListener
import androidx.viewbinding.ViewBindings
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class LantaRenEmoticonsDialog : BaseDialogFragment<DialogEmoticonsBinding>() {
    private val viewModel: LantaRenEmoticonsViewModel by lantaRenViewModels()

    /**
     * Pages handed to FragmentListPagerAdapter; cleared when a new tab list arrives and again in
     * onDestroyView.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Only its vipLevel is read here, for the error dialog, and 0 is used while it is null.
     */
    var emojiList: EmojiListVO? = null
    private var emoticonsListener: IEmoticonsListener? = null
    /**
     * Holds the last non-empty message until a non-negative error code is also present, because
     * the two LiveData values can arrive in either order.
     */
    private var pendingErrorMessage: String? = null

    // 观察提示信息和错误码，弹窗统一由 showErrorDialog 控制
    private fun observeLiveData() {
        // 保存非空的 message，然后尝试弹窗
        viewModel.messageLiveData.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                pendingErrorMessage = message
            }
            // Runs even for a null or empty message, such as the null written back by the reset in
            // showErrorDialog; the code check there then stops it.
            showErrorDialog()
        }

        // 只接收 code 变化，真正弹窗在 showErrorDialog 里统一做
        viewModel.errorCodeLiveData.observe(this) {
            showErrorDialog()
        }
    }

    // 唯一弹窗逻辑
    private fun showErrorDialog() {
        // A null code is treated like -1, meaning nothing is pending. Example: a message arrives
        // while the code is -1, so nothing shows; code 3 arrives later, the stored message is
        // found and the dialog opens with code 3.
        val code = viewModel.errorCodeLiveData.value ?: -1
        if (code < 0) return

        val message = pendingErrorMessage
        if (message.isNullOrEmpty()) return

        val dialog = LowVipLevelDialog.newInstance(
            emojiList?.vipLevel ?: 0,
            code,
            message
        )

        dialog.show(childFragmentManager, "ErrorMessageDialog")

        // Writing these values fires the two observers above again, and they return at the code
        // check because it is now -1. Clearing pendingErrorMessage stops the same message from
        // showing again with a later code.
        viewModel.errorCodeLiveData.value = -1
        viewModel.messageLiveData.value = null
        pendingErrorMessage = null
    }

    override fun initView() {
        // 更新下背景颜色
        activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.let { decorView ->
            binding.blurView.apply {
                // The activity's content view is the blur source, with radius 25, and a fixed
                // overlay colour is drawn on top.
                this.setupBlur(decorView, 25f)
                setOverlayColor(
                    Color.parseColor("#1A06FFC0")
                )
            }
        }
        // The result comes back through emoticonsListLiveData, observed below.
        viewModel.getEmoticonsList()
        // Each tab fragment receives it; a picked emoticon is sent through this dialog's view model.
        object : IEmoticonsListener {
            override fun getRepo() = viewModel

            override fun onSendEmoticonParam(item: EmojiItem?) {
                // 无需额外处理
            }
        }.also { emoticonsListener = it }
        viewModel.emoticonsListLiveData.observe(this) { result ->
            result?.let {
                // A new list replaces every page, so the old fragments are dropped before the
                // rebuild.
                fragments.clear()
                it.forEach { tabResponse ->
                    fragments.add(
                        LantaRenEmoticonsFragment().apply {
                            arguments = Bundle().apply {
                                // Each page gets only its own tab's emoji list, passed as a
                                // Serializable argument.
                                putSerializable(
                                    "emoticonsList",
                                    tabResponse.emojiListVOList
                                )
                            }
                            // Inside apply this sets the page's own dialog property, so every page
                            // shares one listener object.
                            dialog = emoticonsListener
                        }
                    )
                }
                binding.pager.adapter = FragmentListPagerAdapter(
                    childFragmentManager,
                    fragments
                )
                binding.indicator.navigator = CommonNavigator(context).apply {
                    // With adjust mode off, each tab keeps its own width instead of sharing the
                    // indicator width equally.
                    isAdjustMode = false
                    adapter = EmoticonPagerAdapter(it, this@LantaRenEmoticonsDialog)
                }
                // Keeps the indicator's selection in step with pager swipes.
                binding.pager.addOnPageChangeListener(
                    MagicIndicatorPageListener(binding.indicator)
                )
            }
        }
        observeLiveData()

        // 发送成功消息
        viewModel.sendSuccessLiveData.observe(this) {
            if (it == true) {
                dismissAllowingStateLoss()
                // Resetting to false stops the same true value from being acted on again if it is
                // delivered a second time.
                viewModel.sendSuccessLiveData.value = false
            }
        }
        binding.divider.setClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): DialogEmoticonsBinding {
        // Inflated without a parent. The root must be a ConstraintLayout, as the cast in the
        // return statement requires.
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_emoticons, null, false)
        // 逐个查找必需的子 View，缺失时记录对应的 ID
        var missingId = R.id.bg_blur_view
        val blurView = ViewBindings.findChildViewById(view, R.id.bg_blur_view) as BlurView3?
        if (blurView != null) {
            missingId = R.id.cl_dialog
            // cl_dialog and cl_emoticons_list are only checked for presence; neither is passed to
            // the binding.
            if (ViewBindings.findChildViewById(view, R.id.cl_dialog) as CustomRadiusFrameLayout? != null) {
                missingId = R.id.cl_emoticons_list
                if (ViewBindings.findChildViewById(view, R.id.cl_emoticons_list) as ConstraintLayout? != null) {
                    missingId = R.id.mi_emoticons_list
                    val indicator = ViewBindings.findChildViewById(view, R.id.mi_emoticons_list) as MagicIndicator?
                    if (indicator != null) {
                        missingId = R.id.view_out_side
                        val divider: View? = ViewBindings.findChildViewById(view, R.id.view_out_side)
                        if (divider != null) {
                            missingId = R.id.vp_emoticons_list
                            val pager = ViewBindings.findChildViewById(view, R.id.vp_emoticons_list) as ViewPager?
                            if (pager != null) {
                                return DialogEmoticonsBinding(
                                    view as ConstraintLayout,
                                    blurView,
                                    indicator,
                                    divider,
                                    pager
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Detaching the adapter and navigator and dropping the listener releases the pages and
            // the view model reference once the view is gone. Any exception here is ignored so
            // that destruction carries on.
            binding.pager.adapter = null
            fragments.clear()
            emoticonsListener = null
            binding.indicator.navigator = null
        } catch (e: Exception) {
            // 清理失败时忽略
        }
    }


    override fun getHeightPercent(): Int {
        return 80
    }

    override fun onStart() {
        super.onStart()
        // Sets width to the screen width and height to fill the parent, after super.onStart has
        // run.
        dialog?.window?.setLayout(
            ScreenUtil.getScreenWidth(),
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

}
