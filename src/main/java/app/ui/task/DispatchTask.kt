/*
 * Lets one Runnable class carry out several unrelated state changes when posted, picked by type.
 * Run switches on type and casts target to the class that branch expects, so a target that does
 * not match its type throws ClassCastException. Type 0 toggles a camera control state: turning it
 * on starts a deferred request, and turning it off fails the waiting completer. Types 1 to 3 pass
 * arg to static helpers, and any other type moves a chat wrapper fragment's top margin.
 */
package app.ui.task

import android.view.ViewGroup
import androidx.camera.camera2.internal.abbxdvpf_2
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import databinding.VoiceroomFragmentChatMsgWrapperBinding as FragmentVrChatMsgWrapperBinding
import app.dispatch.TaskRunner as CallbackRunnable
import com.emicaluclator.loancalculations.R
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.netease.nimlib.log.c.a_2
import com.netease.nimlib.net.a.b.a.c
import com.lantaren.ui.fragment.chat.LantaRenChatMsgWrapperFragment
import futures.FutureUtils

// Runs one of several actions on target, chosen by type, passing arg along.
class DispatchTask(val type: Int, val target: Any, val arg: Boolean) : Runnable {

    override fun run() {
        // Local helper for the else branch; the cast on the next line smart-casts target, so
        // binding and resources can be read from it below.
        fun updateTopMargin(){
            val resId =  R.dimen.sw_20dp
            target as LantaRenChatMsgWrapperFragment
            val lp = ((target.binding) as FragmentVrChatMsgWrapperBinding).root.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                // When arg is true the root is pulled up by the dimension, so a 40 px value gives
                // a margin of -40; otherwise the margin returns to 0.
                val topMargin = if (arg) -target.resources.getDimensionPixelSize(resId) else 0
                // Setting layoutParams again requests a new layout, so it is done only when the
                // margin really changes.
                if (lp.topMargin != topMargin) {
                    lp.topMargin = topMargin
                    ((target.binding) as FragmentVrChatMsgWrapperBinding).root.layoutParams = lp
                }
            }
        }
        when (type){
            0 -> {
                val state = target as Camera2ControlState
                // Nothing happens when the state already equals arg, so repeated calls with the
                // same value are no-ops.
                if (state.isActive != arg) {
                    state.isActive = arg
                    if (arg) {
                        // Run the request that was deferred while inactive
                        if (state.pendingRequest) {
                            val control = state.cameraControl
                            // When the wrapped future completes, a follow-up task runs on the
                            // state's executor.
                            FutureUtils.wrap(CallbackToFutureAdapter.getFuture(abbxdvpf_2(control, 1)))
                                .addListener(CallbackRunnable(state, 7), state.executor)
                            // Cleared after scheduling so the deferred request is issued only once
                            // per activation.
                            state.pendingRequest = false
                        }
                    } else {
                        val e = CameraControl.OperationCanceledException("The camera control has became inactive.")
                        // The stored completer is failed and then dropped, so its future ends with
                        // the cancellation error and is not completed again.
                        val completer = state.completer
                        if (completer != null) {
                            completer.setException(e)
                            state.completer = null
                        }
                    }
                }
            }
            // Types 1 to 3 pass arg to static helpers on the target's own class, so the target
            // must be an instance of that class.
            1 -> AudioRendererEventListener.EventDispatcher.absllqlh(target as AudioRendererEventListener.EventDispatcher, arg)
            2 -> a_2.abzjqhgw(target as a_2, arg)
            3 -> c.abzjqhgw(target as c, arg)
            else -> updateTopMargin()
        }

    }
}
