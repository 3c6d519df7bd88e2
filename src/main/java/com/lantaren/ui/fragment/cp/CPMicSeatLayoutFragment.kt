/*
 * Plays an SVGA animation over the mic seats while the first two seats both hold a user, and lets
 * the room owner tap it to start a CP proposal to the first other user seated from the third seat
 * on. A tap stores a CheckCpStatusBean in pendingProposeData and asks the CP view model to check
 * that user's CP status. The cpStatus observer acts only on the result that matches the pending
 * request, then opens the propose dialog or shows a toast. Other observers open the accept dialog
 * for incoming proposals and a charge dialog when a proposal is blocked. Each LiveData value is
 * reset to null after handling, so it is not handled twice. Both view models are created lazily in
 * fragment scope and bound to the activity's service binder.
 */
package com.lantaren.ui.fragment.cp

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.SvgaOverlayBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.SVGAImageView2
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.dialog.cp.InviteCpAcceptDialog
import com.lantaren.ui.dialog.cp.InviteCpProposeDialog
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.cp.CPMicSeatLayoutViewModel
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

class CPMicSeatLayoutFragment : BaseFragment<SvgaOverlayBinding>() {
    /**
     * Uses a custom Lazy so that the first access also links the view model to the activity's
     * service binder.
     */
    private val cpViewModelLazy = CpViewModelLazy(this)
    private fun cpViewModel() = cpViewModelLazy.value

    private val micViewModelLazy = MicViewModelLazy(this)
    private val lantaRenViewModelLazy = activityViewModels<LantaRenViewModel>()

    /**
     * Set only by the owner's tap in initListeners and compared with each cpStatus value, so
     * status results from other requests open no dialog.
     */
    private var pendingProposeData: CPMicSeatLayoutViewModel.CheckCpStatusBean? = null

    override fun inflateBinding(inflater: LayoutInflater): SvgaOverlayBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_cp_mic_layout, null, false)
        // Starts with the first required ID and moves to the next once that view is found, so the
        // exception names the view that is missing.
        var missingId = R.id.svga_cp
        val svgaView = ViewBindings.findChildViewById(view, R.id.svga_cp) as SVGAImageView2?
        if (svgaView != null) {
            missingId = R.id.svga_top_margin
            // The Space is only checked for presence; the binding keeps just the root and the SVGA
            // view.
            if (ViewBindings.findChildViewById(view, R.id.svga_top_margin) as Space? != null) {
                return SvgaOverlayBinding(view as ConstraintLayout, svgaView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val svgaView = binding.svgaView

        // Starts playback straight away; the micList observer below then stops or restarts the
        // animation as seats change.
        SVGAImageView2.playSvga(svgaView, "cp_mic_seat_anim.svga")

        micViewModelLazy.value.micList.observe(this) {
            // getOrNull treats a list with fewer than two seats as empty seats instead of
            // throwing. For example, seats [userA, empty] give false, which stops the animation.
            val isVisible = it.getOrNull(0)?.user != null && it.getOrNull(1)?.user != null
            ViewUtils.setGone(svgaView, isVisible)
            if (isVisible) {
                // Checking isAnimating keeps each micList update from restarting an animation that
                // is already running.
                if (!svgaView.isAnimating) {
                    svgaView.startAnimation()
                }
            } else {
                if (svgaView.isAnimating) {
                    svgaView.stopAnimation(false)
                }
            }
        }

        // 观察邀请弹窗事件
        cpViewModel().cpProposeInfo.observe(this) {
            if (it != null) {
                InviteCpAcceptDialog().also { dialog ->
                    dialog.arguments = Bundle().apply {
                        putSerializable("InviteCpAcceptData", it)
                    }
                }.show(parentFragmentManager, "InviteCpAcceptDialog")
                // LiveData delivers its latest value again when an observer becomes active, so
                // clearing it keeps the same proposal from reopening the dialog.
                cpViewModel().cpProposeInfo.value = null
            }
        }

        cpViewModel().cpStatus.observe(this) {
            // 校验是否为自己发出的请求
            if (it != pendingProposeData) return@observe
            // 重置请求标记，防止重复弹窗
            pendingProposeData = null

            // allNoCp is nullable, so both false and null lead to the already-has-CP toast.
            if (it != null && it.allNoCp == true) {
                val user = it.otherUser
                InviteCpProposeDialog().also { dialog ->
                    dialog.arguments = Bundle().apply {
                        putSerializable("user", user)
                    }
                }.apply {
                    // The dialog returns the chosen user, item and room, and these go straight to
                    // proposeCp.
                    proposeCallback = { userId, itemId, roomId ->
                        cpViewModel().proposeCp(userId, itemId, roomId)
                    }
                }.show(parentFragmentManager, "InviteCpProposeDialog")
            } else {
                AppHelpers.showToast(R.string.lantaren_build_cp_had_cp_tips)
            }
        }

        cpViewModel().proposeBlocked.observe(this) {
            // Also filters out the null that the next line writes, because that write triggers
            // this observer again.
            if (it != true) return@observe

            cpViewModel().proposeBlocked.value = null

            val userBean = UserBean.getUserBean()
            // Users with a first charge get the first-charge dialog shown with showNow, which
            // commits at once. Everyone else gets the go-charge dialog shown with show.
            if (userBean != null && userBean.getHasFirstCharge()) {
                val fragmentManager = childFragmentManager
                // Both charge dialogs use the same tag in childFragmentManager, so an added dialog
                // of either kind keeps a second one from opening.
                val existingDialog = fragmentManager.findFragmentByTag(DialogFragment::class.java.name)
                if (existingDialog == null || !existingDialog.isAdded) {
                    (AppRouter.load(
                        "/module_common/dialog/first_charge",
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment).showNow(
                        fragmentManager,
                        DialogFragment::class.java.name
                    )
                }
            } else {
                val fragmentManager = childFragmentManager
                val existingDialog = fragmentManager.findFragmentByTag(DialogFragment::class.java.name)
                if (existingDialog == null || !existingDialog.isAdded) {
                    (AppRouter.load(
                        "/module_common/dialog/go_charge",
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment).show(
                        fragmentManager,
                        DialogFragment::class.java.name
                    )
                }
            }
        }
    }

    override fun initListeners() {
        ViewClickUtils.setOnClick(binding.svgaView) {
            val roomInfo = lantaRenViewModelLazy.value.roomInfo.value
            // Only the room owner can invite. Everyone else only gets a toast.
            if (roomInfo != null && roomInfo.isOwner) {
                // Skips the first two seats, the pair whose presence drives the animation. For
                // example, seats [A, B, empty, me, C] become [empty, me, C], and the search picks
                // C. With no user bean, userId is null and the first occupied seat matches.
                val drop = micViewModelLazy.value.micList.value?.drop(2)
                val userId = UserBean.getUserBean()?.getId()
                val user = drop?.firstOrNull {
                    it.user != null && it.user?.id != userId
                }

                if (user != null) {
                    user.user?.let { micUser ->
                        cpViewModel().checkUserHadCp(
                            CPMicSeatLayoutViewModel.CheckCpStatusBean(micUser).also {
                                // Assigned before checkUserHadCp runs, so the pending value is
                                // already in place when the status result arrives.
                                pendingProposeData = it
                            }
                        )
                    }
                } else {
                    AppHelpers.showToast(R.string.lantaren_build_cp_np_on_mic)
                }
            } else {
                AppHelpers.showToast(R.string.lantaren_cp_invite_no_owner)
            }
        }
    }

    override fun loadData() {

    }

    /**
     * Builds the view model in the fragment's own ViewModelStore and caches it, so the binder
     * observer is registered once per Lazy instance.
     */
    private class CpViewModelLazy(private val fragment: Fragment) : Lazy<CPMicSeatLayoutViewModel> {
        private var cachedViewModel: CPMicSeatLayoutViewModel? = null
        override val value: CPMicSeatLayoutViewModel
            get() {
                // Runs before the cache check, so every access needs the fragment to be attached
                // to a LantaRenActivity.
                val activity = fragment.requireActivity() as LantaRenActivity
                val cachedViewModel = cachedViewModel
                // Returning here on later calls avoids adding a second serviceBinder observer.
                if (cachedViewModel != null) return cachedViewModel

                val factory =
                    fragment.defaultViewModelProviderFactory
                val store = fragment.viewModelStore
                // Because the fragment's store is used, the provider returns the same instance for
                // as long as that store exists.
                val viewModel = ViewModelProvider(store, factory)[CPMicSeatLayoutViewModel::class.java]
                // Registered only on first access and tied to the fragment, which owns the view
                // model. The binder then drives bind/unbind for the fragment's lifetime.
                activity.viewModel.serviceBinder.observe(fragment) {
                    if (it == null) {
                        viewModel.unbind()
                    }else {
                        viewModel.bind(it)
                    }
                }

                // Cached only after the observer is registered, so a returned view model already
                // receives binder updates.
                this.cachedViewModel = viewModel
                return viewModel
            }

        override fun isInitialized(): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * Follows the CP Lazy step by step for the mic view model, whose micList feeds both the
     * animation and the tap target.
     */
    private class MicViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenMicViewModel> {
        private var cachedViewModel: LantaRenMicViewModel? = null
        override val value: LantaRenMicViewModel
            get() {
                // The cast comes before the cache check here too, so every access needs a
                // LantaRenActivity host.
                val activity = fragment.requireActivity() as LantaRenActivity
                val cachedViewModel = cachedViewModel
                if (cachedViewModel != null) return cachedViewModel

                val factory =
                    fragment.defaultViewModelProviderFactory
                val store = fragment.viewModelStore
                val viewModel =
                    ViewModelProvider(store, factory)[LantaRenMicViewModel::class.java]
                // Same binding rules as the CP view model.
                activity.viewModel.serviceBinder.observe(fragment) {
                    if (it == null) {
                        viewModel.unbind()
                    }else {
                        viewModel.bind(it)
                    }
                }
                this.cachedViewModel = viewModel
                return viewModel
            }

        override fun isInitialized(): Boolean = throw NullPointerException()

    }
}
