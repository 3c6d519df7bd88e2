/*
 * Runs one of several unrelated jobs chosen by taskId, casting the untyped first and second
 * payloads to whatever types that branch needs, so the caller must pair each id with matching
 * payloads or run() fails with a ClassCastException. Ids 0 to 9 each make a few calls on their
 * payloads. Any other id prepares video decoding: it opens a MediaExtractor from an AudioSource,
 * selects a track, checks HEVC support, builds a render target and SurfaceTexture on the
 * HardDecoder, then starts a MediaCodec drawing into a Surface over that texture and posts the
 * next step to a handler. Each stage that fails reports a numeric code and message through
 * soft.abnsqlrm and passes whatever decoder and extractor exist so far to soft.abssgeeu.
 */
package app.media.preview

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ss.android.ttvecamera.TECameraServer
import com.tencent.qgame.animplayer.HardDecoder
import com.tencent.qgame.animplayer.abfyvvtr_2
import com.tencent.qgame.animplayer.abgdvhko_2
import com.tencent.qgame.animplayer.util.abushxwq_2
import login.handler.LoginHandler
import org.greenrobot.eventbus.EventBus
import font.FontLoader.FontRequest
import kotlin.jvm.internal.Ref
import recreate.ActivityRecreator
import alvenor.AudioSource

/**
 * taskId selects the branch in run(); first and second are its payloads, cast per branch.
 */
class MediaTask(
    val taskId: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    // same fields as the primary constructor, taken in a different argument order
    constructor(second: Any?, taskId: Int, first: Any?, marker: Boolean) : this(taskId, first, second)

    /**
     * Builds task 5 with the bus as first and a new LoginHandler as second.
     */
    constructor(eventBus: EventBus) : this(5, eventBus, LoginHandler())

    override fun run() {
        when (taskId) {
            0 -> {
                val itemData = second as String
                (first as MicSeatPageBinding).bind(itemData)
            }
            1 -> {
                val fragment = first as PictureSelectorPreviewFragment
                // second must be an IntArray with at least two elements; elements 0 and 1 are
                // passed in that order.
                fragment.abcixpca.abxxcgxq(
                    (second as IntArray)[0],
                    (second as IntArray)[1]
                )
            }
            2 -> {
                try {
                    // Uses the reflective stopWithReason handle when it is present, passing a
                    // reason string; otherwise it calls stopLegacy without the reason. In both
                    // cases second is the receiver and first is the first argument.
                    val performStopActivityMethod = ActivityRecreator.stopWithReason
                    if (performStopActivityMethod != null) {
                        performStopActivityMethod.invoke(second, first, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.stopLegacy.invoke(second, first, false)
                    }
                } catch (e: RuntimeException) {
                    // The class must be exactly RuntimeException, not a subclass, and the message
                    // must begin with "Unable to stop"; only then is it rethrown. Any other
                    // RuntimeException is dropped without logging, and only non-RuntimeException
                    // throwables reach the log below.
                    if (e.javaClass == RuntimeException::class.java && e.message != null
                        && e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }
            3 -> {
                val server = first as TECameraServer
                server.abhftwmi(second as com.ss.android.ttvecamera.abnsqlrm_2)
            }
            4 -> {
                val request = second as FontRequest
                request.callback?.onFontRetrieved(first as Typeface)
            }
            5 -> {
                val loginHandler = second as LoginHandler
                // poll() returning null throws, so this task must run only after a post has been
                // queued.
                val nextPost = loginHandler.poll()
                    ?: throw IllegalStateException("No pending post available")

                val dispatcher = first as EventBus
                dispatcher.dispatch(nextPost)
            }
            6 -> {
                val view = second as View
                val parentView = first as androidx.appcompat.widget.abrpptcy_2
                // Centres the view in the parent's width, e.g. left 900, parent width 1000, view
                // width 200 gives 900 - 400 = 500. The division is integer division.
                val scrollX = view.left - (parentView.width - view.width) / 2
                parentView.smoothScrollTo(scrollX, 0)
                parentView.abushxwq = null
            }
            7 -> {
                val lifecycleObserver = first as LifecycleEventObserver
                val lifecycle = second as Lifecycle
                lifecycle.removeObserver(lifecycleObserver)
            }
            8 -> {
                // The anti-alias setting is applied to the entity before it is assigned as the
                // view's item, and playback starts only when abfyvvtr is set.
                val videoEntity = first as SVGAVideoEntity
                val animImageView = second as SVGAImageView
                videoEntity.setAntiAlias(animImageView.abneyxcz)
                animImageView.videoItem = videoEntity

                // The scale type is copied only when abzjqhgw returns a non-null object.
                val callback = SVGAImageView.abzjqhgw(animImageView)
                callback?.abushxwq = animImageView.scaleType

                if (animImageView.abfyvvtr) {
                    animImageView.abvzhyku()
                }
            }
            9 -> {
                val player = second as com.tencent.qgame.animplayer.abvzhyku_2
                // If this call throws, player.abvqxjzf() runs instead; the exception is neither
                // rethrown nor logged.
                try {
                    com.tencent.qgame.animplayer.abvzhyku_2.abzjqhgw(player, first as AudioSource)
                } catch (e: Throwable) {
                    val count = com.tencent.qgame.animplayer.abvzhyku_2.abssgeeu
                    player.abvqxjzf()
                }
            }
            else -> {
                // The holders are passed to the posted runnable and to every cleanup call, so an
                // element assigned after posting, such as the decoder at the end, is still
                // reachable through them.
                val extractor = Ref.ObjectRef<MediaExtractor?>()
                var mediaFormat: MediaFormat? = null
                val decoder = Ref.ObjectRef<MediaCodec?>()
                val source = first as AudioSource
                val soft = second as HardDecoder
                try {
                    val mediaUtil = abushxwq_2.abushxwq
                    val newExtractor = MediaExtractor()
                    source.setDataSource(newExtractor)
                    // The extractor goes into the holder only after setDataSource succeeds; if
                    // that throws, cleanup receives a null extractor.
                    extractor.element = newExtractor
                    val trackIndex = abushxwq_2.abushxwq(newExtractor)
                    // A negative index means no video track; the exception is caught below and
                    // reported as 10001.
                    if (trackIndex < 0) {
                        throw RuntimeException("No video track found")
                    } else {
                        extractor.element!!.selectTrack(trackIndex)
                        mediaFormat = extractor.element!!.getTrackFormat(trackIndex)
                        if (mediaFormat == null) {
                            throw RuntimeException("format is null")
                        } else {
                            // A missing mime becomes an empty string, which never contains "hevc"
                            // and so skips the support check.
                            val format = mediaFormat.getString("mime") ?: ""
                            val isHevc = format.contains("hevc")
                            // Unsupported HEVC reports 10008, releases the extractor and returns
                            // before any render or codec is created.
                            if (isHevc && !mediaUtil.abzjqhgw("video/hevc")) {
                                val sdkInt = Build.VERSION.SDK_INT
                                val supportHevc = mediaUtil.abzjqhgw("video/hevc")
                                val errorMessage = "0x8 hevc not support sdk:$sdkInt,support hevc:$supportHevc"
                                soft.abnsqlrm(10008, errorMessage)
                                soft.abssgeeu(null, extractor.element)
                                return
                            }

                            // Stored on soft before render setup because the sizing call and the
                            // SurfaceTexture buffer below read them back.
                            val width = mediaFormat.getInteger("width")
                            val height = mediaFormat.getInteger("height")
                            soft.abtxzjze = width
                            soft.abwopnea = height

                            val player = soft.abneyxcz
                            try {
                                // The render is created only when none exists yet, and only if the
                                // view has a surface texture. A null texture leaves it unset, so
                                // the next check throws; the inner catch reports that as 10004 and
                                // returns.
                                if (soft.abushxwq == null) {
                                    val animView = player.abvqxjzf()
                                    val texture = animView.surfaceTexture
                                    if (texture != null) {
                                        val videoRender = abfyvvtr_2(texture)
                                        videoRender.abzjqhgw(soft.abxieqzw, soft.absllqlh)
                                        soft.abushxwq = videoRender
                                    }
                                }
                                if (soft.abushxwq == null) {
                                    throw RuntimeException("render create fail")
                                }
                            } catch (th2: Throwable) {
                                soft.abnsqlrm(10004, "0x4 render create fail e=$th2")
                                soft.abssgeeu(null, extractor.element)
                                return
                            }

                            soft.abjlthth(soft.abtxzjze, soft.abwopnea)
                            val videoRender = soft.abushxwq
                            if (videoRender != null) {
                                // Wraps the texture id returned by the render and uses soft as the
                                // frame-available listener. The buffer size matches the video,
                                // e.g. 1920 by 1080.
                                val surfaceTexture = SurfaceTexture(videoRender.abnsqlrm())
                                surfaceTexture.setOnFrameAvailableListener(soft)
                                surfaceTexture.setDefaultBufferSize(soft.abtxzjze, soft.abwopnea)
                                soft.abghhqmz = surfaceTexture
                                videoRender.absllqlh()
                            }
                        }
                    }
                } catch (th4: Throwable) {
                    // Any other failure in the extraction and render stage lands here. The decoder
                    // holder is still null at this point.
                    soft.abnsqlrm(10001, "0x1 MediaExtractor exception e=$th4")
                    soft.abssgeeu(decoder.element, extractor.element)
                    return
                }
                try {
                    // mediaFormat is non-null here, because the block above either assigns a
                    // non-null format or returns.
                    val mime = mediaFormat!!.getString("mime") ?: ""
                    val decoderInstance = MediaCodec.createDecoderByType(mime)
                    // The Surface over the texture is kept on soft and is the codec's output
                    // target.
                    val surface = Surface(soft.abghhqmz).also { soft.abbotzda = it }
                    decoderInstance.configure(mediaFormat, surface, null, 0)
                    decoderInstance.start()

                    val handler: Handler? = soft.abvzhyku.abvqxjzf
                    handler?.post(abgdvhko_2(decoderInstance, soft, extractor, decoder))
                    decoder.element = decoderInstance
                } catch (th3: Throwable) {
                    // Covers codec creation, configure, start and the post; cleanup gets whatever
                    // the holders contain.
                    soft.abnsqlrm(10002, "0x2 MediaCodec exception e=$th3")
                    soft.abssgeeu(decoder.element, extractor.element)
                }
            }
        }
    }
}
