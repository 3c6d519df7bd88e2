// Stand-in for VAP (com.tencent.qgame.animplayer.AnimView), written from the app's calls: the view the app
// plays VAP videos in. It holds the player and the last file; playback is AnimPlayer's plain stand-in, so
// no video is drawn, but the listener hears start, frames and completion. While a clip plays, the image
// sources its `vapc` box lists (VAP's config: info w/h, src srcId/srcTag/srcType, the first frame's obj
// rects) are asked of the app's IFetchResource and shown over the view at their places, as VAP mixes them in,
// on a plain purple band where the video's art would be.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.qgame.animplayer.file.AssetsFileContainer
import com.tencent.qgame.animplayer.file.FileContainer
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.inter.OnResourceClickListener
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.ByteBuffer

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IAnimView {
    private var player: AnimPlayer = AnimPlayer(this)
    private var lastFile: IFileContainer? = null
    private var fetchResource: IFetchResource? = null
    private var resourceClickListener: OnResourceClickListener? = null
    private var scaleType = ScaleType.FIT_XY

    override fun thisPost(runnable: Runnable) {
        post {
            // A stop or a newer start drops this run.
            if (player.startRunnable === runnable) {
                showSources()
                runnable.run()
                if (!player.isRunning) hideSources()
            }
        }
    }

    private val sourceViews = ArrayList<View>()

    private fun showSources() {
        val fetch = fetchResource ?: return
        val json = ((lastFile as? FileContainer)?.file)?.let { vapc(it) } ?: return
        val info = json.optJSONObject("info") ?: return
        if (info.optInt("w") <= 0 || info.optInt("h") <= 0 || width <= 0 || height <= 0) return
        val sx = width.toFloat() / info.optInt("w")
        val sy = height.toFloat() / info.optInt("h")
        val rects = HashMap<String, JSONArray>()
        val objs = json.optJSONArray("frame")?.optJSONObject(0)?.optJSONArray("obj") ?: JSONArray()
        for (i in 0 until objs.length()) objs.optJSONObject(i)?.let { rects[it.optString("srcId")] = it.optJSONArray("frame") ?: JSONArray() }
        val srcs = json.optJSONArray("src") ?: return
        for (i in 0 until srcs.length()) {
            val src = srcs.optJSONObject(i) ?: continue
            val rect = rects[src.optString("srcId")] ?: continue
            if (src.optString("srcType") != "img") continue
            val view = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            addView(view, LayoutParams((rect.optInt(2) * sx).toInt(), (rect.optInt(3) * sy).toInt()).apply {
                leftMargin = (rect.optInt(0) * sx).toInt()
                topMargin = (rect.optInt(1) * sy).toInt()
            })
            sourceViews.add(view)
            fetch.fetchImage(Resource(src.optString("srcId"), src.optString("srcTag"))) { bitmap ->
                if (view.parent === this) view.setImageBitmap(bitmap)
            }
        }
        if (sourceViews.isNotEmpty()) setBackgroundColor(0xCC6A1B9A.toInt())
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    private fun hideSources() {
        if (sourceViews.isEmpty()) return
        sourceViews.forEach { removeView(it) }
        sourceViews.clear()
        background = null
    }

    /** The JSON of the file's top-level `vapc` box; null when it has none. */
    private fun vapc(file: File): JSONObject? {
        val bytes = file.readBytes()
        var at = 0
        while (at + 8 <= bytes.size) {
            val size = ByteBuffer.wrap(bytes, at, 4).int
            if (size < 8 || at + size > bytes.size) return null
            if (String(bytes, at + 4, 4, Charsets.ISO_8859_1) == "vapc")
                return runCatching { JSONObject(String(bytes, at + 8, size - 8, Charsets.UTF_8)) }.getOrNull()
            at += size
        }
        return null
    }

    fun setAnimListener(animListener: IAnimListener?) {
        player.animListener = animListener
    }

    fun setFetchResource(resourceRequest: IFetchResource?) {
        fetchResource = resourceRequest
    }

    fun setOnResourceClickListener(resourceClickListener: OnResourceClickListener?) {
        this.resourceClickListener = resourceClickListener
    }

    fun getScaleType(): ScaleType = scaleType

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun setLoop(playLoop: Int) {
        player.playLoop = playLoop
    }

    open fun startPlay(file: File) {
        if (!file.exists()) {
            player.animListener?.onFailed(10007, "file not exists")
            return
        }
        startPlay(FileContainer(file))
    }

    open fun startPlay(assetManager: AssetManager, assetsPath: String) {
        startPlay(AssetsFileContainer(assetManager, assetsPath))
    }

    private fun startPlay(fileContainer: IFileContainer) {
        lastFile?.close()
        lastFile = fileContainer
        player.startPlay(fileContainer)
    }

    open fun stopPlay() {
        player.stopPlay()
        hideSources()
    }

    fun isRunning(): Boolean = player.isRunning

    /** Called each time a frame reaches the surface; this stand-in draws none, so it is not called. */
    open fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }
}
