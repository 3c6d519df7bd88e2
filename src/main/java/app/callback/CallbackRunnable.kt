/*
 * Holds two untyped objects and an Int, and on run() casts them according to format to deliver one
 * event: a camera capture or device callback, a network detection completion, a profile
 * diagnostics result, an image reload retry, a DRM or listener-set event, or a tab switch on the
 * backpack screen. Every branch casts without checking, so the caller must pair each format with
 * matching object types or run() throws ClassCastException. position is the Int argument for
 * whichever callback is chosen: a sequence id, an error code, a retry count or a tab index.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.callback

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.widget.ImageView
import androidx.camera.core.impl.CameraCaptureFailure
import app.binding2.TabPagerBinding
import app.capture.CaptureResultCallback
import app.capture.CaptureResultData
import app.detection.NetworkDetectionTask
import app.dispatch.IndexedRunnable
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadCircleImageWithRetry
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.ListenerSet
import com.net.retrofit.bean.UserWearUsingResponse
import com.selrevik.module_main.ui.activity.UserBackpackActivity
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import tech.renlefen.gip.core.network.detection.NetworkDetectionResult
import tech.renlefen.gip.core.network.detection.NetworkDetectionStep

/**
 * Runs one of several deferred callbacks; [format] picks which one.
 */
class CallbackRunnable(val activity: Any, val repertoryAudo: Any, val position: Int, val format: Int) :
    Runnable {

    /**
     * Takes the Int before the second object and reorders the arguments into the primary
     * constructor, so both forms build the same instance.
     */
    constructor(activity: Any, position: Int, repertoryAudo: Any, format: Int) :
        this(activity, repertoryAudo, position, format)

    override fun run() {
        when (format) {
            0 -> {
                (activity as SessionCaptureCallbacks.ExecutorCaptureCallback).wrappedCallback
                    .onCaptureSequenceAborted(repertoryAudo as CameraCaptureSession, position)
            }
            1 -> {
                (activity as DeviceStateCallbacks.ExecutorStateCallback).wrappedCallback
                    .onError(repertoryAudo as CameraDevice, position)
            }
            2 -> {
                val task = activity as NetworkDetectionTask
                // The result takes its code from position and its message from repertoryAudo.
                val result = NetworkDetectionResult()
                result.code = position
                result.msg = repertoryAudo as String
                val list = ArrayList<NetworkDetectionStep>()
                // Each step is deep-copied so later changes to task.steps cannot alter the list
                // already reported.
                for (entry in task.steps) {
                    list.add(entry.step.deepCopy())
                }
                result.stepList = list
                // A null listener skips only the notification; onDetectionFinished still runs, and
                // session and listener are cleared afterwards so the finished task keeps neither.
                task.listener?.onCompleted(result)
                task.onDetectionFinished(result)
                task.session = null
                task.listener = null
            }
            3 -> {
                val failure = repertoryAudo as CameraCaptureFailure
                (activity as CaptureResultCallback).onCaptureFailed(position, failure)
            }
            4 -> {
                val resultData = repertoryAudo as CaptureResultData
                (activity as CaptureResultCallback).onCaptureCompleted(position, resultData)
            }
            5 -> {
                (activity as androidx.profileinstaller.DeviceProfileWriter).mDiagnostics
                    .onResultReceived(position, repertoryAudo as Serializable)
            }
            6 -> {
                val view = activity as ImageView
                // Stores the next attempt number on the view before reloading, e.g. position 2
                // tags it with 3, so the count travels with the view into the retry.
                view.setTag(R.id.glide_retry_count, position + 1)
                loadCircleImageWithRetry(view, repertoryAudo as String)
            }
            7 -> {
                DrmSessionEventListener.EventDispatcher.abnsqlrm(
                    activity as DrmSessionEventListener.EventDispatcher,
                    repertoryAudo as DrmSessionEventListener,
                    position
                )
            }
            8 -> {
                ListenerSet.abzjqhgw(activity as CopyOnWriteArraySet<*>, position, repertoryAudo as ListenerSet.Event<*>)
            }
            else -> {
                val backpackActivity = activity as UserBackpackActivity
                val newItems = repertoryAudo as UserWearUsingResponse
                // Stays true for the whole update and is reset only at the end of this branch.
                backpackActivity.isSwitchingTab = true
                // Only the first selection scrolls straight to the index and defers the rest
                // through post; later selections scroll with itemOffset and set the adapter's
                // selected position.
                if (backpackActivity.isFirstSelection) {
                    (backpackActivity.binding as TabPagerBinding).recyclerView.scrollToPosition(position)
                    // Deferred until the list has laid out the scrolled position.
                    (backpackActivity.binding as TabPagerBinding).recyclerView
                        .post(IndexedRunnable(position, 13, backpackActivity))
                    backpackActivity.isFirstSelection = false
                } else {
                    backpackActivity.tabLayoutManager
                        .scrollToPositionWithOffset(position, backpackActivity.itemOffset)
                    backpackActivity.tabAdapter?.selectedPosition?.setValue(position)
                    // Rebinds every tab so both the old and the new selected tab redraw.
                    backpackActivity.tabAdapter?.notifyDataSetChanged()
                }
                // getOrNull gives null instead of throwing when currentTabIndex is outside
                // newItems, so an empty response clears the selected wear; the pager then jumps to
                // that tab without animation.
                backpackActivity.viewModel.selectedWear
                    .setValue(newItems.getOrNull(backpackActivity.currentTabIndex))
                (backpackActivity.binding as TabPagerBinding).viewPager
                    .setCurrentItem(backpackActivity.currentTabIndex, false)
                backpackActivity.isSwitchingTab = false
            }
        }
    }
}
