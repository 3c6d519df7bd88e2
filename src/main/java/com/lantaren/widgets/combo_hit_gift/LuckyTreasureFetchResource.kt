/*
 * Supplies slot images for a jackpot-hit animation from one message's data. "word1" is a bundled
 * tier picture, and "word2" and "word3" render the sender's nickname and a shortened gold amount
 * through an inflated text layout. "sendername1" loads the sender's avatar with Glide on the main
 * thread. Glide targets are tracked in pendingCallbacks under its own lock so releaseResource can
 * clear them, and the volatile released flag, set first in releaseResource, makes later fetches
 * and not-yet-run posted loads answer null.
 */
package com.lantaren.widgets.combo_hit_gift

import com.tencent.qgame.animplayer.inter.IFetchResource as FetchImageHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import com.example.common.utils.AppUtils as CommonUtils
import com.tencent.qgame.animplayer.mix.absllqlh_2
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment
import java.math.BigDecimal

class LuckyTreasureFetchResource(
    private val data: LuckyTreasureJackpotHitAttachment.LuckyTreasureJackpotHitData,
    private val layoutDirection: Int = View.LAYOUT_DIRECTION_RTL,
    context: Context = BaseApplication.mContext
) : FetchImageHolder {

    /**
     * Glide is bound to the application context, so loads are not tied to any activity's lifecycle
     * and are cleared in releaseResource instead.
     */
    private val appContext = context.applicationContext

    // Glide 异步加载的 target 集合，release 时统一 clear
    val pendingCallbacks = LinkedHashSet<ComboHitImageTarget>()

    /**
     * Glide loads and their clears both run through this main-looper handler, so they run in the
     * order they were posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 用 XML 布局把文字渲染成 bitmap
    private fun renderTextBitmap(text: String?): Bitmap {
        // The view is measured and laid out at exactly 160x30dp, then drawn into a bitmap of that
        // size; layoutDirection comes from the constructor and defaults to RTL.
        val view = LayoutInflater.from(BaseApplication.mContext)
            .inflate(R.layout.lantaren_view_lucky_treasure_jackpot_hit_other_room_text, null)
        // A layout without tv_text fails here with a NullPointerException that names the id.
        val textView: TextView = view.findViewById(R.id.tv_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_text)
            )
        (view as androidx.constraintlayout.widget.ConstraintLayout).layoutDirection = layoutDirection
        // Null text is shown as empty.
        textView.text = text.orEmpty()
        val w = ScreenUtil.dpToPx(160f)
        val h = ScreenUtil.dpToPx(30f)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, w, h)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        return bmp
    }

    @Volatile
    @JvmField var released = false

    override fun fetchImage(config: absllqlh_2, callback: (Bitmap?) -> Unit) {
        // After release, every slot answers null without doing any work.
        if (released) { callback(null); return }
        when (config.abvqxjzf) {
            "word1" -> {
                // Only tiers 10, 20 and 50 have pictures; any other tier answers null and leaves
                // fetchImage.
                val resId = when (data.jackpotTier) {
                    10 -> R.mipmap.lantaren_lucky_prize_pool_10_percent
                    20 -> R.mipmap.lantaren_lucky_prize_pool_20_percent
                    50 -> R.mipmap.lantaren_lucky_prize_pool_50_percent
                    else -> { callback(null); return }
                }
                // A decode exception becomes a null image instead of propagating.
                callback(runCatching {
                    BitmapFactory.decodeResource(BaseApplication.mContext.resources, resId)
                }.getOrNull())
            }
            "word2" -> callback(renderTextBitmap(data.sendUserNickname))
            "word3" -> {
                val rewardGoldStr = data.rewardGold
                // Null or empty gold renders an empty-text bitmap, and a value that is not a
                // number is rendered unchanged.
                val amountStr = rewardGoldStr.takeIf { it.isNullOrEmpty().not() }
                    ?: run { callback(renderTextBitmap("")); return }
                val bigDecimal = try {
                    BigDecimal(amountStr)
                } catch (e: NumberFormatException) {
                    callback(renderTextBitmap(amountStr)); return
                }
                val absValue = bigDecimal.abs()
                // Formats the magnitude and then reattaches the sign. For example, "-1500" has
                // absolute value 1500, falls in the thousands band, is scaled by 1000 with suffix
                // K, and gets "-" prefixed. Values under 1000 print as plain digits.
                val formatted = when {
                    absValue < BigDecimal(1000) -> absValue.toPlainString()
                    absValue < BigDecimal(1_000_000) -> CommonUtils.formatScaledPlain(absValue, 1000L, "K")
                    absValue < BigDecimal(1_000_000_000) -> CommonUtils.formatScaledPlain(absValue, 1_000_000L, "M")
                    else -> CommonUtils.formatScaledPlain(absValue, 1_000_000_000L, "B")
                }
                val sign = if (bigDecimal.signum() < 0) "-" else ""
                callback(renderTextBitmap(sign + formatted))
            }
            "sendername1" -> {
                val url = data.sendUserAvatar
                if (url.isNullOrEmpty()) {
                    callback(null)
                    return
                }
                // 在主线程发起 Glide 加载
                val target = ComboHitImageTarget(callback, this@LuckyTreasureFetchResource)
                mainHandler.post {
                    // Release may run between posting and this check; in that case the callback
                    // still gets an answer, null.
                    if (released) {
                        callback(null)
                        return@post
                    }
                    // Added under the same lock that releaseResource uses to snapshot the set.
                    synchronized(pendingCallbacks) {
                        pendingCallbacks.add(target)
                    }
                    Glide.with(appContext)
                        .asBitmap()
                        .load(url)
                        .into(target)
                }
            }
            else -> callback(null)
        }
    }

    override fun fetchText(config: absllqlh_2, callback: (String?) -> Unit) {
        callback(null)
    }

    override fun releaseResource(list: ArrayList<absllqlh_2>) {
        // 标记后续 fetchImage 直接 callback(null)
        released = true

        // 除 sendername1（由 Glide 加载）外的 bitmap 在这里手动 recycle，所有引用置空
        list.forEach { config ->
            if (config.abvqxjzf != "sendername1") {
                val bitmap = config.abushxwq
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            config.abushxwq = null
        }

        // Takes a copy and empties the set under the lock, so the clears can run on the main
        // thread without holding it.
        val pending = synchronized(pendingCallbacks) {
            val copy = pendingCallbacks.toList()
            pendingCallbacks.clear()
            copy
        }
        // Each target is cleared on the main thread, after any load posts queued earlier.
        Glide.with(appContext).run {
            mainHandler.post {
                pending.forEach { clear(it) }
            }
        }
    }

    companion object {
    }
}
