/*
 * Packs two untyped references and an integer for several callback interfaces, each casting the
 * references to the types it needs, so an instance only suits the interface whose constructor
 * arguments it was given. As an activity-result callback it calls the stored launcher and passes
 * the first N items on. As a capture step it rebuilds every stored capture configuration,
 * optionally feeding a buffered image back through an image writer, then submits them all in one
 * batch and returns one combined future. The other two interfaces forward the fields to an upload
 * helper and an analytics helper.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref

class abwwlqkv_2 : abhmgotc.abzjqhgw_2<Any?, List<Any?>>, androidx.activity.result.abvqxjzf_2<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?> {

    @JvmField
    val abnsqlrm: Any?

    @JvmField
    val abvzhyku: Any?

    @JvmField
    val abushxwq: Int

    constructor(offset: Int, first: Any?, second: Any?) {
        abnsqlrm = first
        abvzhyku = second
        abushxwq = offset
    }

    constructor(ref: Ref.ObjectRef<*>, callback: abgcqkmw.abneyxcz_2, offset: Int) {
        abnsqlrm = ref
        abvzhyku = callback
        abushxwq = offset
    }

    override fun abvqxjzf(data: Any?) {
        val list = data as List<*>
        val ref = abnsqlrm as Ref.ObjectRef<*>
        val callback = abvzhyku as abgcqkmw.abneyxcz_2
        // The launcher sits in a shared reference and may be null; its abvqxjzf is called before
        // the callback runs.
        val launcher = ref.element as androidx.activity.result.abnsqlrm_2<*>?
        launcher?.abvqxjzf()
        if (list.isEmpty()) {
            callback.invoke(emptyList<Any?>())
            return
        }
        // take returns at most abushxwq items: five items with 3 give the first three, three items
        // with 5 give all three, and a negative count throws IllegalArgumentException.
        callback.invoke(list.take(abushxwq))
    }

    override fun apply(data: Any?): ListenableFuture<List<Any?>> {
        data as TotalCaptureResult
        val capture = abnsqlrm as abrjtsrl_2.abushxwq_2
        val futures = ArrayList<ListenableFuture<*>>()
        val captureConfigs = ArrayList<androidx.camera.core.impl.abxxcgxq_2>()

        // Each configuration gets its own builder copied from it, so the stored configurations are
        // not modified.
        for (item in abvzhyku as List<*>) {
            val config = item as androidx.camera.core.impl.abxxcgxq_2
            val builder = androidx.camera.core.impl.abxxcgxq_2.abzjqhgw_2(config)
            var processedData: abguottb.abgdvhko_2? = null
            val templateType = config.abushxwq

            // Template 5 reprocesses a buffered image through the ZSL image writer when one is available
            if (templateType == 5) {
                val zslControl = capture.abnsqlrm.abneyxcz
                // Both flags on the control must be false before an image is taken from its
                // buffer; an empty buffer is logged and treated as having no image.
                if (!zslControl.abnsqlrm && !zslControl.abushxwq) {
                    val imageProxy: androidx.camera.core.abojawnj_2? = try {
                        zslControl.abvqxjzf.abzjqhgw()
                    } catch (e: NoSuchElementException) {
                        androidx.camera.core.abuvswyx_2.abvqxjzf(
                            "ZslControlImpl",
                            "dequeueImageFromBuffer no such element"
                        )
                        null
                    }
                    if (imageProxy != null) {
                        val writerOwner = capture.abnsqlrm.abneyxcz
                        val image = imageProxy.abehrpzg()
                        val imageWriter = writerOwner.abssgeeu
                        run enqueue@{
                            if (imageWriter != null && image != null) {
                                try {
                                    imageWriter.queueInputImage(image)
                                } catch (e: IllegalStateException) {
                                    androidx.camera.core.abuvswyx_2.abvqxjzf(
                                        "ZslControlImpl",
                                        "enqueueImageToImageWriter throws IllegalStateException = " + e.message
                                    )
                                    // A writer that refuses the image leaves processedData null,
                                    // so this configuration falls through to the capture-mode
                                    // choice below.
                                    return@enqueue
                                }
                                val imageInfo = imageProxy.abkymyfa()
                                // The buffered image's data is reused only when its info is of
                                // this type; otherwise the mode choice below applies.
                                if (imageInfo is abxtpcaj.abvqxjzf_2) {
                                    processedData = imageInfo.abzjqhgw
                                }
                            }
                        }
                    }
                }
            }

            if (processedData != null) {
                builder.abjlthth = processedData
            } else {
                // Worked cases: capture.abzjqhgw 3 with abxieqzw false gives 4 whatever the
                // template. Otherwise template 2 gives -1, while template -1, or template 5
                // without a reprocessed image, gives 2. A result of -1 keeps the builder's
                // existing value.
                val captureMode = if (capture.abzjqhgw == 3 && !capture.abxieqzw) {
                    4
                } else if (templateType != -1 && templateType != 5) {
                    -1
                } else {
                    2
                }
                if (captureMode != -1) {
                    builder.abushxwq = captureMode
                }
            }

            val workarounds = capture.abvzhyku
            // The AE mode option is added only for instances built with an integer of 0, and only
            // when both workaround flags are set.
            if (workarounds.abvqxjzf && abushxwq == 0 && workarounds.abzjqhgw) {
                val options = abieykiw.abzjqhgw_2.abzjqhgw_3()
                options.abushxwq(CaptureRequest.CONTROL_AE_MODE, 3)
                builder.abushxwq(options.abvqxjzf())
            }

            // getFuture hands the completer to abbxdvpf_2 at once, so each future exists before
            // the batch is submitted; futures and configurations stay in the same order.
            futures.add(CallbackToFutureAdapter.getFuture(abbxdvpf_2(capture, builder)))
            captureConfigs.add(builder.abnsqlrm())
        }
        // All rebuilt configurations are submitted in a single call after the loop rather than one
        // by one.
        capture.abnsqlrm.abejzrte(captureConfigs)
        // A copy of the future list, the true flag and the value from
        // abxgasfn.abzjqhgw_2.abpxrnyb() go to abhmgotc.abbotzda_2, whose future is returned for
        // the whole batch.
        return abhmgotc.abbotzda_2(ArrayList(futures), true, abxgasfn.abzjqhgw_2.abpxrnyb())
    }

    /**
     * Runs as the synchronization guard's critical section and returns whatever Uploader.abxieqzw
     * gives for the stored uploader, context and integer.
     */
    override fun execute(): Any? = Uploader.abxieqzw(
        abnsqlrm as Uploader,
        abvzhyku as TransportContext,
        abushxwq
    )

    override fun invoke(listener: Any?) {
        // Each listener in the set receives the same event time, media item and integer.
        val analyticsListener = listener as AnalyticsListener
        AnalyticsCollector.abbotzda(
            abnsqlrm as AnalyticsListener.EventTime,
            abvzhyku as MediaItem,
            abushxwq,
            analyticsListener
        )
    }
}
