/*
 * Shows the chat as a bottom-anchored dialog, 400 dp tall and closed by an outside tap, that blurs
 * the activity's content behind it and hosts a ChatContentFragment. initView sets up the blur,
 * adds the fragment and wires the close button. onStart then removes the window dim so the
 * background is not darkened on top of the blur.
 */
package com.lantaren.ui.fragment.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.lantaren.utils.setupBlur
import databinding.VoiceroomDialogChatMsgBinding

class LantaRenChatMsgDialog : BaseDialogFragment<ViewBinding>() {

    class ChatContentFragment : LantaRenChatFragment()

    private val chatContentFragment= ChatContentFragment()

    override fun initView() {
        /**
         * The blur source is the activity's content view, not the dialog's own window.
         */
        val rootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

        (binding as VoiceroomDialogChatMsgBinding).apply {
            blurView.setupBlur(rootView, 20f)

            childFragmentManager.commit {
                add(R.id.fl_fragment, chatContentFragment)
            }

            ivClose.setOnClickListener { dismiss() }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater,container: ViewGroup?):ViewBinding=VoiceroomDialogChatMsgBinding.inflate(layoutInflater, container, false)

    override fun isCancelableOnTouchOutside(): Boolean?=true

    override fun getDialogHeight(): Int=ScreenUtil.dpToPx(400f)

    override fun getGravity(): Int= Gravity.BOTTOM

    fun getSlideOffset(): Float= -50.0f


    override fun onStart() {
        super.onStart()

        // Editing the returned LayoutParams alone does not change the window, so they are assigned
        // back to apply the zero dim.
        dialog?.window?.attributes?.apply {
            dimAmount = 0f
            dialog?.window?.attributes=this
        }
    }
}
