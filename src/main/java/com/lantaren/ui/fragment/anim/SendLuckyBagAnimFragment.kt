/*
 * Plays a lucky-bag SVGA animation for each lucky-bag event received while the room state allows
 * taking the mic, then shrinks the bag and flies it toward the floating lucky-bag button. Events
 * arrive through the view model's bindEvents flow and are pushed onto queue. playNextAnimation
 * starts one playback at a time, guarded by the animating flag. The SVGA callback's onFinished
 * runs the shrink-and-move animation, and its end listener clears the flag and calls
 * playNextAnimation again, so the queue drains one event per cycle.
 */
package com.lantaren.ui.fragment.anim

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.SVGAImageView2
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.anim.SendLuckyBagAnimViewModel
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga

import velrera.LuckyBagEvent
import kotlinx.coroutines.launch
import databinding.VoiceroomFragmentSendLuckyBagAnimBinding
import androidx.viewbinding.ViewBinding

import java.util.LinkedList

import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.flow.collect

class SendLuckyBagAnimFragment : BaseFragment<VoiceroomFragmentSendLuckyBagAnimBinding>() {

    /**
     * Created on first access, which also starts observing the activity's service binder with
     * viewLifecycleOwner, so the first read must happen while a view exists. A null binder unbinds
     * the view model and any other binder binds it.
     */
    private val luckyBagViewModel: SendLuckyBagAnimViewModel by lazy {
        val lantaRenActivity = requireActivity() as LantaRenActivity
        val viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
            .get(SendLuckyBagAnimViewModel::class.java)
        lantaRenActivity.viewModel.serviceBinder.observe(viewLifecycleOwner) { binder ->
            if (binder == null) {
                viewModel.unbind()
            } else {
                viewModel.bind(binder)
            }
        }
        return@lazy viewModel
    }

    private val lantaRenViewModel by activityViewModels<LantaRenViewModel>()

    /**
     * True from the start of a playback until the fly-out animation ends; playNextAnimation will
     * not start a new one while it is set.
     */
    private var animating = false
    /**
     * Pending events. Only their count matters, because playNextAnimation pops each one and
     * discards it.
     */
    private val queue = LinkedList<LuckyBagEvent.Data>()

    /**
     * Horizontal targets for the fly-out: endX is where the left edge lands in left-to-right
     * layouts, and startX is where the right edge lands in right-to-left ones. Both are fixed when
     * the fragment is constructed.
     */
    private val endX = ScreenUtils.getScreenWidth().toFloat() - ScreenUtil.dpToPx(66f)
    private val startX = ScreenUtil.dpToPx(66f)

    override fun loadData() {
    }

    override fun initViews() {
        lifecycleScope.launch {
            luckyBagViewModel.bindEvents.collect {
                val roomState = lantaRenViewModel.roomState.value
                // An event is dropped rather than queued unless the current room state allows
                // taking the mic; a null state also drops it.
                if (roomState?.canTakeMic() == true) {
                    queue.add(it)
                    playNextAnimation()
                }
            }
        }
        lantaRenViewModel.roomState.observe(this) {
            // Losing mic permission discards pending events, but a playback already running still
            // finishes.
            if (!it.canTakeMic()) {
                queue.clear()
            }
        }
    }

    override fun initListeners() {
        mBinding.svgaLuckyBag.setCallback(object : SVGACallback {
            override fun onStep(frame: Int) {
            }

            // Playback finished: shrink the bag and fly it towards the floating lucky bag button.
            override fun onFinished() {
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                // Keeps the flag set through the fly-out, so newly queued events wait for it to
                // end.
                animating = true

                // Full display height including system bars, or -1 when no window manager is
                // returned; -1 makes the fallback endY 0 through integer division.
                val deviceHeight = (Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.let {
                    val point = Point()
                    it.defaultDisplay.getRealSize(point)
                    return@let point.y
                } ?: -1

                // Falls back to the middle of the screen when the floating button is not shown.
                val endY = activity?.supportFragmentManager?.findFragmentById(R.id.voice_room_floating_button)?.view
                    ?.findViewById<View>(R.id.svga_lucky_bag_float)?.let {
                        val location = IntArray(2)
                        it.getLocationOnScreen(location)
                        return@let location[1]
                    } ?: (deviceHeight / 2)

                val isLtr = mBinding.svgaLuckyBag.layoutDirection == View.LAYOUT_DIRECTION_LTR
                // The bag's top-left corner on screen, read once, when the translation is first
                // computed.
                val startLocation by lazy {
                    IntArray(2).also {
                        mBinding.svgaLuckyBag.getLocationOnScreen(it)
                    }
                }

                // With shareInterpolator false, each child keeps its own interpolator, while the
                // 800 ms duration applies to both.
                val svgaAnimSet = AnimationSet(false).apply {
                    duration = 800
                    // Scales the bag to 52dp wide, pivoting on the top-left corner in LTR and on
                    // the top-right corner in RTL. For example, at density 3, 52dp is 156px, so a
                    // 312px-wide bag scales to 0.5.
                    val scaleAnim = ScaleAnimation(
                        1f,
                        ScreenUtil.dpToPx(52f) / mBinding.svgaLuckyBag.width.toFloat(),
                        1f,
                        ScreenUtil.dpToPx(52f) / mBinding.svgaLuckyBag.width.toFloat(),
                        if (isLtr) 0f else mBinding.svgaLuckyBag.width.toFloat(),
                        0f
                    ).apply {
                        interpolator = DecelerateInterpolator()
                    }

                    // Moves the pivot edge onto its target. For example, with a 1080px screen at
                    // density 3, endX = 1080 - 198 = 882, so a bag at x 384 moves 498px right. In
                    // RTL the right edge, at startLocation[0] + width, is moved to startX.
                    val floatX = if (isLtr) {
                        endX - startLocation[0].toFloat()
                    } else {
                        startX - startLocation[0].toFloat() - mBinding.svgaLuckyBag.width.toFloat()
                    }

                    // The vertical shift lands the bag's top edge on endY.
                    val translateAnim = TranslateAnimation(
                        Animation.ABSOLUTE,
                        0f,
                        Animation.ABSOLUTE,
                        floatX,
                        Animation.ABSOLUTE,
                        0f,
                        Animation.ABSOLUTE,
                        endY - startLocation[1].toFloat()
                    ).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                    }

                    addAnimation(scaleAnim)
                    addAnimation(translateAnim)
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // Clearing the flag before calling playNextAnimation is what lets the
                            // next queued event start.
                            animating = false
                            mBinding.svgaLuckyBag.setGone(false)
                            playNextAnimation()
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
                mBinding.svgaLuckyBag.startAnimation(svgaAnimSet)
            }

            override fun onRepeat() {
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomFragmentSendLuckyBagAnimBinding {
        // The binding is built by hand. The SVGA view is the only required child, and if it is
        // missing, inflation fails at once with its resource name.
        val view = inflater.inflate(R.layout.lantaren_fragment_send_lucky_bag_anim, null, false)
        val svgaLuckyBag = ViewBindings.findChildViewById(view, R.id.svga_lucky_bag) as SVGAImageView2?
        if (svgaLuckyBag == null) {
            val resourceName = view.resources.getResourceName(R.id.svga_lucky_bag)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return VoiceroomFragmentSendLuckyBagAnimBinding(view as ConstraintLayout, svgaLuckyBag)
    }

    override fun onDestroyView() {
        // Stops the fly-out and the SVGA playback and removes the callback, so neither can reach
        // the binding after the view is gone. The queue and the flag are then reset, so a new view
        // starts idle.
        mBinding.svgaLuckyBag.clearAnimation()
        mBinding.svgaLuckyBag.stopAnimation(mBinding.svgaLuckyBag.clearsAfterStop)
        mBinding.svgaLuckyBag.setCallback(null)
        queue.clear()
        animating = false
        super.onDestroyView()
    }

    private fun playNextAnimation() {
        // Starts nothing once the fragment is destroyed, when the queue is empty, or while a
        // playback or fly-out is still running.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        if (queue.isEmpty()) return
        if (animating) return
        mBinding.svgaLuckyBag.setGone(true)
        queue.pop()
        animating = true

        // Restarts the drawable if one is already loaded; otherwise loads the asset through the
        // imported playSvga helper.
        if (mBinding.svgaLuckyBag.drawable is SVGADrawable) {
            mBinding.svgaLuckyBag.startAnimation()
        } else {
            mBinding.svgaLuckyBag.loadSvga("lantaren_lucky_bag.svga")
        }
    }
}
