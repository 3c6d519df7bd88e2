/*
 * Shows the current user's lucky-gift reward results in three rotating slots. Each slot pops in,
 * pulses while it is shown and shrinks away. The luckyJackpotHit observer filters messages by room
 * and user and passes them to showLuckyResult. That method picks a slot, binds the image, coin
 * text and label, and runs a come-in scale or a fade, starting the pulse loop when it ends. Each
 * slot has its own entry in the loopAnimators, shrinkAnimators, loopCounters and timeoutJobs
 * arrays, and layoutAnimators holds at most one come-in or fade animator per container. A 5-second
 * job or a pendingRequest update resets the slot and shrinks it away, and onDestroyView cancels
 * whatever is still running.
 */
package com.lantaren.ui.fragment.lucky

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.lantaren.binding.GradientCardBinding
import app.device.PreferenceStore
import com.emicaluclator.loancalculations.R
import com.example.common.utils.SoundPlayer
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.example.common.widget.GradientTextView
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseFragment
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftAttachment
import com.lantaren.bean.msgattachments.SendGiftLuckyGiftNormalAttachment
import com.lantaren.ui.viewmodel.LantaRenViewModel
import java.util.Locale
import kotlin.math.floor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *返币页面
 */
class LuckyRebateFragment : BaseFragment<GradientCardBinding>() {
    /**
     * Shared with the host activity, so the room and jackpot streams are the same ones the
     * activity and its other fragments see.
     */
    private val viewModel: LantaRenViewModel by activityViewModels()
    /**
     * Room of the screen, filled by the roomInfo observer; it stays null until the first emission.
     */
    private var roomId: String? = null
    /**
     * Created in initViews and released and nulled in onDestroyView, so sound only plays while the
     * view exists.
     */
    private var soundPlayer: SoundPlayer? = null

    /**
     * Round-robin cursor. It is consulted only while some slot is still visible, and is always
     * left as the chosen slot plus one, modulo slotCount.
     */
    private var nextSlotIndex = 0
    val slotCount = 3
    /**
     * Pulse loop per slot, indexed 0..2 like every per-slot array here; null when the slot is not
     * pulsing.
     */
    val loopAnimators = arrayOfNulls<AnimatorSet>(slotCount)
    /**
     * Running shrink-to-hide set per slot; it is cleared when the set ends or is cancelled.
     */
    val shrinkAnimators = arrayOfNulls<AnimatorSet>(slotCount)
    /**
     * At most one come-in or fade animator per container, overlays included. cancelLayoutAnimator
     * removes and stops it before a new one is started on the same view.
     */
    val layoutAnimators = mutableMapOf<FrameLayout, Animator>()
    /**
     * Generation number per slot. Each resetSlot bumps it, so a pulse set whose captured
     * generation no longer matches will not restart itself.
     */
    val loopCounters = IntArray(slotCount) { 0 }
    /**
     * Auto-hide job per slot. It is replaced on every new result for that slot, so the 5 seconds
     * always count from the latest result.
     */
    private val timeoutJobs = arrayOfNulls<Job>(slotCount)
    /**
     * Gear of the last shown result across all slots. It picks the fade path when a new result's
     * gear differs from it.
     */
    var currentGear: String? = null
    /**
     * Slot of the most recent result; -1 until the first one, which makes the pendingRequest
     * observer a no-op.
     */
    private var lastSlotIndex = -1

    /** The slot of the latest result, as the slot animators read and clear it. */
    var currentSlotIndex: Int
        get() = lastSlotIndex
        set(value) {
            lastSlotIndex = value
        }
    override fun initViews() {
        // Needs a context, so it is built here rather than at field initialisation.
        soundPlayer = SoundPlayer(requireContext())
    }

    override fun loadData() {
    }

    override fun initListeners() {
        // Observed with the view's lifecycle, so roomId only updates while the view exists.
        viewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
            roomId = roomInfo.roomId
        }
        // Both attachment types carry the same fields and are handled identically. Any other type
        // is ignored.
        viewModel.luckyJackpotHit.observe(viewLifecycleOwner) { attachment ->
            when (attachment) {
                is SendGiftLuckyGiftAttachment -> {
                    val data = attachment.luckyGiftData ?: return@observe
                    // A message with no roomId passes; one naming a different room than the
                    // current one is dropped.
                    if (data.roomId != null && data.roomId != roomId) return@observe
                    // Only results for the logged-in user are shown. If no user is loaded, the
                    // comparison is against null.
                    if (data.userId != UserBean.getUserBean()?.getId()) return@observe
                    // The stored value picks the label. When it equals 5 allTimesAr is used,
                    // otherwise allTimesEn; -2 is the default when nothing is stored.
                    val langType = PreferenceStore.readInt(-2, "LANGUAFE")
                    val allTimes =
                        if (langType == 5) data.allTimesAr
                        else data.allTimesEn
                    // A null label means nothing is shown for this message.
                    allTimes?.let { showLuckyResult(it, data.rewardNum, data.animeLevel) }
                }

                is SendGiftLuckyGiftNormalAttachment -> {
                    val data = attachment.luckyGiftData ?: return@observe
                    if (data.roomId != null && data.roomId != roomId) return@observe
                    if (data.userId != UserBean.getUserBean()?.getId()) return@observe
                    val langType = PreferenceStore.readInt(-2, "LANGUAFE")
                    val allTimes =
                        if (langType == 5) data.allTimesAr
                        else data.allTimesEn
                    allTimes?.let { showLuckyResult(it, data.rewardNum, data.animeLevel) }
                }
            }
        }
        // Hides the latest slot right away, without waiting for its 5-second timeout. The timeout
        // job is cancelled first so it does not shrink the slot a second time.
        viewModel.pendingRequest.observe(viewLifecycleOwner) {
            val slotIndex = lastSlotIndex
            if (slotIndex in 0 until slotCount) {
                timeoutJobs[slotIndex]?.cancel()
                timeoutJobs[slotIndex] = null
                resetSlot(slotIndex)
                shrinkSlotToHide(slotIndex)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): GradientCardBinding {
        return GradientCardBinding.inflate(inflater)
    }

    /**
     * Picks a slot and shows one result in it. If the slot is on screen, an overlay frame plays
     * the come-in and then hands over to the slot. Otherwise the slot fades in on a gear change,
     * or scales in from 0 on a first or same-gear result. Each path ends by starting the pulse
     * loop and arming a 5-second auto-hide.
     */
    private fun showLuckyResult(allTimes: String, rewardNum: String?, animeLevel: String?) {
        // A null or non-numeric rewardNum shows "0"; a number goes through formatCoinCount, so
        // "2500" becomes "2.5K".
        val formattedCoinText = rewardNum?.toLongOrNull()?.let(::formatCoinCount) ?: "0"
        // A missing level is treated as gear "1", the default image and colour.
        val gearPosition = animeLevel ?: "1"

        // If any slot is visible the round-robin cursor is used; if none is, slot 0 is taken.
        // Example: all hidden gives slot 0 and cursor 1. With 0 still up the next results take
        // slot 1, then 2, then slot 0 again while it is visible.
        var slotIndex = 0
        for (index in 0 until slotCount) {
            if (getSlotContainer(index).isVisible) {
                slotIndex = nextSlotIndex
                break
            }
        }
        nextSlotIndex = (slotIndex + 1) % slotCount

        // Recorded before any animation starts, so a pendingRequest arriving mid-animation targets
        // this slot.
        lastSlotIndex = slotIndex
        val slotContainer = getSlotContainer(slotIndex)
        val wasVisible = slotContainer.isVisible
        // Stops a come-in or fade still running on this container. Its listeners are removed
        // first, so its completion callback does not start a pulse.
        cancelLayoutAnimator(slotContainer)
        // Stops the pulse, bumps the generation and restores scale and alpha to 1, so every
        // animation below starts from a known state.
        resetSlot(slotIndex)

        // The listeners are dropped before cancel, because cancelling also fires the end callback.
        // That callback would set the container GONE right after it is reused.
        if (slotIndex in shrinkAnimators.indices) {
            shrinkAnimators[slotIndex]?.removeAllListeners()
            shrinkAnimators[slotIndex]?.cancel()
            shrinkAnimators[slotIndex] = null
        }

        // The slot is already on screen, so the new result first plays on its own overlay frame.
        // The slot's views are rebound and the pulse restarted only when that come-in ends.
        if (wasVisible) {
            val imageRes = getGearImageRes(gearPosition)
            // Sound plays only for gears "2" and "3".
            if (gearPosition == "2" || gearPosition == "3") playCoinSound()
            when (slotIndex) {
                // Overlays pair with slots as frameOne with slot 0, frameThree with slot 1 and
                // frameTwo with slot 2. These must match the overlayContainer choice in
                // shrinkSlotToHide.
                0 -> showStaticImageOverlay(
                    overlayContainer = binding.frameOne,
                    imageView = binding.iconTwo,
                    coinNumberView = binding.textTwo,
                    coinLabelView = binding.labelTwo,
                    coinInfoContainer = binding.layoutTwo,
                    gearPosition = gearPosition,
                    imageRes = imageRes,
                    coinText = formattedCoinText,
                    allTimes = allTimes
                ) {
                    bindSlotContent(0, imageRes, gearPosition, formattedCoinText, allTimes)
                    startLoopScaleAnimation(0)
                    // For gear "3" the slot moves to the top of its parent's drawing order, so it
                    // draws over the other slots.
                    if (gearPosition == "3") getSlotContainer(0).bringToFront()
                }

                1 -> {
                    showStaticImageOverlay(
                        overlayContainer = binding.frameThree,
                        imageView = binding.iconFour,
                        coinNumberView = binding.textFour,
                        coinLabelView = binding.labelFour,
                        coinInfoContainer = binding.layoutFour,
                        gearPosition = gearPosition,
                        imageRes = imageRes,
                        coinText = formattedCoinText,
                        allTimes = allTimes
                    ) {
                        bindSlotContent(1, imageRes, gearPosition, formattedCoinText, allTimes)
                        startLoopScaleAnimation(1)
                        if (gearPosition == "3") getSlotContainer(1).bringToFront()
                    }
                }

                2 -> showStaticImageOverlay(
                    overlayContainer = binding.frameTwo,
                    imageView = binding.iconThree,
                    coinNumberView = binding.textThree,
                    coinLabelView = binding.labelThree,
                    coinInfoContainer = binding.layoutThree,
                    gearPosition = gearPosition,
                    imageRes = imageRes,
                    coinText = formattedCoinText,
                    allTimes = allTimes
                ) {
                    bindSlotContent(2, imageRes, gearPosition, formattedCoinText, allTimes)
                    startLoopScaleAnimation(2)
                    if (gearPosition == "3") getSlotContainer(2).bringToFront()
                }
            }
            // Recorded even on the overlay path, so the next hidden-slot result compares against
            // this gear.
            currentGear = gearPosition
        } else {
            val imageRes = getGearImageRes(gearPosition)
            val previousGear = currentGear
            // This is false on the very first result, when previousGear is null, and when the gear
            // repeats. Only a switch such as "1" to "3" takes the fade path.
            val isGearChanged = previousGear != null && previousGear != gearPosition
            if (gearPosition == "2" || gearPosition == "3") playCoinSound()
            // Makes the container visible and fills it before either animation starts.
            bindSlotContent(slotIndex, imageRes, gearPosition, formattedCoinText, allTimes)
            if (isGearChanged) {
                slotContainer.run {
                    if (slotIndex in shrinkAnimators.indices) {
                        shrinkAnimators[slotIndex]?.cancel()
                        shrinkAnimators[slotIndex] = null
                    }
                    // Cancelling here again covers the case where the slot was reused while a fade
                    // or come-in was still registered.
                    cancelLayoutAnimator(slotContainer)
                    // The fade starts from invisible while scale stays at 1, as resetSlot left it,
                    // unlike the come-in path, which starts at scale 0.
                    alpha = 0f
                    val fadeIn = ObjectAnimator.ofFloat(slotContainer, "alpha", 0f, 1f)
                    fadeIn.duration = 500
                    fadeIn.interpolator = DecelerateInterpolator()
                    // Registered before start, so cancelLayoutAnimator or onDestroyView can stop
                    // it mid-fade.
                    layoutAnimators[slotContainer] = fadeIn
                    fadeIn.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        // On cancel the pulse is not started. Only a completed fade leads to the
                        // loop.
                        override fun onAnimationCancel(animation: Animator) {
                            layoutAnimators.remove(slotContainer)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            layoutAnimators.remove(slotContainer)
                            alpha = 1f
                            // The pulse starts only after the 500 ms fade ends, so it never
                            // competes with the fade.
                            startLoopScaleAnimation(slotIndex)
                            if (gearPosition == "3") getSlotContainer(slotIndex).bringToFront()
                        }
                    })
                    fadeIn.start()
                }
            } else {
                Log.d(
                    "LuckyRebate", "playFirstDisplayOrSameGearAnimation: " +
                            "slotIndex=$slotIndex, gearPosition=$gearPosition"
                )
                // This reset is repeated right before the container is forced to scale 0, where
                // the pop-in grows from.
                resetSlot(slotIndex)
                val container = getSlotContainer(slotIndex)
                container.run {
                    alpha = 1f
                    scaleX = 0f
                    scaleY = 0f
                }
                // The come-in goes 0→1 then dips to 0.9 and returns to 1 over about 1430 ms. The
                // pulse is started only if it ends without being cancelled.
                createComeInAnimator({
                    Log.d("LuckyRebate", "playComeInAnimation callback: slotIndex=$slotIndex")
                    startLoopScaleAnimation(slotIndex)
                    if (gearPosition == "3") getSlotContainer(slotIndex).bringToFront()
                }, container).start()
            }
            // currentGear is shared by all three slots, so a change is judged against whichever
            // slot showed last.
            currentGear = gearPosition
        }
        // This check is always true for the indices chosen above, which are all in 0..2.
        if (slotIndex in 0 until slotCount) {
            timeoutJobs[slotIndex]?.cancel()
            // The job runs in the view lifecycle scope, so it dies with the view. Any earlier job
            // for the slot is cancelled first, so only the latest result's timer fires.
            timeoutJobs[slotIndex] = viewLifecycleOwner.lifecycleScope.launch {
                // 5000 ms is measured from when the result arrives, including the come-in time.
                delay(5000)
                timeoutJobs[slotIndex] = null
                resetSlot(slotIndex)
                shrinkSlotToHide(slotIndex)
            }
        }
    }

    /**
     * Gears "2" and "3" have their own images. Anything else, including "1" or unknown values,
     * falls back to the level-1 image.
     */
    private fun getGearImageRes(gearPosition: String): Int {
        return when (gearPosition) {
            "2" -> R.mipmap.lantaren_double_lucky_2
            "3" -> R.mipmap.lantaren_double_lucky_3
            else -> R.mipmap.lantaren_double_lucky_1
        }
    }

    /**
     * Writes one result into the slot's own views and shows them. Slot 0 uses the One views, slot
     * 1 the Six views and slot 2 the Five views, matching getSlotContainer's frameFour, frameSix
     * and frameFive.
     */
    private fun bindSlotContent(
        slotIndex: Int,
        imageRes: Int,
        gearPosition: String,
        coinText: String,
        allTimes: String
    ) {
        val slotContainer = getSlotContainer(slotIndex)
        // An index outside 0..2 binds no views, but the frameFour container is still made visible.
        when (slotIndex) {
            0 -> {
                binding.iconOne.setImageResource(imageRes)
                binding.textOne.setText(coinText)
                binding.labelOne.setText(allTimes)
                binding.labelOne.applyGearTextColor(gearPosition)
                binding.layoutOne.setVisible(true)
                binding.labelOne.setVisible(true)
            }

            1 -> {
                binding.iconSix.setImageResource(imageRes)
                binding.textSix.setText(coinText)
                binding.labelSix.setText(allTimes)
                binding.labelSix.applyGearTextColor(gearPosition)
                binding.layoutSix.setVisible(true)
                binding.labelSix.setVisible(true)
            }

            2 -> {
                binding.iconFive.setImageResource(imageRes)
                binding.textFive.setText(coinText)
                binding.labelFive.setText(allTimes)
                binding.labelFive.applyGearTextColor(gearPosition)
                binding.layoutFive.setVisible(true)
                binding.labelFive.setVisible(true)
            }
        }
        slotContainer.setVisible(true)
    }

    /**
     * The label colour depends on the gear. "2" and "3" have their own colours, and every other
     * value shares the default.
     */
    private fun TextView.applyGearTextColor(gearPosition: String) {
        val colorString = when (gearPosition) {
            "2" -> "#5E0075"
            "3" -> "#753700"
            else -> "#002D75"
        }
        setTextColor(Color.parseColor(colorString))
    }

    /**
     * Any index other than 1 or 2, including -1, maps to frameFour, the slot-0 container.
     */
    private fun getSlotContainer(slotIndex: Int): FrameLayout {
        return when (slotIndex) {
            1 -> binding.frameSix
            2 -> binding.frameFive
            else -> binding.frameFour
        }
    }

    /**
     * Returns a slot to rest. It stops the pulse and drops its listeners, bumps the generation so
     * an already-scheduled restart is ignored, and sets scale and alpha to 1. It does not touch
     * visibility, the shrink animator or the timeout job.
     */
    private fun resetSlot(slotIndex: Int) {
        // Each loop here acts only on the entry equal to slotIndex, so an out-of-range index
        // changes nothing.
        for (animatorIndex in loopAnimators.indices) {
            if (animatorIndex == slotIndex) {
                loopAnimators[animatorIndex]?.removeAllListeners()
                loopAnimators[animatorIndex]?.cancel()
                loopAnimators[animatorIndex] = null
                break
            }
        }
        for (counterIndex in loopCounters.indices) {
            if (counterIndex == slotIndex) {
                loopCounters[counterIndex]++
                break
            }
        }
        for (container in 0 until slotCount) {
            if (container == slotIndex) {
                getSlotContainer(slotIndex).run {
                    scaleX = 1f
                    scaleY = 1f
                    alpha = 1f
                }
                break
            }
        }
    }

    /**
     * Runs one 800 ms pulse, 1→1.05 over 400 ms and back over 400 ms. The set then restarts itself
     * from its end callback, so it loops until reset or hidden.
     */
    fun startLoopScaleAnimation(slotIndex: Int) {
        Log.d("LuckyRebate", "startLoopScaleAnimation: slotIndex=$slotIndex")
        for (animatorIndex in 0 until slotCount) {
            if (animatorIndex == slotIndex) {
                // Starting anew always stops any pulse already on this slot, so two loops never
                // drive the same container.
                resetSlot(slotIndex)
                // The counter rises twice per start. Example: counter 4 goes to 5 in resetSlot and
                // to 6 here, so generation is 6. A later resetSlot makes it 7, and this set's end
                // check then fails.
                loopCounters[slotIndex]++
                val generation = loopCounters[slotIndex]
                val slotContainer = getSlotContainer(slotIndex)

                val scaleUpX = ObjectAnimator.ofFloat(slotContainer, "scaleX", 1f, 1.05f)
                val scaleUpY = ObjectAnimator.ofFloat(slotContainer, "scaleY", 1f, 1.05f)
                val scaleDownX = ObjectAnimator.ofFloat(slotContainer, "scaleX", 1.05f, 1f)
                val scaleDownY = ObjectAnimator.ofFloat(slotContainer, "scaleY", 1.05f, 1f)

                val scaleUpSet = AnimatorSet()
                scaleUpSet.playTogether(scaleUpX, scaleUpY)
                scaleUpSet.duration = 400
                scaleUpSet.interpolator = AccelerateDecelerateInterpolator()
                val scaleDownSet = AnimatorSet()
                scaleDownSet.playTogether(scaleDownX, scaleDownY)
                scaleDownSet.duration = 400
                scaleDownSet.interpolator = AccelerateDecelerateInterpolator()
                val loopSet = AnimatorSet()
                loopSet.playSequentially(scaleUpSet, scaleDownSet)
                loopSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    // A cancel clears the stored set. The end callback that follows re-checks the
                    // generation before it restarts anything.
                    override fun onAnimationCancel(animation: Animator) {
                        loopAnimators[slotIndex] = null
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        loopAnimators[slotIndex] = null
                        // The loop continues only while no reset has happened since it started and
                        // the container is still visible. A slot made GONE by the shrink stops
                        // pulsing on its own.
                        if (loopCounters[slotIndex] == generation && slotContainer.isVisible) {
                            startLoopScaleAnimation(slotIndex)
                        }
                    }
                })
                // Stored before start, so resetSlot or onDestroyView can find and cancel it.
                loopAnimators[slotIndex] = loopSet
                loopSet.start()
                break
            }
        }
    }

    /**
     * Hides one slot. Its overlay frame is made GONE at once, and the container shrinks to 0.7
     * over 1420 ms before it becomes GONE and is restored to scale 1 and alpha 1. Both callers run
     * resetSlot first, which stops the pulse so it does not fight the shrink over scaleX and
     * scaleY.
     */
    private fun shrinkSlotToHide(slotIndex: Int) {
        for (animatorIndex in 0 until slotCount) {
            if (animatorIndex == slotIndex) {
                val slotContainer = getSlotContainer(slotIndex)
                cancelLayoutAnimator(slotContainer)
                // This must use the same overlay-to-slot pairing as showLuckyResult.
                val overlayContainer = when (slotIndex) {
                    0 -> binding.frameOne
                    1 -> binding.frameThree
                    else -> binding.frameTwo
                }
                cancelLayoutAnimator(overlayContainer)
                // An overlay come-in still pending for this slot is cancelled without its
                // callback, so the slot content it would have bound is never applied.
                overlayContainer.visibility = View.GONE
                // The old shrink's listeners are removed before cancel, so its end handler cannot
                // hide the container. The new set replaces the entry just below.
                if (slotIndex in shrinkAnimators.indices) {
                    shrinkAnimators[slotIndex]?.removeAllListeners()
                    shrinkAnimators[slotIndex]?.cancel()
                }
                // The shrink starts from the current scale, for example 1.05 mid-pulse. A scale of
                // 0 becomes 0.95, so the slot shrinks rather than growing from 0 to 0.7.
                val startX = withStartScale(slotContainer.scaleX)
                val startY = withStartScale(slotContainer.scaleY)
                val playTime = 1420L
                val scaleX =
                    ObjectAnimator.ofFloat(slotContainer, "scaleX", startX, 0.7f).apply {
                        duration = playTime
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                val scaleY =
                    ObjectAnimator.ofFloat(slotContainer, "scaleY", startY, 0.7f).apply {
                        duration = playTime
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                val shrinkSet =
                    AnimatorSet().apply {
                        playTogether(scaleX, scaleY)
                    }
                shrinkAnimators[slotIndex] = shrinkSet
                shrinkSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {
                        shrinkAnimators[slotIndex] = null
                    }

                    // Visibility becomes GONE only at the end, and scale and alpha go back to 1 so
                    // the next show starts from the normal size.
                    override fun onAnimationEnd(animation: Animator) {
                        shrinkAnimators[slotIndex] = null
                        slotContainer.run {
                            visibility = View.GONE
                            this.scaleX = 1f
                            this.scaleY = 1f
                            alpha = 1f
                        }
                    }
                })
                shrinkSet.start()
                break
            }
        }
    }

    private fun withStartScale(value: Float): Float {
        return if (value == 0f) 0.95f else value
    }

    /**
     * Plays the come-in on a separate overlay frame showing the new result, while the slot
     * underneath keeps its old content. When the come-in ends, onComplete updates the slot and the
     * overlay is hidden and restored to scale 1.
     */
    private fun showStaticImageOverlay(
        overlayContainer: FrameLayout,
        imageView: ImageView,
        coinNumberView: GradientTextView,
        coinLabelView: TextView,
        coinInfoContainer: LinearLayout,
        gearPosition: String,
        imageRes: Int,
        coinText: String,
        allTimes: String,
        onComplete: () -> Unit,
    ) {
        // The overlay is shown at scale 0, so it is invisible until the come-in starts growing it.
        overlayContainer.visibility = View.VISIBLE
        overlayContainer.run {
            scaleX = 0f
            scaleY = 0f
            alpha = 1f
        }
        imageView.setImageResource(imageRes)
        coinNumberView.setText(coinText)
        coinLabelView.setText(allTimes)
        coinLabelView.applyGearTextColor(gearPosition)
        coinInfoContainer.setVisible(true)
        coinLabelView.setVisible(true)
        // This drops an overlay come-in still running from an earlier result, together with its
        // onComplete, so only the newest result reaches the slot.
        cancelLayoutAnimator(overlayContainer)
        overlayContainer.run {
            alpha = 1f
            scaleX = 0f
            scaleY = 0f
        }
        // onComplete runs first, so the slot is rebound and pulsing before the overlay disappears.
        val staticFadeOutSet = createComeInAnimator({
            onComplete()
            overlayContainer.run {
                visibility = View.GONE
                scaleX = 1f
                scaleY = 1f
            }
        }, overlayContainer)
        staticFadeOutSet.start()
    }

    /**
     * This is called only for gears "2" and "3". Failures are logged and swallowed, so a sound
     * error never stops the animation.
     */
    private fun playCoinSound() {
        try {
            soundPlayer?.playAsset()
            Log.d("LuckyRebateFragment", "播放返币音效")
        } catch (e: Exception) {
            Log.e("LuckyRebateFragment", "播放音效失败: ${e.message}", e)
        }
    }

    /**
     * Builds, but does not start, a three-step scale-in: 0→1 in 420 ms, 1→0.9 in 380 ms and 0.9→1
     * in 630 ms. onComplete runs only on a normal end, not on cancel.
     */
    private fun createComeInAnimator(
        onComplete: () -> Unit,
        container: FrameLayout
    ): AnimatorSet {
        // Any earlier come-in or fade on the container is stopped without its callbacks before the
        // new set takes its place in layoutAnimators.
        cancelLayoutAnimator(container)
        val scaleUpX = ObjectAnimator.ofFloat(container, "scaleX", 0f, 1f).apply {
            duration = 420
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleUpY = ObjectAnimator.ofFloat(container, "scaleY", 0f, 1f).apply {
            duration = 420
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleDownX = ObjectAnimator.ofFloat(container, "scaleX", 1f, 0.9f).apply {
            duration = 380
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleDownY = ObjectAnimator.ofFloat(container, "scaleY", 1f, 0.9f).apply {
            duration = 380
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleUpX2 = ObjectAnimator.ofFloat(container, "scaleX", 0.9f, 1f).apply {
            duration = 630
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleUpY2 = ObjectAnimator.ofFloat(container, "scaleY", 0.9f, 1f).apply {
            duration = 630
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleUpSet = AnimatorSet().apply {
            playTogether(scaleUpX, scaleUpY)
        }
        val scaleDownSet = AnimatorSet().apply {
            playTogether(
                scaleDownX,
                scaleDownY,
            )
        }
        val scaleUpSet2 = AnimatorSet().apply {
            playTogether(
                scaleUpX2,
                scaleUpY2,
            )
        }
        // The set is entered in layoutAnimators as soon as it is built, so even before start() it
        // can be cancelled by view.
        return AnimatorSet().also { animatorSet ->
            layoutAnimators[container] = animatorSet
            animatorSet.playSequentially(scaleUpSet, scaleDownSet, scaleUpSet2)
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {
                    layoutAnimators.remove(container)
                }

                // The map entry is removed before onComplete, so a callback that starts a new
                // animation on the same container does not have it cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    layoutAnimators.remove(container)
                    onComplete()
                }
            })
        }
    }

    /**
     * Shortens coin counts. Values below 1000, negatives included, are returned as they are.
     * Larger values are divided into K or M and truncated, not rounded, to one decimal.
     */
    private fun formatCoinCount(value: Long): String {
        if (value < 1000L) return value.toString()
        // Example: 999_999 gives 999.999, which becomes 999.9K rather than rounding up to 1000.0K.
        val (divisor, suffix) = if (value < 1_000_000L)
            Pair(value / 1_000.0, "K")
        else
            Pair(value / 1_000_000.0, "M")
        // The scale-by-10, floor and divide steps keep one decimal by truncation. Example:
        // 1_234_567 becomes 1.234567, then 12.34567, then 12, then 1.2.
        val scaled = divisor * 10.0
        val truncated = floor(scaled) / 10.0
        val raw = String.format(Locale.US, "%.1f", truncated)
        // A whole result drops the ".0", so 2000 becomes "2K". Otherwise, as with 1500 giving
        // "1.5K", the text is wrapped in Unicode left-to-right embedding marks.
        return if (raw.endsWith(".0")) {
            raw.substringBefore(".") + suffix
        } else {
            "\u202A${raw}${suffix}\u202C"
        }
    }

    /**
     * Stops the container's registered come-in or fade, if any. Listeners are removed before
     * cancel because cancelling also fires the end callback, which would run onComplete or start a
     * pulse.
     */
    private fun cancelLayoutAnimator(container: FrameLayout) {
        val animator = layoutAnimators.remove(container) ?: return
        animator.removeAllListeners()
        animator.cancel()
    }

    /**
     * Stops every animation and timer that holds views or binding, before super tears down the
     * view.
     */
    override fun onDestroyView() {
        // The loop walks a copy of the values, and listeners are dropped before cancel, so no end
        // callback runs against the view being destroyed.
        layoutAnimators.values.toList().forEach { animator ->
            animator.removeAllListeners()
            animator.cancel()
        }
        layoutAnimators.clear()
        // Pending auto-hide jobs are cancelled, so none runs resetSlot on a released binding.
        for (timeoutIndex in timeoutJobs.indices) {
            timeoutJobs[timeoutIndex]?.cancel()
            timeoutJobs[timeoutIndex] = null
        }
        for (loopIndex in loopAnimators.indices) {
            loopAnimators[loopIndex]?.removeAllListeners()
            loopAnimators[loopIndex]?.cancel()
            loopAnimators[loopIndex] = null
        }
        for (shrinkIndex in shrinkAnimators.indices) {
            shrinkAnimators[shrinkIndex]?.removeAllListeners()
            shrinkAnimators[shrinkIndex]?.cancel()
            shrinkAnimators[shrinkIndex] = null
        }
        // Generations restart at 0, since every pulse that could compare against them has been
        // cancelled above.
        for (counterIndex in loopCounters.indices) {
            loopCounters[counterIndex] = 0
        }
        // The player is released and nulled, so playCoinSound does nothing until initViews creates
        // a new one.
        soundPlayer?.release()
        soundPlayer = null
        // super is called last, after the cleanup above, because that cleanup still reads binding
        // and the per-slot animators.
        super.onDestroyView()
    }
}
