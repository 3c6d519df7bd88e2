/*
 * Runs one of several small UI and crash-upload jobs chosen by taskId, casting target to the type
 * each branch expects. The secondary constructors fix the id: the no-argument form gives task 3
 * with a null target, and a function gives task 7. Any id outside 0 to 6 reaches the else branch
 * and invokes target as a function. Branch 0 reposts itself until it runs on the main looper.
 * Branch 5 starts a delayed transition before changing the preview's size, translation and
 * margins, so those changes animate. Branch 6 loops without end, taking jobs from a queue.
 */
package app.media.preview

import android.content.Context
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.ViewGroup
import android.widget.ImageView
import app.view.MultiCallback
import com.apm.lite.MonitorCrash
import com.apm.lite.nativecrash.NativeImpl
import com.bumptech.glide.load.engine.abzjqhgw_2
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.magical.MagicalView
import crash.CrashInfo
import login.handler.PreviewHost
import magical.ImageSize
import magical.MagicalLayout
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import registry.UploadRegistry
import reporting.ExceptionReporter
import upload.UploadState
import upload.UploadTracker
import view.ViewCallbackHolder
import java.util.concurrent.ConcurrentHashMap

class PreviewTask(var target: Any?, val taskId: Int) : Runnable {

    /**
     * Task 3 with a null target.
     */
    constructor() : this(null, 3)

    /**
     * Id 7 has no branch of its own, so run() falls through to invoking the action.
     */
    constructor(action: Function0<Unit>) : this(action, 7)

    override fun run() {
        when (taskId) {
            0 -> {
                val holder = target as app.media.preview.ReloadHolder
                val handler = holder.handler
                // Reloads directly on the main thread. Otherwise a new task 0 is posted to the
                // holder's handler, and it checks the thread again when it runs.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    holder.loader.reload()
                } else {
                    handler.post(PreviewTask(holder, 0))
                }
            }
            1 -> {
                val fragment = target as PictureSelectorFragment
                // Scrolls to the same position that is then recorded as the last visible one.
                fragment.abfyvvtr.scrollToPosition(fragment.abkpoowu)
                fragment.abfyvvtr.setLastVisiblePosition(fragment.abkpoowu)
            }
            2 -> {
                val fragment = target as PictureSelectorPreviewFragment
                val adapter = fragment.abghhqmz
                val position = fragment.abwopnea
                val holder = adapter.holderAt(position)
                // Acts only when a holder exists and the position is within the item list.
                if (holder != null && position < adapter.items.size) {
                    var item: ChatReportPicture? = null
                    if (position < adapter.items.size) {
                        item = adapter.items[position]
                    }
                    val width = item!!.width
                    val imageView = holder.photoView
                    // Only when both dimensions are zero is FIT_CENTER used; width 0 and height
                    // 480, for example, still gives CENTER_CROP.
                    if (width == 0 && item.height == 0) {
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            3 -> {
                try {
                    MultiCallback.checkResendSigQuit()
                } catch (e: Throwable) {
                    // failures here must not stop the upload below
                }
                try {
                    try {
                        // Enqueues work built from the context when the check passes, otherwise
                        // calls NativeImpl.setUploadEnd(); a failure in either path is reported.
                        if (com.apm.lite.k.abzjqhgw_2.absllqlh(target as Context)) {
                            UploadRegistry.get().enqueue(com.apm.lite.k.absllqlh_2.abvqxjzf(target as Context))
                        } else {
                            NativeImpl.setUploadEnd()
                        }
                    } catch (e: Throwable) {
                        ExceptionReporter.report(e)
                    }
                } finally {
                    // Runs whether or not the upload step threw.
                    UploadTracker.get().record(com.apm.lite.abvzhyku_2.abzjqhgw().abzjqhgw(), CrashInfo.describe())
                    val state = UploadState.get()
                    if (state.pending != null) {
                        val monitors: ConcurrentHashMap<String, MonitorCrash> = com.apm.lite.abnsqlrm_2.abvqxjzf
                    }
                }
            }
            4 -> {
                val callback = target as ViewCallbackHolder
                callback.callback = null
                callback.listener = null
            }
            5 -> {
                val magical = target as MagicalView
                // The transition must begin before the layout changes below so that they animate
                // over 250 ms on the parent of abaluour.
                TransitionManager.beginDelayedTransition(
                    magical.abaluour.parent as ViewGroup,
                    TransitionSet().setDuration(250L).addTransition(ChangeBounds())
                        .addTransition(ChangeTransform()).addTransition(ChangeImageTransform())
                )
                val host = magical.melmerex as PreviewHost
                val fragment = host.fragment
                var currentImageSize: ImageSize? = null
                // When abhnrvbj is set, the size is taken from the next index, e.g. abwopnea 2
                // reads index 3.
                currentImageSize =
                    if (fragment.abhnrvbj) MagicalLayout.imageSizeAt(fragment.abwopnea + 1) else MagicalLayout.imageSizeAt(fragment.abwopnea)
                if (currentImageSize != null) {
                    val magicalHolder = fragment.abghhqmz.holderAt(fragment.abbotzda.currentItem)
                    if (magicalHolder != null) {
                        val photoView = magicalHolder.photoView
                        // The current page's photo view takes the stored size and crops to fill
                        // it.
                        photoView.layoutParams.width = currentImageSize.width
                        photoView.layoutParams.height = currentImageSize.height
                        photoView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
                magical.abaluour.translationX = 0f
                magical.abaluour.translationY = 0f
                magical.abwopnea.setProgress(magical.absllqlh)
                magical.abwopnea.bind(magical.abxieqzw)
                // layoutParams is reassigned after each margin change so that the view picks up
                // the new values.
                magical.abwopnea.params.topMargin = magical.abvzhyku
                magical.abwopnea.view.layoutParams = magical.abwopnea.params
                magical.abwopnea.params.leftMargin = magical.abnsqlrm
                magical.abwopnea.view.layoutParams = magical.abwopnea.params
                magical.abvqxjzf(true)
            }
            6 -> {
                val queue = target as abzjqhgw_2
                // Takes and processes jobs in an endless loop. An interrupt restores the thread's
                // interrupt flag and the loop continues.
                while (true) {
                    try {
                        val job = queue.abnsqlrm.remove() as abzjqhgw_2.abvqxjzf_2
                        queue.abvqxjzf(job)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            else -> (target as Function0<Unit>).invoke()
        }
    }
}
