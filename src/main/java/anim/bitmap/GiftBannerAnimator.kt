/*
 * Positions and sizes the banner's text and profile views so they follow per-frame rectangles read
 * from an animation config's JSON. renderFrame parses each new AnimConfig instance into frameMaps
 * once, fits the animation into videoGiftViewRepeatBg, and then moves every view by translation.
 * Views that own text are resized and get scaled text, while other views are scaled as a whole. A
 * layout-change listener re-runs renderFrame for currentFrame whenever a listened view is laid out
 * again, and reset detaches it and restores the values captured at construction.
 */
package anim.bitmap

import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.lantaren.binding.GiftRepeatViewBinding
import com.tencent.qgame.animplayer.AnimConfig
import com.lantaren.widgets.gift_banner.GiftBannerReceiverView
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

class GiftBannerAnimator(
    private val binding: GiftRepeatViewBinding,
    private val isMirrorLayout: Boolean,
    private val isCompactFamily: Boolean
) {
    /**
     * Set by renderFrame when a new config arrives; renderFrame compares the incoming config
     * against it by identity to decide whether frameMaps must be rebuilt.
     */
    var animConfig: AnimConfig? = null
    var currentFrame = 0
    // frame index -> (view key -> rect in animation coordinates)
    private val frameMaps = LinkedHashMap<Int, Map<String, RectF>>()
    private val viewsById: Map<String, View> = mapOf(
        "word1" to binding.word1,
        "senderprofile1" to binding.senderProfile1,
        "senderprofile2" to binding.senderProfile2
    )
    /**
     * Only views that own at least one TextView are kept, so getValue on keys of originalStates
     * cannot miss. A plain TextView maps to itself and a GiftBannerReceiverView contributes its
     * textViews.
     */
    private val textViewsByView: Map<View, List<TextView>> = viewsById.values.associateWith { view ->
        when (view) {
            is TextView -> listOf(view)
            is GiftBannerReceiverView -> view.textViews
            else -> emptyList()
        }
    }.filterValues { it.isNotEmpty() }
    /**
     * Holds the scale last applied to each view's text, so size, gravity and direction are
     * rewritten only when the fit scale changes.
     */
    private val textScaleByView = LinkedHashMap<View, Float>()
    private val layoutListeningViews: List<View> =
        viewsById.values + listOf(binding.giftIconContainer, binding.giftViewRepeatIcon)
    /**
     * Snapshot taken at construction from the first TextView of each entry, for reset to restore.
     * Views absent here take the whole-view scaling path in renderFrame.
     */
    private val originalStates: Map<View, TextState> = textViewsByView.keys.associateWith { view ->
        val textView = textViewsByView.getValue(view).first()
        TextState(
            view.layoutParams.width,
            view.layoutParams.height,
            textView.textSize,
            textView.includeFontPadding,
            Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        )
    }
    /**
     * Each relayout re-renders the current frame with the stored config. The change checks in
     * renderFrame keep a listener-driven render from requesting another layout with unchanged
     * values.
     */
    private val onLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        renderFrame(currentFrame, animConfig)
    }

    init {
        layoutListeningViews.forEach { view ->
            view.addOnLayoutChangeListener(onLayoutChangeListener)
        }
    }
    
    /**
     * Detaches the layout listener, so later layout passes no longer re-render. Then it returns
     * text views to their snapshot and clears transforms, with the pivots back at the centre of
     * the current size.
     */
    fun reset() {
        layoutListeningViews.forEach { view ->
            view.removeOnLayoutChangeListener(onLayoutChangeListener)
        }
        // Cleared so that the next render rewrites the text size even when the scale is unchanged.
        textScaleByView.clear()
        originalStates.forEach { (view, state) ->
            view.layoutParams = view.layoutParams.apply {
                width = state.width
                height = state.height
            }
            textViewsByView.getValue(view).forEach { textView ->
                textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, state.textSize)
                textView.includeFontPadding = state.includeFontPadding
            }
            view.setPadding(state.padding.left, state.padding.top, state.padding.right, state.padding.bottom)
            view.clipBounds = null
        }
        viewsById.values.forEach { view ->
            view.alpha = 1f
            view.translationX = 0f
            view.translationY = 0f
            view.scaleX = 1f
            view.scaleY = 1f
            view.pivotX = view.width / 2f
            view.pivotY = view.height / 2f
        }
    }
    
    /**
     * Rejects a missing or zero-sized config, a negative frame, and a frame at or past totalFrames
     * when that count is positive. A frame with no parsed entry hides every view through alpha 0.
     */
    fun renderFrame(frame: Int, config: AnimConfig?) {
        if (config == null || config.width <= 0 || config.height <= 0 || frame < 0) return
        if (config.totalFrames > 0 && frame >= config.totalFrames) return
        currentFrame = frame
        // Parsing runs only when a different AnimConfig instance is passed; the same instance
        // reuses frameMaps.
        if (animConfig !== config) {
            animConfig = config
            frameMaps.clear()
            val json = config.jsonConfig
            val tags = json?.optJSONArray("src")
            val tagItems = ArrayList<JSONObject>()
            for (index in 0 until (tags?.length() ?: 0)) tags?.optJSONObject(index)?.let(tagItems::add)
            val idToTag = mutableMapOf<String, String>()
            // Builds a map from srcId to view key, renaming the rprofile tags to the sender
            // profile keys. When a srcId repeats, the later entry wins.
            tagItems.forEach { item ->
                var tag = item.optString("srcTag")
                tag = when (tag) {
                    "rprofile1" -> "senderprofile1"
                    "rprofile2" -> "senderprofile2"
                    else -> tag
                }
                // Mirrored layouts swap the two profile slots
                if (isMirrorLayout && !isCompactFamily) {
                    // The swap is skipped for the compact family, so there the JSON order holds in
                    // both directions.
                    tag = when (tag) {
                        "senderprofile1" -> "senderprofile2"
                        "senderprofile2" -> "senderprofile1"
                        else -> tag
                    }
                }
                idToTag[item.optString("srcId")] = tag
            }
            val frames = json?.optJSONArray("frame")
            // Each frame entry gives its index in i, plus objects whose frame array is [x, y,
            // width, height] in animation pixels. Objects with an unknown srcId, a key without a
            // view, or not exactly four values are dropped. Two entries with the same i keep the
            // later one.
            for (index in 0 until (frames?.length() ?: 0)) {
                val frameJson = frames?.optJSONObject(index) ?: continue
                val objects = frameJson.optJSONArray("obj") ?: continue
                val rects = mutableMapOf<String, RectF>()
                for (objectIndex in 0 until objects.length()) {
                    val objectJson = objects.optJSONObject(objectIndex) ?: continue
                    val tag = idToTag[objectJson.optString("srcId")] ?: continue
                    if (tag !in viewsById) continue
                    val frameArray = objectJson.optJSONArray("frame") ?: continue
                    if (frameArray.length() != 4) continue
                    val left = frameArray.optDouble(0).toFloat()
                    val top = frameArray.optDouble(1).toFloat()
                    // For example, [100, 20, 400, 60] becomes RectF(100, 20, 500, 80).
                    rects[tag] = RectF(
                        left,
                        top,
                        left + frameArray.optDouble(2).toFloat(),
                        top + frameArray.optDouble(3).toFloat()
                    )
                }
                frameMaps[frameJson.optInt("i")] = rects
            }
        }
        val target = binding.videoGiftViewRepeatBg
        if (target.width <= 0 || target.height <= 0) return
        // Fits the config inside the background with letterboxing. A 750x200 config in a 375x150
        // background gives scale min(0.5, 0.75) = 0.5 and content of 375x100. So left adds 0 and
        // top adds (150 - 100) / 2 = 25 to the background position, which is offset by
        // giftViewRepeatVap.
        val scale = min(target.width / config.width.toFloat(), target.height / config.height.toFloat())
        val left = target.x + binding.giftViewRepeatVap.x + (target.width - config.width * scale) / 2f
        val top = target.y + binding.giftViewRepeatVap.y + (target.height - config.height * scale) / 2f
        val icon = binding.giftViewRepeatIcon
        // Icon edges in the same coordinate space as left, summing the positions along the
        // container chain; gap is 2dp converted to pixels.
        val iconLeft = binding.giftIconContainer.x + binding.clGiftViewRepeat.x + icon.x
        val iconRight = iconLeft + icon.width
        val gap = 2f * target.resources.displayMetrics.density
        val isRtl = binding.clGiftViewRepeat.layoutDirection == View.LAYOUT_DIRECTION_RTL
        viewsById.forEach { (tag, view) ->
            val rect = frameMaps[frame]?.get(tag)
            view.alpha = if (rect == null) 0f else 1f
            if (rect == null) return@forEach
            var visibleLeft = left + rect.left * scale
            val state = originalStates[view]
            // For text views, the width is cut so the text stops gap short of the icon: on the
            // right in LTR, on the left in RTL.
            if (state != null) {
                var visibleRight = left + rect.right * scale
                if (icon.width > 0) {
                    if (isRtl) visibleLeft = max(visibleLeft, iconRight + gap)
                    else visibleRight = min(visibleRight, iconLeft - gap)
                }
                // With scale 0.5 and left 0, a rect from 100 to 500 spans 50 to 250. An icon at x
                // 200 on a density-2 screen cuts the right edge to 196, giving width 146. Below 1
                // px the view is hidden but keeps a width of 1.
                val visibleWidth = visibleRight - visibleLeft
                view.alpha = if (visibleWidth >= 1f) 1f else 0f
                val targetWidth = visibleWidth.toInt().coerceAtLeast(1)
                // The height never drops below the snapshot height.
                val targetHeight = max((rect.height() * scale).toInt().coerceAtLeast(1), state.height)
                // Layout params are assigned only on change, since each assignment requests a
                // layout that fires the listener again.
                if (view.layoutParams.width != targetWidth || view.layoutParams.height != targetHeight) {
                    view.layoutParams = view.layoutParams.apply {
                        width = targetWidth
                        height = targetHeight
                    }
                }
                if (textScaleByView[view] != scale) {
                    textViewsByView.getValue(view).forEach { textView ->
                        textView.includeFontPadding = false
                        // Text is 18 animation pixels scaled to the view, for example 9 px at
                        // scale 0.5.
                        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 18f * scale)
                        textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        textView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                        textView.textDirection = View.TEXT_DIRECTION_LOCALE
                    }
                    textScaleByView[view] = scale
                }
                // A start-side inset of 8 animation pixels, placed on the right in RTL; top and
                // bottom padding are forced to 0.
                val inset = (8f * scale).toInt()
                val paddingLeft = if (isRtl) 0 else inset
                val paddingRight = if (isRtl) inset else 0
                if (view.paddingLeft != paddingLeft || view.paddingRight != paddingRight ||
                    view.paddingTop != 0 || view.paddingBottom != 0
                ) {
                    view.setPadding(paddingLeft, 0, paddingRight, 0)
                }
                view.clipBounds = null
            } else if (view.width > 0 && view.height > 0) {
                view.pivotX = 0f
                view.pivotY = 0f
                val targetScale = min((rect.width() * scale) / view.width, (rect.height() * scale) / view.height)
                view.scaleX = targetScale
                view.scaleY = targetScale
                visibleLeft += (rect.width() * scale - view.width * targetScale) / 2f
            }
            // Turns the target position into a translation, treating view.left as measured inside
            // clGiftViewRepeat.
            view.translationX = visibleLeft - binding.clGiftViewRepeat.x - view.left
            // To centre vertically on the rect, text views use their new layout height, since they
            // may not be laid out yet; the others use their scaled height.
            val visibleTop = if (state != null) {
                top + rect.centerY() * scale - view.layoutParams.height / 2f
            } else {
                top + rect.centerY() * scale - view.scaleY * view.height / 2f
            }
            view.translationY = visibleTop - binding.clGiftViewRepeat.y - view.top
        }
    }

    /**
     * Per-view snapshot that reset restores.
     */
    data class TextState(
        val width: Int,
        val height: Int,
        val textSize: Float,
        val includeFontPadding: Boolean,
        val padding: Rect
    )
}
