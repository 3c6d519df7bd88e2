/*
 * Shows a lucky-gift rebate banner for the signed-in user. Two kinds of gift attachments arrive
 * through the shared activity ViewModel, are filtered to the current room and user, and feed the
 * multiplier text, reward and level into applyLuckyRebate. That method fills the texts and
 * background, plays a sound for levels 2 and 3, animates the container in, and then starts a
 * pulse. Each display bumps showToken and schedules playDisappearAnimation; the token stops an
 * older hide from removing a newer display. A pendingRequest emission shortens the remaining
 * display time, and a restricted-content change stops the VAP views.
 */
package com.lantaren.ui.fragment.gift

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.device.PreferenceStore
import app.lantaren.binding.FrameRowBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.SoundPlayer
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.anim.AnimEndListener
import com.example.common.widget.anim.AnimSingletonHolder
import com.example.common.widget.vap.VapAnimView
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseFragment
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftAttachment
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftNormalAttachment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LuckyRebateFragmentVap : BaseFragment<FrameRowBinding>() {
    private val viewModel: LantaRenViewModel by activityViewModels()
    /**
     * Pending delayed-hide coroutine. Only one exists at a time, because each new display or
     * pendingRequest cancels it before relaunching.
     */
    private var job: Job? = null
    /**
     * The running pulse set. resetAnimation cancels it, and the same-level path checks it so a
     * second pulse is not started over a running one.
     */
    var currentAnimatorSet: AnimatorSet? = null
    /**
     * Generation counter for displays, captured by each scheduled hide. It is reset to 0 after a
     * completed hide, and the pendingRequest observer treats 0 as nothing shown.
     */
    private var showToken: Long = 0
    /**
     * SystemClock.elapsedRealtime of the latest display. It is monotonic, so clock changes cannot
     * skew the 2-second cut-off.
     */
    private var lastShowTime: Long = 0
    private val animHelper = AnimSingletonHolder()
    /**
     * Abbreviates with K/M/B. For example, 1250 becomes 1.25, floors to 1.2, and gives "1.2K";
     * 2000 gives "2K"; 999950 gives "999.9K" instead of rounding up to "1000.0K".
     */
    private fun formatCount(count: Long): String {
        if (count < 1000) return count.toString()

        val (value, suffix) = when {
            count < 1_000_000 -> count / 1000.0 to "K"
            count < 1_000_000_000 -> count / 1_000_000.0 to "M"
            else -> count / 1_000_000_000.0 to "B"
        }

        // Floors to one decimal so the shown value never exceeds the real count.
        val floored = kotlin.math.floor(value * 10) / 10.0
        var str = String.format(Locale.US, "%.1f", floored)

        if (str.endsWith(".0")) {
            str = "${str.substringBefore(".")}$suffix"
        } else {
            // Only fractional results are wrapped in the Unicode left-to-right embedding and
            // pop-directional marks, which keep the digits, decimal point and suffix in order
            // inside right-to-left text.
            str = "\u202A$str$suffix\u202C"
        }
        return str
    }

    companion object {
        const val ZERO: Int = 0

        private  fun applyLuckyRebate(
            ins: LuckyRebateFragmentVap, allTimes: String, reward: String?, animLevel: String?
        ) {
            // A null reward shows "0", and so does a non-numeric one through the caught
            // NumberFormatException; "0" is used as is, not passed through formatCount.
            val safeReward = try {
                reward?.toLong()?.let(ins::formatCount) ?: "0"
            } catch (_: NumberFormatException) {
                "0"
            }

            val safeAnimLevel = animLevel ?: "1"

            // Same level as the one showing: only the texts are refreshed. There is no sound,
            // background change or entrance animation, and a pulse starts only if none is running;
            // the null-safe check also covers a null set.
            val isSameLevel = ins.currentGear == safeAnimLevel

            if (isSameLevel) {
                with(ins.mBinding) {
                    staticImageContainer.alpha = 1f
                    staticImageContainer.scaleX = 1f
                    staticImageContainer.scaleY = 1f
                    staticImageContainer.setGone(true)
                    llCoinText.setGone(true)
                    tvMagnification.setGone(true)
                    tvCoinNumber.text = safeReward
                    tvMagnification.text = allTimes

                    if (ins.currentAnimatorSet?.isRunning != true) {
                        ins.playPulseAnimation(staticImageContainer)
                    }
                }
            } else {

                // Unknown levels still become currentGear as given, but fall back to the level-1
                // image.
                ins.currentGear = safeAnimLevel


                val imageResId = when (safeAnimLevel) {
                    "1" -> R.mipmap.lantaren_double_lucky_1
                    "2" -> R.mipmap.lantaren_double_lucky_2
                    "3" -> R.mipmap.lantaren_double_lucky_3
                    else -> R.mipmap.lantaren_double_lucky_1
                }

                // True only when a level was already shown and it differs, for example "1" then
                // "2". That case gets a plain 500 ms fade. After a completed hide previousGear is
                // null, so the next display takes the scale-in branch.
                val isFirstShow = ins.previousGear != null && ins.previousGear != safeAnimLevel


                if (safeAnimLevel == "2" || safeAnimLevel == "3") {
                    try {
                        // Looked up by name at runtime. The result is 0 when the context is gone
                        // or the raw resource is absent, and any exception is logged rather than
                        // thrown.
                        val audioResId = ins.context?.resources?.getIdentifier(
                            "audio_lucky_grand_prize",
                            "raw",
                            ins.context?.packageName
                        ) ?: 0

                        if (audioResId != 0) {
                            ins.soundPlayer?.playRaw(audioResId)
                            android.util.Log.d("返币特效", "播放返币音效")
                        } else {
                            android.util.Log.w(
                                "返币特效",
                                "音效资源文件不存在，请添加 lucky_rebate_sound.mp3 到 raw 目录"
                            )
                        }
                    } catch (e: Exception) {
                        android.util.Log.e("返币特效", "播放音效失败: ${e.message}")
                    }
                }

                with(ins.mBinding) {
                    staticImageContainer.alpha = 1f
                    staticImageContainer.scaleX = 1f
                    staticImageContainer.scaleY = 1f
                    tvCoinNumber.text = safeReward
                    tvMagnification.text = allTimes
                    llCoinText.setGone(true)
                    tvMagnification.setGone(true)
                    ivLuckyBackground.setImageResource(imageResId)
                    staticImageContainer.setGone(true)

                    if (isFirstShow) {
                        staticImageContainer.alpha = 0f
                        ObjectAnimator.ofFloat(staticImageContainer, "alpha", 0f, 1f).apply {
                            duration = 500
                            interpolator = DecelerateInterpolator()
                            addListener(AnimEndListener(0) {
                                ins.playPulseAnimation(ins.mBinding.staticImageContainer)

                                // Level 3 is raised above its siblings only after the fade
                                // finishes.
                                if (safeAnimLevel == "3") {
                                    ins.mBinding.staticImageContainer.bringToFront()
                                }
                            })
                            start()
                        }
                    } else {
                        // Cancels any pulse and restores scale and alpha to 1 before the 0 alpha
                        // and 0.5 scale start values are applied below.
                        ins.resetAnimation()
                        staticImageContainer.alpha = 0f
                        staticImageContainer.scaleX = 0.5f
                        staticImageContainer.scaleY = 0.5f

                        AnimatorSet().apply {
                            playTogether(
                                ObjectAnimator.ofFloat(staticImageContainer, "alpha", 0f, 1f),
                                ObjectAnimator.ofFloat(staticImageContainer, "scaleX", 0.5f, 1f),
                                ObjectAnimator.ofFloat(staticImageContainer, "scaleY", 0.5f, 1f)
                            )
                            duration = 500
                            interpolator = AccelerateDecelerateInterpolator()
                            addListener(AnimatorEndCallbackListener {
                                ins.playPulseAnimation(ins.mBinding.staticImageContainer)
                                if (safeAnimLevel == "3") {
                                    ins.mBinding.staticImageContainer.bringToFront()
                                }
                            })
                            start()
                        }
                    }
                }

                // Recorded after animating so the next level change can compare against it.
                ins.previousGear = safeAnimLevel
            }


            // 显示规则：只显示最新任务（后到的任务会替换之前的任务）
            // 显示4秒后自动消失
            ins.showToken += 1
            ins.lastShowTime = SystemClock.elapsedRealtime()
            ins.job?.cancel()

            // Captured after the increment. A later display changes showToken, making this
            // coroutine's hide a no-op even if cancelling the job came too late.
            val token = ins.showToken
            ins.job = ins.lifecycleScope.launch {
                delay(4000)
                playDisappearAnimation(token, ins)
            }
        }

        /**
         * Fades the container out over 300 ms, but only if no newer display has started. The end
         * listener checks the token again, because a display can arrive during the fade; in that
         * case alpha is put back to 1 and the views are left alone.
         */
        private  fun playDisappearAnimation(token: Long, ins: LuckyRebateFragmentVap) {
            // 已有更新的显示，忽略本次消失
            if (token != ins.showToken) return

            ins.resetAnimation()
            val with = ins.mBinding
            ObjectAnimator.ofFloat(with.staticImageContainer, "alpha", 1f, 0f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(AnimEndListener(1) {
                    if (token != ins.showToken) {
                        ins.mBinding.staticImageContainer.alpha = 1f
                        return@AnimEndListener
                    }

                    // Hides with the same calls the show path makes with true.
                    ins.mBinding.staticImageContainer.setGone(false)
                    ins.mBinding.llCoinText.setGone(false)
                    ins.mBinding.tvMagnification.setGone(false)
                    // Clearing both gears makes the next display, even of the same level, take the
                    // full entrance path with sound.
                    ins.currentGear = null
                    ins.previousGear = null
                    // Zero makes the pendingRequest observer skip scheduling until the next
                    // display.
                    ins.showToken = 0
                    ins.lastShowTime = 0
                    ins.mBinding.staticImageContainer.scaleX = 1f
                    ins.mBinding.staticImageContainer.scaleY = 1f
                    ins.mBinding.staticImageContainer.alpha = 1f
                })
                start()
            }
        }

    }

    override fun inflateBinding(inflater: LayoutInflater): FrameRowBinding = FrameRowBinding.inflate(inflater)

    override fun loadData() {

    }
    /**
     * Created in initViews and released in onDestroy.
     */
    private var soundPlayer: SoundPlayer? = null
    private var currentGear: String? = null
    private var previousGear: String? = null
    override fun initViews() {
        soundPlayer = SoundPlayer(requireContext())

    }

    /**
     * Scales to 1.05 over 400 ms and back over 400 ms, 800 ms in total. The set is stored in
     * currentAnimatorSet so later calls and resetAnimation can cancel it.
     */
    private fun playPulseAnimation(layout: FrameLayout) {
        resetAnimation()

        val scaleUpX = ObjectAnimator.ofFloat(layout, "scaleX", 1f, 1.05f)
        val scaleUpY = ObjectAnimator.ofFloat(layout, "scaleY", 1f, 1.05f)
        val scaleDownX = ObjectAnimator.ofFloat(layout, "scaleX", 1.05f, 1f)
        val scaleDownY = ObjectAnimator.ofFloat(layout, "scaleY", 1.05f, 1f)

        val growAnimatorSet = AnimatorSet().apply {
            playTogether(scaleUpX, scaleUpY)
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
        }

        val shrinkAnimatorSet = AnimatorSet().apply {
            playTogether(scaleDownX, scaleDownY)
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
        }

        currentAnimatorSet = AnimatorSet().apply {
            playSequentially(growAnimatorSet, shrinkAnimatorSet)
        }

        currentAnimatorSet?.addListener(LuckyRebateAnimatorListener(this))
        currentAnimatorSet?.start()
    }
    override fun initListeners() {
        // On a false value, any pulse is reset, and each VapAnimView child of leftContainer is
        // stopped if it is playing and then hidden. Other children are left untouched.
        RestrictedContentVisibility.changes.observe(viewLifecycleOwner) { isNotRestricted ->
            if (!isNotRestricted) {
                // 停止动画并重置状态
                resetAnimation()

// 遍历并停止动画视图
                for (i in 0 until mBinding.leftContainer.childCount) {
                    val view = mBinding.leftContainer.getChildAt(i)

                    // 检查是否是动画视图并且当前正在播放
                    if (view is VapAnimView && view.isRunning()) {
                        view.stopPlay()
                    }

                    // 隐藏所有动画视图
                    if (view is VapAnimView) {
                        view.setGone(false)
                    }
                }

            }
        }
        viewModel.msgAttachment.observe(this){
            when(it){
                is SendGiftLuckyGiftAttachment ->{
                    // Processing continues only while RestrictedContentVisibility.isRestricted is
                    // true.
                    if (RestrictedContentVisibility.isRestricted.not()){
                        return@observe
                    }
                    val data= it.data ?:return@observe

                // Messages for another room or another user are dropped.
                if (data.roomId != viewModel.roomInfo.value?.roomId) return@observe
                    if (data.userId != UserBean.getUserBean()?.getId()) return@observe
                    // Selects allTimesAr when the stored int under the key LANGUAFE equals 5, and
                    // allTimesEn otherwise.
                    val allTimes = if (PreferenceStore.getInt(-2, "LANGUAFE")==5){
                        data.allTimesAr
                    }else{
                        data.allTimesEn
                    }
                    // A null multiplier text skips the display entirely, reward included.
                    allTimes?.let {
                        applyLuckyRebate(this, allTimes, data.rewardNum, data.animeLevel)
                    }

                }
                is SendGiftLuckyGiftNormalAttachment -> {
                    // Same gating as the other attachment type, reading the fields through
                    // getters.
                    if (RestrictedContentVisibility.isRestricted.not()){
                        return@observe
                    }
                    val datum = it.data?: return@observe
                    if (datum.getRoomId() != viewModel.roomInfo.value?.roomId) return@observe
                    if (datum.getUserId() != UserBean.getUserBean()?.getId()) return@observe

                   val allTimes= if (PreferenceStore.getInt(-2, "LANGUAFE")==5){
                      datum.getAllTimesAr()
                    }else{
                       datum.getAllTimesEn()
                   }
                    allTimes?.let { applyLuckyRebate(this, it, datum.rewardNum, datum.getAnimeLevel()) }

                }
            }

        }

        // While a display is visible, the hide is rescheduled to 2 seconds after lastShowTime. For
        // example, 500 ms after a display it hides in 1500 ms; after 3000 ms it hides at once. The
        // new delay is never longer than what remained of the original 4 seconds.
        viewModel.pendingRequest.observe(this) { _ ->
            if (showToken != 0L && mBinding.staticImageContainer.isShown) {
                job?.cancel()
                val token = showToken
                // Clamped to zero so the delay is never negative.
                val remainingTime = (2000 - (SystemClock.elapsedRealtime() - lastShowTime)).coerceAtLeast(0)

                job = lifecycleScope.launch {
                    delay(remainingTime)
                    playDisappearAnimation(token, this@LuckyRebateFragmentVap)
                }
            }
        }
    }


    /**
     * Leaves the container at full scale and opacity, so callers can set their own starting values
     * afterwards.
     */
    private fun resetAnimation() {
        currentAnimatorSet?.cancel()
        currentAnimatorSet = null
        with(mBinding) {
            staticImageContainer.scaleX = 1f
            staticImageContainer.scaleY = 1f
            staticImageContainer.alpha = 1f
        }
    }


    /**
     * Cancels the pending hide and any pulse before the sound player is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        job = null
        resetAnimation()
        soundPlayer?.release()
        soundPlayer = null

    }
}
