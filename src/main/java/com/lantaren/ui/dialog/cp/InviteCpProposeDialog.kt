/*
 * Shows both users' avatars and names, a horizontal list of CP tokens and a propose button, then
 * hands the chosen target, token and room to proposeCallback. createBinding builds a RecordBinding
 * from the layout, and initData reads the target user, wires the token list and buttons, and
 * requests the tokens. The view model comes from ViewModelDelegate, whose first use subscribes it
 * to the host activity's service binder; the room id for a proposal comes from that binder. Token
 * selection is held by tokenAdapter and changed through CpDialogCallbacks.
 */
package com.lantaren.ui.dialog.cp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.resolveUrl
import com.example.common.view.videoPhotoView.setOnViewClick
import com.example.common.widget.MarqueeTextView
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.cp.CpTokenAdapter
import com.lantaren.ui.viewmodel.cp.CpProposeDialogViewModel
import app.lantaren.binding.RecordBinding
import androidx.viewbinding.ViewBindings

/**
 * Dialog used to propose CP relationship.
 */
class InviteCpProposeDialog : BaseDialogFragment<ViewBinding>() {

    private val viewModelDelegate = ViewModelDelegate(this)
    /**
     * Starts with the first token selected, so a proposal can be sent without tapping a token once
     * data arrives.
     */
    val tokenAdapter = CpTokenAdapter().apply {
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /** Proposal callback. */
    var proposeCallback: ((targetUserId: String, tokenId: String, roomId: String) -> Unit)? = null

    /** Target user to propose CP relationship to. */
    var targetUser: LantaRenInfoBean.User? = null

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_invite_cp_propose, container, false)
        // Every required view is looked up; the first missing one is reported.
        var missingId = R.id.iv_avatar_bg
        run {
            // Some views, like this one, are checked for presence but are not passed to
            // RecordBinding.
            if (ViewBindings.findChildViewById(view, R.id.iv_avatar_bg) as ImageView? == null) return@run
            missingId = R.id.iv_avatar_blue
            val ivAvatarBlue = ViewBindings.findChildViewById(view, R.id.iv_avatar_blue) as ImageView? ?: return@run
            missingId = R.id.iv_avatar_red
            val ivAvatarRed = ViewBindings.findChildViewById(view, R.id.iv_avatar_red) as ImageView? ?: return@run
            missingId = R.id.iv_bg
            if (ViewBindings.findChildViewById(view, R.id.iv_bg) as ImageView? == null) return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView? ?: return@run
            missingId = R.id.iv_name_bg
            if (ViewBindings.findChildViewById(view, R.id.iv_name_bg) as ImageView? == null) return@run
            missingId = R.id.rv_cp_token
            val rvCpToken = ViewBindings.findChildViewById(view, R.id.rv_cp_token) as RecyclerView? ?: return@run
            missingId = R.id.tv_name_blue
            val tvNameBlue = ViewBindings.findChildViewById(view, R.id.tv_name_blue) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_name_red
            val tvNameRed = ViewBindings.findChildViewById(view, R.id.tv_name_red) as MarqueeTextView? ?: return@run
            missingId = R.id.tv_propose
            val tvPropose = ViewBindings.findChildViewById(view, R.id.tv_propose) as TextView? ?: return@run
            missingId = R.id.tv_title
            if (ViewBindings.findChildViewById(view, R.id.tv_title) as ImageView? == null) return@run
            return RecordBinding(
                view as ConstraintLayout,
                ivAvatarBlue,
                ivAvatarRed,
                ivClose,
                rvCpToken,
                tvNameBlue,
                tvNameRed,
                tvPropose
            )
        }
        // getResourceName gives the full package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        // Replaces any targetUser set before initData, with null when the argument is absent or
        // not a User.
        targetUser = arguments?.getSerializable("user") as? LantaRenInfoBean.User
        val binding = binding as RecordBinding

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = tokenAdapter

        // This is the delegate's first use, which creates the view model and starts the binder
        // subscription; each new list replaces the adapter data without resetting
        // selectedPosition.
        viewModelDelegate.value.candidateList.observe(this) {
            tokenAdapter.setNewData(it)
        }

        val currentUser = UserBean.getUserBean()
        if (currentUser != null) {
            binding.tvNameBlue.text = currentUser.getNickname()
            binding.ivAvatarBlue.loadCircleCropImage(currentUser.getAvatar().resolveUrl())
        }

        // Without a target user the red side stays empty and proposing does nothing.
        targetUser?.run {
            binding.tvNameRed.text = nickname
            binding.ivAvatarRed.loadCircleCropImage(avatar.resolveUrl())
        }

        // Taps update selectedPosition and redraw the list through CpDialogCallbacks.
        tokenAdapter.onItemClickListener = CpDialogCallbacks(this)

        binding.ivClose.setOnViewClick {
            dismissAllowingStateLoss()
        }
        binding.tvPropose.setOnViewClick {
            // Proposing needs a target id, a token at the selected index and a room id from the
            // bound session; if any is missing the click is ignored and the dialog stays open. For
            // example, selectedPosition 2 with only two tokens loaded sends nothing.
            val selectedId = targetUser?.id ?: return@setOnViewClick
            val token = tokenAdapter.data.getOrNull(tokenAdapter.selectedPosition)?.id ?: return@setOnViewClick
            val roomId = viewModelDelegate.value.binder?.roomInfo?.roomId ?: return@setOnViewClick
            proposeCallback?.invoke(selectedId, token, roomId)
            dismissAllowingStateLoss()
        }

        // Requests the token list; in this class the candidateList observer above is what puts
        // tokens into the adapter.
        viewModelDelegate.value.inviteBeCpTokenList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back press and outside taps are ignored, so within this class the close button and a
        // completed proposal are what dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * The cast to LantaRenActivity runs on every access, cached or not, so any other host
     * activity throws. The first access subscribes on viewLifecycleOwner, so it must come after
     * the view exists.
     */
    private class ViewModelDelegate(private val fragment: Fragment) : Lazy<CpProposeDialogViewModel> {
        /**
         * Filled on first access so later accesses reuse one view model and register the binder
         * observer once.
         */
        private var cachedViewModel: CpProposeDialogViewModel? = null
        override val value: CpProposeDialogViewModel
            get() {
                val activity = (fragment.requireActivity() as LantaRenActivity)
                if (cachedViewModel != null) {
                    return cachedViewModel!!
                }
                // The view model is scoped to this fragment's own store, so it lives with this
                // dialog rather than with the activity.
                val viewModelStore = fragment.viewModelStore
                val viewModel = ViewModelProvider(
                    viewModelStore,
                    com.netease.nimlib.m.ScreenHelpers.defaultViewModelFactory(
                        viewModelStore,
                        "viewModelStore",
                        fragment,
                        "defaultViewModelProviderFactory"
                    )
                ).get(CpProposeDialogViewModel::class.java)
                // A non-null session binds the view model and null unbinds it, which is how
                // binder.roomInfo used when proposing becomes available.
                activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) { session ->
                    if (session == null) viewModel.unbind() else viewModel.bind(session)
                }
                cachedViewModel = viewModel
                return viewModel
            }

        // Not supported by this delegate.
        override fun isInitialized(): Boolean {
            throw NullPointerException()
        }
    }

}
