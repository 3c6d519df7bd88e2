/*
 * Packs many small deferred actions into one Runnable class. Each instance holds an action code, a
 * target object and an argument, and run() casts the target and argument to the types that code
 * expects before doing that one action. Codes 0 to 14 pass the pair to static helpers on SDK and
 * rendering classes. Codes 15 to 22 do UI work inline, and any other code applies a trajectory to
 * a texture view. Instances share no state, and a target or argument of the wrong type for its
 * code throws ClassCastException only when run() executes.
 */
package com.netease.nimlib.biz.c.d

import app.media.preview.FuGameWebView
import app.lantaren.binding.AgencyReviewItemBinding
import imageloader.GlideTarget
import app.device.PreferenceStore
import cyralor.H5GameBridge
import android.animation.ObjectAnimator
import android.content.Context
import android.media.projection.MediaProjection
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.realx.video.EglBase
import com.bytedance.realx.video.VideoFrame
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ScreenUtil
import com.net.retrofit.bean.WalletInfo
import com.netease.nimlib.biz.e.a_2
import com.netease.nimlib.biz.e.e.q
import com.netease.nimlib.net.trace.TraceRoute
import com.netease.nimlib.report.m
import com.netease.nimlib.report.t
import com.netease.nimlib.sdk.NotificationFoldStyle
import com.ss.bytertc.base.media.EglRenderer
import com.ss.bytertc.base.media.screen.ScreenAudioCaptureAndroidManager
import com.ss.bytertc.engine.ui.VideoFrameRender
import com.ss.bytertc.engine.utils.TextureHelper
import com.ss.bytertc.engine.video.impl.WebrtcWrapperVideoFrame
import com.lantaren.ui.activity.bd.BDAgencyWithdrawCenterActivity
import com.lantaren.ui.dialog.game.LantaRenFuGameDialog
import com.lantaren.ui.dialog.lucky_bag.SendLuckyBagGiftFragment
import com.lantaren.ui.view.AnimUpdateDispatcher
import com.lantaren.ui.view.GiftReceiver
import com.lantaren.widgets.HitGiftGoldBalanceView
import com.lantaren.widgets.cp_trajectory_anim.CpTrajectoryTextureView
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import kotlin.math.roundToLong

/**
 * Immutable bundle of action code, target and argument; the same class serves every action, so the
 * meaning of the two Any? fields depends entirely on abushxwq.
 */
class abzjqhgw_2(
    @JvmField val abushxwq: Int,
    @JvmField val abnsqlrm: Any?,
    @JvmField val abvzhyku: Any?,
) : Runnable {

    // Runs the action selected by abushxwq on abnsqlrm with abvzhyku as its argument.
    override fun run() {
        val arg = abvzhyku
        val target = abnsqlrm
        // Each case uses unchecked casts, so the code chosen by the creator must match the runtime
        // types of both fields; codes 0 to 14 only forward the pair to a static method on the
        // target's class.
        when (abushxwq) {
            0 -> i.abzjqhgw(target as q, arg as a_2)
            1 -> com.netease.nimlib.m.d.abushxwq(target as com.netease.nimlib.m.d, arg as NotificationFoldStyle)
            2 -> TraceRoute.abvqxjzf(target as TraceRoute, arg as Array<String>)
            3 -> TraceRoute.abnsqlrm(target as TraceRoute, arg as String)
            4 -> m.abushxwq(target as m, arg as String)
            5 -> t.abushxwq(target as t, arg as String)
            6 -> t.abvzhyku(target as t, arg as com.netease.nimlib.report.model.e)
            7 -> t.abzjqhgw(target as t, arg as com.netease.nimlib.report.extension.i)
            8 -> EglRenderer.abnsqlrm(target as EglRenderer, arg as Runnable)
            9 -> EglRenderer.abxieqzw(target as EglRenderer, arg as CountDownLatch)
            10 -> EglRenderer.abjlthth(target as EglRenderer, arg as Looper)
            11 -> ScreenAudioCaptureAndroidManager.abvqxjzf(target as ScreenAudioCaptureAndroidManager, arg as MediaProjection)
            12 -> VideoFrameRender.abushxwq(target as VideoFrameRender, arg as EglBase.Context)
            13 -> TextureHelper.abjlthth(target as TextureHelper, arg as IntArray)
            14 -> WebrtcWrapperVideoFrame.abushxwq(target as WebrtcWrapperVideoFrame, arg as VideoFrame)
            15 -> {
                val i = BDAgencyWithdrawCenterActivity.DEFAULT_INDEX
                val activity = arg as BDAgencyWithdrawCenterActivity
                // The nullable cast lets a missing wallet reach the else branch, where all three
                // labels show "0".
                val info = target as WalletInfo?
                if (info != null) {
                    // Each field falls back to "0" on its own, so a wallet with only an income
                    // shows that income beside two zeros; expense goes to the second label and
                    // income to the third.
                    activity.binding.firstLabel.setText(info.diamondBalance ?: "0")
                    activity.binding.thirdLabel.setText(info.diamondIncome ?: "0")
                    activity.binding.secondLabel.setText(info.diamondExpense ?: "0")
                } else {
                    activity.binding.firstLabel.setText("0")
                    activity.binding.thirdLabel.setText("0")
                    activity.binding.secondLabel.setText("0")
                }
            }
            16 -> {
                val holder = target as ViewBindingHolder<*>
                val binding = holder.binding as AgencyReviewItemBinding
                val health = binding.status
                val text = health.getText().toString()
                // An empty status text leaves the badge width untouched.
                if (text.isNotEmpty()) {
                    val textWidth = health.getPaint().measureText(text)
                    val context = arg as Context
                    val padHorizontal = context.getResources().getDimensionPixelSize(R.dimen.sw_12dp)
                    val iconSizeAndMargins = context.getResources().getDimensionPixelSize(R.dimen.sw_4dp)
                    val measuredTextWidth = textWidth.toInt()
                    val marginStart = context.getResources().getDimensionPixelSize(R.dimen.sw_4dp)
                    val marginEnd = context.getResources().getDimensionPixelSize(R.dimen.sw_4dp)
                    // Summed widths in pixels: with, say, 36 px padding, three 12 px dimensions
                    // and a 40 px text, the total is 36 + 12 + 40 + 12 + 12 = 112.
                    val desiredWidth = padHorizontal + iconSizeAndMargins + measuredTextWidth + marginStart + marginEnd
                    val minWidth = context.getResources().getDimensionPixelSize(R.dimen.sw_43dp)
                    // The minimum dimension wins when larger, so in the example above a 129 px
                    // minimum gives the badge 129 px.
                    val finalWidth = Math.max(desiredWidth, minWidth)
                    val healthBadge = binding.healthBadge
                    val lp = healthBadge.getLayoutParams()
                    lp.width = finalWidth
                    healthBadge.setLayoutParams(lp)
                    healthBadge.requestLayout()
                }
            }
            17 -> {
                val dialog = target as LantaRenFuGameDialog
                val fugameWebView = arg as FuGameWebView
                // Identity comparison skips the refresh when the dialog now holds a different web
                // view than the one this task captured.
                if (dialog.webView === fugameWebView) {
                    val same = H5GameBridge.isSameOrigin(fugameWebView.getUrl(), dialog.url)
                    if (same) {
                        // The optional chaining makes the script a no-op when the page defines no
                        // host object or refresh method; the null callback discards the result.
                        fugameWebView.evaluateJavascript("window.FuGameHost?.refreshBalance?.();", null)
                    }
                }
            }
            18 -> {
                val fragment = target as SendLuckyBagGiftFragment
                val popupWindow = arg as PopupWindow
                // The measured width of the anchor text view is the horizontal shift, so the
                // popup's left edge lands that many pixels left of the anchor's left edge.
                val popupWidth = fragment.binding.textView1.getMeasuredWidth()
                val offsetY = ScreenUtil.dpToPx(2.0f)
                popupWindow.showAsDropDown(fragment.binding.textView1, -popupWidth, offsetY)
            }
            19 -> (target as RecyclerView).setItemAnimator(arg as RecyclerView.ItemAnimator)
            20 -> {
                val entry = target as GiftReceiver.MarqueeEntry
                val receiver = arg as GiftReceiver
                val rootView = entry.binding.root
                // The flag is cleared before the guards, so it is reset even when this task starts
                // no animation.
                entry.scheduled = false
                // Starts nothing when the receiver is stopped or paused, the entry was removed, or
                // the entry already has a running animator.
                if (!receiver.isRunning || receiver.isPaused || !receiver.entries.contains(entry) || entry.animator != null) return
                val containerWidth = receiver.container.getWidth()
                val containerHeight = receiver.container.getHeight()
                // A container that is not laid out yet has zero size, and measuring against it
                // would give a useless height.
                if (containerWidth <= 0 || containerHeight <= 0) return
                rootView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(containerHeight, View.MeasureSpec.EXACTLY),
                )
                // Width is measured freely at the container's exact height; the floor of 1 keeps
                // the scroll distance and layout width nonzero.
                val viewWidth = rootView.getMeasuredWidth().coerceAtLeast(1)
                rootView.setLayoutParams((rootView.getLayoutParams() as FrameLayout.LayoutParams).apply { width = viewWidth })
                rootView.layout(0, 0, viewWidth, containerHeight)
                // Left-to-right starts fully hidden past the left edge and ends past the right
                // edge; the other direction mirrors this.
                val fromOffset = if (receiver.leftToRight) -viewWidth.toFloat() else containerWidth.toFloat()
                val toOffset = if (receiver.leftToRight) containerWidth.toFloat() else -viewWidth.toFloat()
                rootView.setTranslationX(fromOffset)
                rootView.setVisibility(View.VISIBLE)
                // A hardware layer lets each translation frame reuse the rendered view instead of
                // redrawing it.
                rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                val animator = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_X, fromOffset, toOffset)
                // Scroll at 50 dp per second, for at least one second.
                val distancePx = (containerWidth + viewWidth).toFloat()
                // Dividing pixels by density gives dp, and dividing by 50 gives seconds despite
                // the name; for example a 1080 px container, a 360 px view and density 3 give 1440
                // / 3 / 50 = 9.6.
                val speedPxPerMs = distancePx / receiver.container.getResources().getDisplayMetrics().density / 50.0f
                // The 9.6 from that example becomes 9600 ms; any distance under 50 dp rounds to
                // less than a second and is raised to 1000 ms.
                val durationMs = (speedPxPerMs * 1000.0f).roundToLong().coerceAtLeast(1000L)
                animator.setDuration(durationMs)
                animator.setInterpolator(LinearInterpolator())
                animator.addUpdateListener(AnimUpdateDispatcher(receiver, 0))
                animator.addListener(GiftReceiver.MarqueeAnimatorListener(receiver, entry))
                animator.start()
                // Storing the animator makes the guard above reject a second start for the same
                // entry while this one exists.
                entry.animator = animator
            }
            21 -> {
                val view = target as HitGiftGoldBalanceView
                // The view is hidden first, whether or not a saved position exists.
                view.setVisibility(View.GONE)
                // The saved position is a fraction of the container width.
                val savedRaw = PreferenceStore.getString("hit_gift_gold_balance_position_x", null)
                if (savedRaw != null) {
                    val container = arg as ViewGroup
                    // Without a measured container width the fraction cannot be converted, so the
                    // view keeps its current x.
                    if (container.getWidth() > 0) {
                        // A stored value that is not a float makes toFloat throw; runCatching
                        // drops it and the position stays unchanged.
                        runCatching {
                            val normalized = savedRaw.toFloat()
                            val containerWidth = container.getWidth()
                            // For example a stored 0.25 in a 1080 px container gives 270 px, which
                            // clampX may then adjust.
                            val absoluteX = normalized * containerWidth.toFloat()
                            view.setX(view.clampX(absoluteX, containerWidth))
                        }
                    }
                }
            }
            22 -> {
                val targets = target as List<*>
                val requestManager = arg as com.bumptech.glide.RequestManager
                val iterator = targets.iterator()
                while (iterator.hasNext()) {
                    // Every list element must be a GlideTarget or the cast throws, and the
                    // elements before it stay cleared.
                    requestManager.clear(iterator.next() as GlideTarget<*>)
                }
            }
            else -> CpTrajectoryTextureView.applyTrajectory(target as CpTrajectoryTextureView, arg as ArrayList<*>)
        }
    }
}
