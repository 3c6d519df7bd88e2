/*
 * Builds a plain binding around the inflated layout and fills it from the serialized proposal in
 * its arguments. It then starts a countdown in its own view model; the countdown drives the timer
 * text and closes the dialog at zero. Both answer buttons send the proposer's uid with a different
 * action. The dialog closes from the callback passed to subscribeRequest, not on the tap itself. A
 * missing proposal or a missing proposer uid closes the dialog at once.
 */
package com.lantaren.ui.dialog.cp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.lantaren.bean.msgattachments.CPProposeInviteAttachment
import com.lantaren.ui.viewmodel.cp.InviteCpAcceptViewModel
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest

/**
 * Shown to the user a CP proposal in the room is aimed at, with the proposal passed under
 * "InviteCpAcceptData": who proposes, with which token, and the seconds left to answer. Agree or
 * refuse answers it through cpHandle; the dialog closes on an answer or when the time runs out.
 */
class InviteCpAcceptDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Scoped to this dialog, so the countdown lives and ends with it.
     */
    private val viewModel by lazy { ViewModelProvider(this)[InviteCpAcceptViewModel::class.java] }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_invite_cp_accept, parent, false)
        // ViewBinding has the single method getRoot, so this lambda always returns the inflated
        // view.
        return ViewBinding { view }
    }

    override fun initViews() {
        val root = binding.root
        @Suppress("DEPRECATION")
        val data = arguments?.getSerializable("InviteCpAcceptData") as? CPProposeInviteAttachment.CPProposeInviteBean
        // Without a proposal there is nothing to show or answer, so the dialog closes before any
        // view is filled.
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        root.findViewById<ImageView>(R.id.iv_avatar_blue).loadCircleCropImage(data.inUserAvatar.resolveUrl())
        root.findViewById<ImageView>(R.id.iv_avatar_red).loadCircleCropImage(data.beInUserAvatar.resolveUrl())
        root.findViewById<ImageView>(R.id.iv_gift).loadImage(data.itemUrl.resolveUrl())
        root.findViewById<TextView>(R.id.tv_name_blue).text = data.inUserName
        root.findViewById<TextView>(R.id.tv_name_red).text = data.beInUserName
        val countDownText = root.findViewById<TextView>(R.id.tv_content)
        root.findViewById<View>(R.id.tv_agree).setOnClickListener { answer("AGREE", data.inUid) }
        root.findViewById<View>(R.id.tv_refuse).setOnClickListener { answer("REFUSE", data.inUid) }
        root.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }

        // Each tick shows the seconds left, for example 5 as "5s"; at zero or below the dialog
        // closes even with no answer.
        viewModel.remainingSeconds.observe(this) {
            countDownText.text = "${it}s"
            if (it <= 0L) dismissAllowingStateLoss()
        }
        // A missing countdown is passed as 0, and a missing receive time is taken as the present
        // moment.
        viewModel.startTimeDown(data.countDown ?: 0L, data.receivedTimeStamp ?: System.currentTimeMillis())
    }

    private fun answer(action: String, fromUid: String?) {
        // With no proposer to answer, no request is sent and the dialog just closes.
        if (fromUid == null) {
            dismissAllowingStateLoss()
            return
        }
        RetrofitManager2.getApiService().handleCp(action, fromUid)
            .subscribeRequest({ dismissAllowingStateLoss() })
    }
}
