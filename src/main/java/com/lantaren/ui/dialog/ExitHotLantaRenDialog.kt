/*
 * Shows a full-height side panel over a voice room with a blurred backdrop and three buttons: one
 * calls exitRoom, one calls leaveRoom, and one opens a report dialog and closes the panel. The
 * exit and leave paths are gated by an ExitLantaRenViewModel, which the nested ViewModelDelegate
 * creates per fragment and binds to the host activity's service session. The room actions go to
 * the activity-scoped LantaRenViewModel, and BaseDialogFragment overrides set the window's side,
 * size, animation and flags.
 */
package com.lantaren.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.BlurToolbarBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.view.videoPhotoView.setOnClick
import com.example.common.widget.NavigationBarHeightView
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.ExitLantaRenViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import eightbitlab.com.blurview.BlurView
import kotlin.reflect.AppHelpers

class ExitHotLantaRenDialog : BaseDialogFragment<BlurToolbarBinding>() {

    /**
     * Scoped to the host activity's ViewModelStore, so it is shared with anything else that
     * requests it from that activity.
     */
    private val lantaRenViewModel: LantaRenViewModel by activityViewModels()
    /**
     * Built by ViewModelDelegate, so the first read also hooks it to the activity's service
     * session.
     */
    private val exitViewModel: ExitLantaRenViewModel by ViewModelDelegate(this)

    /**
     * Stays null until canExitLiveData first emits; the close button blocks only on true, so null
     * and false both let it proceed.
     */
    private var cannotExitGame: Boolean? = null

    override fun bindData() {
        exitViewModel.canExitLiveData.observe(this) { canExit ->
            this.cannotExitGame = canExit
        }

        // When blocked, a tip is shown and the room stays open. Under any host other than
        // LantaRenActivity the tap does nothing.
        binding.closeButton.setOnClick {
            if (cannotExitGame == true) {
                AppHelpers.showToast(R.string.lantaren_tips_can_no_exit_game)
                return@setOnClick
            }

            (activity as? LantaRenActivity)?.let {
                lantaRenViewModel.exitRoom(it)
                dismissAllowingStateLoss()
                it.finish()
            }
        }

        binding.shareButton.setOnClick {
            // Reads canExit() at tap time instead of the cached field: null does nothing, true
            // shows the blocked tip, and false dismisses, calls leaveRoom and finishes the
            // activity.
            val exit = exitViewModel.canExit()
            exit?.let {
                if (it) {
                    AppHelpers.showToast(R.string.lantaren_tips_can_no_exit_game)
                } else {
                    (activity as? LantaRenActivity)?.let {
                        dismissAllowingStateLoss()
                        lantaRenViewModel.leaveRoom(it)
                        it.finish()
                    }
                }
            }

        }

        binding.moreButton.setOnClick {
            // With no room info or room ID yet, the tap is ignored and the panel stays open.
            val roomId = lantaRenViewModel.roomInfo.value?.roomId ?: return@setOnClick

            // These five string resource IDs, in this order, are handed to the report dialog as
            // its reason list.
            val list = ArrayList<Int>().apply {
                add(R.string.lantaren_text_room_report_1)
                add(R.string.lantaren_text_room_report_2)
                add(R.string.lantaren_text_room_report_3)
                add(R.string.lantaren_text_room_report_4)
                add(R.string.report_reason_child_safety)
            }

            (ARouter.getInstance().build("/module_lantaren/dialog/report")
                .withIntegerArrayList("list", list)
                .withString("reportId", roomId)
                .withString("isRoom", "YES")
                .navigation() as DialogFragment)
                .show(parentFragmentManager, null)

            // The report dialog is added to parentFragmentManager, not to this dialog's child
            // manager, so it is a sibling of this panel; the panel closes right after showing it.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BlurToolbarBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_voice_room_exit_hot, container, false)
        // Every required child view must exist; otherwise report the missing ID
        var id = R.id.blur_view
        // id tracks the view under test so the exception names the first missing one; e.g. a
        // missing bottom_line leaves id at R.id.bottom_line.
        val blurView = ViewBindings.findChildViewById(view, R.id.blur_view) as BlurView?
        if (blurView != null) {
            id = R.id.bottom_line
            if ((ViewBindings.findChildViewById(view, R.id.bottom_line) as NavigationBarHeightView?) != null) {
                id = R.id.iBtnChatRoomExitExitRoom
                val exitRoomButton = ViewBindings.findChildViewById(view, R.id.iBtnChatRoomExitExitRoom) as ImageButton?
                if (exitRoomButton != null) {
                    id = R.id.iBtnChatRoomExitKeepRoom
                    val keepRoomButton = ViewBindings.findChildViewById(view, R.id.iBtnChatRoomExitKeepRoom) as ImageButton?
                    if (keepRoomButton != null) {
                        id = R.id.iBtnChatRoomExitReportRoom
                        val reportRoomButton = ViewBindings.findChildViewById(view, R.id.iBtnChatRoomExitReportRoom) as ImageButton?
                        if (reportRoomButton != null) {
                            id = R.id.tv_chat_room_exit_room
                            if ((ViewBindings.findChildViewById(view, R.id.tv_chat_room_exit_room) as TextView?) != null) {
                                id = R.id.tv_chat_room_keep_room
                                if ((ViewBindings.findChildViewById(view, R.id.tv_chat_room_keep_room) as TextView?) != null) {
                                    id = R.id.tv_chat_room_report
                                    if ((ViewBindings.findChildViewById(view, R.id.tv_chat_room_report) as TextView?) != null) {
                                        // The root, the blur view and the exit, keep and report
                                        // image buttons are passed in that order; bottom_line and
                                        // the three labels are only checked for presence.
                                        return BlurToolbarBinding(
                                            view as ConstraintLayout,
                                            blurView,
                                            exitRoomButton,
                                            keepRoomButton,
                                            reportRoomButton
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getThemeResId(): Int {
        return R.style.style_full_screen_dialog
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        // Gravity uses physical sides, so the choice is flipped by hand: RTL places the panel on
        // the left and LTR on the right, the end edge in both cases.
        return if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            Gravity.LEFT
        } else {
            Gravity.RIGHT
        }
    }

    override fun adjustWindowFlags(flags: Int): Int {
        // The flags are OR'd onto the incoming value so the base flags are kept; they let the
        // window draw the system bar backgrounds and extend past the screen decor limits.
        return flags or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }

    override fun getAnimationStyle(): Int {
        // Chosen by the same RTL test as getGravity.
        return if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            R.style.EndShowDialogStyleLdrtl
        } else {
            R.style.EndShowDialogStyle
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Converts 255 dp to pixels, rounded to nearest: at density 2.75, 255 × 2.75 = 701.25,
        // plus 0.5 gives 701.75, truncated to 701 px.
        val w = (255 * BaseApplication.mContext.resources.displayMetrics.density + 0.5f).toInt()
        window.setLayout(w, WindowManager.LayoutParams.MATCH_PARENT)

        // The activity's content root is handed to setupBlur as the source, so the room screen
        // behind the panel is what the blur view draws from.
        val rootView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)

        /**
         * 使用BlurViewUtils设置模糊背景
         */
        binding.blurView.setupBlur(rootView, 20f)
    }

    /**
     * A Lazy that builds the view model in the fragment's own ViewModelStore and, on the first
     * read, starts feeding it the activity's serviceBinder sessions.
     */
    class ViewModelDelegate(private val fragment: Fragment) :
        Lazy<ExitLantaRenViewModel> {

        private var cachedViewModel: ExitLantaRenViewModel? = null

        override val value: ExitLantaRenViewModel
            get() {
                // The cast runs on every read, even when a cached value exists. A host that is not
                // LantaRenActivity throws ClassCastException.
                val activity = fragment.requireActivity() as LantaRenActivity

                cachedViewModel?.let { return it }

                // Fragment-scoped, so it is cleared with this dialog, unlike the activity-scoped
                // LantaRenViewModel.
                val newViewModel = ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory)
                    .get(ExitLantaRenViewModel::class.java)
                val liveData = activity.viewModel.serviceBinder
                // viewLifecycleOwner throws if the fragment has no view, so the first read must
                // come while the view exists; the observer is removed when that view is destroyed.
                liveData.observe(fragment.viewLifecycleOwner) { session ->
                    if (session == null) {
                        newViewModel.unbind()
                    } else {
                        newViewModel.bind(session)
                    }
                }
                cachedViewModel = newViewModel
                return newViewModel
            }

        override fun isInitialized(): Boolean {
            throw NullPointerException()
        }
    }
}
