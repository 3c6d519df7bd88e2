/*
 * Holds three untyped arguments and an integer code, and implements several unrelated callback
 * interfaces over them. Each entry point casts the stored values to the types it needs. Some entry
 * points also switch on mTaskPriority: attachCompleter, onItemClick and transform. Together they
 * cover camera preview wiring (transform updates, stream-observer detachment, future completion),
 * mic-list refresh, popup item selection and message conversion. An instance is only usable
 * through the method that matches the types it was built with. Any other call fails with
 * ClassCastException at its first cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package renlator

import android.util.Size
import android.view.View
import android.widget.PopupWindow
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.abssgeeu_2
import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.utils.executor.SequentialExecutor
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LiveData
import camerasupport.CaptureInfoSource
import camerasupport.CompleterCallback
import camerasupport.StateObservable
import com.emicaluclator.loancalculations.R
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.ListenerSet
import com.net.retrofit.bean.LantaRenCreateTag
import com.net.retrofit.bean.LantaRenInfoBean
import com.example.module_net.response.UserBean
import com.netease.nimlib.abtest.a.d
import com.netease.nimlib.abtest.c
import com.netease.nimlib.o.f
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lantaren.services.LantaRenService
import com.lantaren.ui.dialog.lucky_bag.SendLuckyBagGiftFragment
import com.lantaren.ui.viewmodel.LantaRenTransactionDetailsCoinsViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.widgets.RoomLabelChoosePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import consumers.ValueConsumer
import app.lantaren.binding.RadioRecyclerBinding as LuckyBagGiftBinding
import executors.ExecutorProvider
import kotlin.jvm.functions.Function1 as OneArgFunction
import futures.FutureHelpers
import jobs.SwitchRunnable
import preview.CaptureResultCallback
import preview.SurfaceRenderer
import strings.StringBuilderHelper
import tasks.IndexedRunnable

/**
 * 按 [mTaskPriority] 分派到不同逻辑的多种回调实现。
 */
class ActionDispatcher(
    @JvmField val mExecutor: Any?,
    @JvmField val mTaskPriority: Int,
    @JvmField val mSecondArg: Any?,
    @JvmField val mThirdArg: Any?
) : SynchronizationGuard.CriticalSection<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    f.a, ListenerSet.Event<Any?>, BaseQuickAdapter.OnItemClickListener, ValueConsumer {
    /**
     * Fixes the code at 11, which onItemClick sends to its else branch, so the label adapter, tag
     * callback and popup land exactly where that branch casts them.
     */
    constructor(labelAdapter: RoomLabelChoosePopupWindow.LabelListAdapter, onTagChosen: OneArgFunction<LantaRenCreateTag, Unit>, popupWindow: PopupWindow) : this(labelAdapter, 11, onTagChosen, popupWindow)

    /**
     * 根据新的转换信息更新预览的变换。
     */
    fun updateTransform(transformationInfo: abssgeeu_2) {
        //根据新的转换信息更新预览的转换
        val previewCallback = mExecutor as PreviewView.abzjqhgw
        Logger.d("PreviewView", "Preview transformation info updated. $transformationInfo")
        // The flag is true only when the value read from the camera equals 0, and it is copied
        // into the transform below.
        val isFrontCamera = if ((mSecondArg as CameraInternal).absllqlh().abvzhyku() == 0) true else false
        val previewView = previewCallback.`this$0`
        val resolution: Size = (mThirdArg as SurfaceRequest).abvqxjzf
        val previewTransform = previewView.abxieqzw
        Logger.d("PreviewTransform", "Transformation info set: $transformationInfo $resolution $isFrontCamera")
        previewTransform.abvqxjzf = transformationInfo.abzjqhgw
        previewTransform.abushxwq = transformationInfo.abvqxjzf
        // The also block stores the rotation on the transform and keeps it for the -1 check
        // further down.
        val targetRotation = transformationInfo.abushxwq.also { previewTransform.abvzhyku = it }
        previewTransform.abzjqhgw = resolution
        previewTransform.abxieqzw = isFrontCamera
        previewTransform.absllqlh = transformationInfo.abnsqlrm
        previewTransform.abnsqlrm = transformationInfo.abvzhyku
        // A rotation of -1 forces the flag to true; otherwise it is true only when the preview's
        // current implementation is a SurfaceRenderer.
        if (targetRotation != -1) {
            previewView.absllqlh = previewView.abnsqlrm is SurfaceRenderer
        } else {
            previewView.absllqlh = true
        }
        // Runs after every transform field is assigned, so it sees the complete new state rather
        // than a half-updated one.
        previewView.abzjqhgw()
    }

    // 解除流状态观察者：重置预览流状态，取消等待中的 future，并将其从相机状态观察者中移除。
    fun detachStream() {
        val previewCallback = mExecutor as PreviewView.abzjqhgw
        val streamStateObserver = mSecondArg as androidx.camera.view.abzjqhgw_2
        val camera = mThirdArg as CameraInternal
        val activeObserver = previewCallback.`this$0`.abgdvhko
        // Clears the active observer only if it is still this one; if another thread has already
        // swapped in a different observer, the loop exits without setting IDLE.
        do {
            if (activeObserver.compareAndSet(streamStateObserver, null)) {
                streamStateObserver.abzjqhgw(PreviewView.StreamState.IDLE)
                break
            }
        } while (activeObserver.get() === streamStateObserver)
        // cancel(false) does not interrupt a task already running, and clearing the field drops
        // the reference so it cannot be cancelled twice.
        streamStateObserver.abvzhyku?.cancel(false)
        streamStateObserver.abvzhyku = null
        val cameraState = camera.abxxcgxq() as StateObservable
        // The removal happens under the observers map's lock, and the adapter is deactivated
        // before the follow-up task is posted to the observer executor.
        synchronized(cameraState.observers) {
            val observerAdapter = cameraState.observers.remove(streamStateObserver) as StateObservable.ObserverAdapter?
            if (observerAdapter != null) {
                observerAdapter.active.set(false)
                ExecutorProvider.observerExecutor().execute(IndexedRunnable(11, cameraState, observerAdapter))
            }
        }
    }

    override fun accept(p0: Any?) {
        var list = p0 as List<LantaRenInfoBean.MicInfo>
        var viewModel = mExecutor as LantaRenViewModel
        var session = mSecondArg as LantaRenService.RoomSession
        var roomInfo = mThirdArg as LantaRenInfoBean

        // Collects one id per mic slot in order, with null for an empty slot, so index i in the
        // new list matches slot i.
        var arrayList = ArrayList<String?>(list.size)
        for (micInfo in list) {
            arrayList.add(micInfo.micUser()?.id)
        }
        var previousIds = viewModel.micUserIds
        var selfId = UserBean.getUserBean()?.getId()
        // Becomes -1 when there is no previous list or the current user was not in it.
        var indexOf: Int = previousIds?.indexOf(selfId) ?: -1
        // Example: the user previously sat at index 5 and the new list has 4 slots without them,
        // so 5 >= 4 and the toast shows. At index 2 with the same new list, no toast is shown.
        if (!selfId.isNullOrEmpty()
            && !arrayList.isEmpty()
            && (indexOf >= arrayList.size)
            && !arrayList.contains(selfId)
        ) {
            kotlin.reflect.AppHelpers.showToast(R.string.lantaren_text_mic_count_changed_removed)
        }
        // Stored only after the comparison, so the next update compares against this list.
        viewModel.micUserIds = arrayList
        roomInfo.updateMicList(list)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (mTaskPriority) {
            // With code 1, cancelling the adapter future runs SwitchRunnable on the sequential
            // executor, and the surface future's result is forwarded to the completer through
            // CompleterCallback.
            1 -> {
                val surfaceFuture = mExecutor as CallbackToFutureAdapter.SafeFuture<*>
                val cancelTask = SwitchRunnable(surfaceFuture, 11)
                val cancellationFuture: AbstractResolvableFuture<*>? = completer.cancellationFuture
                val executor = mSecondArg as SequentialExecutor
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(cancelTask, executor)
                }
                val completerCallback = CompleterCallback(completer)
                surfaceFuture.addListener(FutureHelpers.CallbackRunnable(surfaceFuture, completerCallback), executor)
                // The returned value is the future's debug tag, built from the surface list in
                // mThirdArg.
                return StringBuilderHelper.appendAndClose(StringBuilder("surfaceList["), mThirdArg as List<*>, "]")
            }
            else -> {}
        }
        // Every code other than 1 reaches here: the capture callback is kept in the caller's list
        // and registered on the callback executor, and its tag is returned.
        val captureInfoSource = mSecondArg as CaptureInfoSource
        val captureCallback =
            CaptureResultCallback(completer, captureInfoSource)
        (mThirdArg as ArrayList<Any?>).add(captureCallback)
        captureInfoSource.addCaptureCallback(ExecutorProvider.callbackExecutor(), captureCallback)
        return "waitForCaptureResult"
    }

    override fun execute(): Any? {
        var transportContext = mSecondArg as TransportContext
        // Runs as the guarded critical section and returns whatever the scheduler call yields for
        // this context and event.
        return DefaultScheduler.abzjqhgw(mExecutor as DefaultScheduler, transportContext, mThirdArg as EventInternal)
    }

    override fun invoke(p0: Any?) {
        // Forwards the stored event time and track arrays together with the listener supplied by
        // the listener set.
        AnalyticsCollector.abhnrvbj(mExecutor as AnalyticsListener.EventTime, mSecondArg as TrackGroupArray, mThirdArg as TrackSelectionArray, p0 as AnalyticsListener)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mTaskPriority) {
            // Code 8 posts the chosen entry through setValue, which LiveData requires to run on
            // the main thread, then closes the popup.
            8 -> {
                var viewModel = mExecutor as LantaRenTransactionDetailsCoinsViewModel
                var list = mSecondArg as List<*>
                var popupWindow = mThirdArg as PopupWindow
                (viewModel.filterDialog as LiveData<Any?>).setValue(list[position])
                popupWindow.dismiss()
            }
            // Code 9 copies the chosen item's text into the binding's text view, then closes the
            // popup.
            9 -> {
                var fragment = mExecutor as SendLuckyBagGiftFragment
                var items = mSecondArg as List<*>
                var popupMenu = mThirdArg as PopupWindow
                (fragment.binding as LuckyBagGiftBinding).textView1.setText(items[position] as CharSequence?)
                popupMenu.dismiss()
            }
            else -> {
                var data = (mExecutor as RoomLabelChoosePopupWindow.LabelListAdapter).data
                var onTagChosen =
                    mSecondArg as OneArgFunction<LantaRenCreateTag, Unit>
                var popupWindow = mThirdArg as PopupWindow
                // getOrNull yields null for an out-of-range position, in which case the callback
                // is skipped and the popup stays open.
                var tag = data.getOrNull(position) as LantaRenCreateTag?
                if (tag != null) {
                    onTagChosen.invoke(tag)
                    popupWindow.dismiss()
                }
            }
        }
    }

    override fun transform(conversion: Any?): Any? {
        when (mTaskPriority) {
            // Code 5 passes the boolean array and both long arrays along with the converted value.
            5 -> {
                var longs = mThirdArg as LongArray
                var config = conversion as d
                return c.abvqxjzf(mExecutor as BooleanArray, mSecondArg as LongArray, longs, config)
            }
            else -> {}
        }
        // Every code other than 5 treats the input as an IMMessage and the third argument as a
        // list of longs.
        var messages = mThirdArg as ArrayList<Long>
        var message = conversion as IMMessage
        return com.netease.nimlib.session.a.c.abvzhyku(mExecutor as com.netease.nimlib.session.a.d, mSecondArg as com.netease.nimlib.session.a.d, messages, message)
    }
}
