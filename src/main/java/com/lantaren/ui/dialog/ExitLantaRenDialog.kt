/*
 * Shows a full-screen blurred dialog over a LantaRenActivity with three image actions: exit the
 * room, leave the room, or open a report dialog for the current room. inflateBinding resolves the
 * layout's child views by id, then bindData wires up the blur and the click handlers. A flag fed
 * by ExitLantaRenViewModel's LiveData and a direct canExit() query gate the two leave actions.
 * Both leave actions end by dismissing the dialog and finishing the activity. ExitViewModelLazy
 * creates that view model on first access and forwards the activity's service binder to it.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.onClick
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.ExitLantaRenViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import app.lantaren.binding.BlurPanelBinding
import eightbitlab.com.blurview.BlurView
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

class ExitLantaRenDialog : BaseDialogFragment<BlurPanelBinding>() {

    /**
     * Scoped to the host activity, so roomInfo, exitRoom and leaveRoom act on the activity's
     * shared room state.
     */
    private val viewModel = activityViewModels<LantaRenViewModel>()

    /**
     * The first .value read observes viewLifecycleOwner, so it must happen while the dialog's view
     * exists, as it does in bindData.
     */
    private val exitViewModel = ExitViewModelLazy(this)

    /**
     * Stays null until the LiveData first emits; only true blocks the avatarImage action, so null
     * and false both let it proceed.
     */
    private var canExitGame: Boolean? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BlurPanelBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_voice_room_exit, container, false)
        // Look up every required child view; the first one missing is reported below
        var missingId = R.id.blur_view
        run {
            val blurView = ViewBindings.findChildViewById(view, R.id.blur_view) as BlurView? ?: return@run
            missingId = R.id.guide_line
            // The guideline and the three text views are only checked for presence and are not
            // passed into the binding.
            ViewBindings.findChildViewById(view, R.id.guide_line) as Guideline? ?: return@run
            missingId = R.id.iBtnChatRoomExitExitRoom
            val exitRoomButton = ViewBindings.findChildViewById(view, R.id.iBtnChatRoomExitExitRoom) as ImageView?
                ?: return@run
            missingId = R.id.iBtnChatRoomExitKeepRoom
            val keepRoomButton = ViewBindings.findChildViewById(view, R.id.iBtnChatRoomExitKeepRoom) as ImageView?
                ?: return@run
            missingId = R.id.iBtnChatRoomExitReportRoom
            val reportRoomButton = ViewBindings.findChildViewById(view, R.id.iBtnChatRoomExitReportRoom) as ImageView?
                ?: return@run
            missingId = R.id.tv_chat_room_exit_room
            ViewBindings.findChildViewById(view, R.id.tv_chat_room_exit_room) as TextView? ?: return@run
            missingId = R.id.tv_chat_room_keep_room
            ViewBindings.findChildViewById(view, R.id.tv_chat_room_keep_room) as TextView? ?: return@run
            missingId = R.id.tv_chat_room_report
            ViewBindings.findChildViewById(view, R.id.tv_chat_room_report) as TextView? ?: return@run
            return BlurPanelBinding(
                view as ConstraintLayout,
                blurView,
                exitRoomButton,
                keepRoomButton,
                reportRoomButton
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getDialogWidth(): Int {
        return -1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a dialog window nothing is resized.
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun bindData() {
        activity?.window?.decorView?.let {
            // The blur samples the activity's content view with radius 20f; it is skipped when the
            // fragment has no activity.
            binding.blurView.setupBlur(it.findViewById(android.R.id.content), 20f)
        }

        (exitViewModel.value.canExitLiveData).observe(this) {
            canExitGame = it
        }

        // Tapping the blurred backdrop closes the dialog without any room action.
        binding.blurView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Reads the cached LiveData flag rather than querying the view model; exitRoom runs before
        // the dialog is dismissed and the activity finished.
        binding.avatarImage.onClick {
            if (canExitGame == true) {
                AppHelpers.showToast(R.string.lantaren_tips_can_no_exit_game)
                return@onClick
            }
            val activity = activity as? LantaRenActivity ?: return@onClick
            viewModel.value.exitRoom(activity)
            dismissAllowingStateLoss()
            activity.finish()
        }

        binding.iconImage.onClick {
            // Queries the view model directly; a null answer makes the tap do nothing.
            val canGame = exitViewModel.value.canExit() ?: return@onClick
            if (canGame) {
                AppHelpers.showToast(R.string.lantaren_tips_can_no_exit_game)
                return@onClick
            }

            val activity = activity as? LantaRenActivity ?: return@onClick
            // Here the dialog is dismissed before leaveRoom runs, the reverse of the avatarImage
            // order.
            dismissAllowingStateLoss()

            viewModel.value.leaveRoom(activity)
            activity.finish()
        }

        binding.badgeImage.onClick {
            // Without a loaded room id the tap is ignored.
            val id = viewModel.value.roomInfo.value?.roomId ?: return@onClick
            val reportReasonList = arrayListOf<Int>(
                R.string.lantaren_text_room_report_1,
                R.string.lantaren_text_room_report_2,
                R.string.lantaren_text_room_report_3,
                R.string.lantaren_text_room_report_4,
                R.string.report_reason_child_safety
            )

            val manager = parentFragmentManager
            // Builds the report dialog through the ARouter path, passing the reason string ids,
            // the room id and an isRoom marker; the cast requires the route to yield a
            // DialogFragment.
            val dialog = ARouter.getInstance()
                .build("/module_lantaren/dialog/report")
                .withIntegerArrayList("list", reportReasonList)
                .withString("reportId", id)
                .withString("isRoom", "YES")
                .navigation() as DialogFragment
            // Shown on the parent manager, not this dialog's child manager, so it is not tied to
            // this dialog when it is dismissed just after.
            dialog.show(manager, null)

            dismissAllowingStateLoss()
        }
    }

    class ExitViewModelLazy(
        private val fragment: Fragment
    ) : Lazy<ExitLantaRenViewModel> {

        private var cachedViewModel: ExitLantaRenViewModel? = null

        override val value: ExitLantaRenViewModel
            get() {
                // Throws if the fragment is detached or the host is not a LantaRenActivity.
                val activity = fragment.requireActivity() as LantaRenActivity
                var model: ExitLantaRenViewModel? = cachedViewModel
                if (model == null) {
                    // Stored in the fragment's own ViewModelStore, so this instance belongs to the
                    // dialog, not the activity.
                    model = ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory)
                        .get(ExitLantaRenViewModel::class.java)
                    // Forward the activity's service binding state to the created view model
                    activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) {
                        if (it == null) {
                            model.onUnbind()
                        } else {
                            model.onBind(it)
                        }
                    }
                    // Caching keeps later reads from creating another provider lookup or adding a
                    // second binder observer.
                    cachedViewModel = model
                }
                return model
            }

        override fun isInitialized() = throw NullPointerException()
    }
}
