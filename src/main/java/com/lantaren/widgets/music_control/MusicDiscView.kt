/*
 * Inflates a layout holding two images, turns secondImage between 15 and 0 degrees with a
 * half-second animator, and keeps a looping spin animation running while playing. setPlayStatus
 * drives both effects from one flag. The animator is kept in a field so a later call or a detach
 * can check whether it is still running.
 */
package com.lantaren.widgets.music_control

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import talnebex.AvatarPairBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.DisplayUtils
import androidx.viewbinding.ViewBindings

/**
@desc     音乐碟
 */
class MusicDiscView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    private val binding: AvatarPairBinding
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Loaded once and reused for every start; the linear interpolator keeps the spin at an even
     * speed.
     */
    private val repeatAnimation: Animation = AnimationUtils.loadAnimation(
        BaseApplication.mContext, R.anim.lantaren_rote_repeat_4second
    ).apply {
        interpolator = LinearInterpolator()
    }

    init {
        clipChildren = false
        // Inflated with no parent, so addView below gives the root params that make it fill this
        // frame.
        val view = LayoutInflater.from(context).inflate(R.layout.lantaren_view_music_disc, null, false)
        val ivDisc = ViewBindings.findChildViewById(view, R.id.iv_disc) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_disc))
        val ivPointer = ViewBindings.findChildViewById(view, R.id.iv_pointer) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_pointer))
        val layout = view as ConstraintLayout
        binding = AvatarPairBinding(layout, ivDisc, ivPointer, 1)
        addView(layout, LayoutParams(-1, -1))
    }

    /**
     * 播放状态
     */
    fun setPlayStatus(playing: Boolean) {
        val rotation = binding.secondImage.rotation
        //音频碟指针动画
        val startAngle = if (playing) 15f else 0.0f
        val endAngle = if (playing) 0.0f else 15f
        // Skips the pointer animation only when it already rests at the target angle and nothing
        // is running. For example, playing=true with rotation 0 and no animator does nothing,
        // while a running animator is replaced by a new one starting from startAngle.
        if (rotation != endAngle || (rotateAnimator?.isRunning == true)) {
            // The pivot is given in dp and converted to pixels, so it sits at the same physical
            // point on every screen density.
            binding.secondImage.pivotX = DisplayUtils.dpToPx(BaseApplication.mContext, 8f).toFloat()
            binding.secondImage.pivotY = DisplayUtils.dpToPx(BaseApplication.mContext, 44f).toFloat()
            rotateAnimator = ObjectAnimator.ofFloat(binding.secondImage, "rotation", startAngle, endAngle).apply {
                duration = 500
                start()
            }
        }
        //音频碟无限循环动画
        val targetView = binding.firstImage
        if (playing) {
            // With a background set, the whole view spins; otherwise only firstImage spins. The
            // null-animation checks keep a repeated play call from restarting the loop.
            if (background != null) {
                if (animation == null) {
                    startAnimation(repeatAnimation)
                }
            } else if (targetView.animation == null) {
                targetView.startAnimation(repeatAnimation)
            }
        } else {
            // Pausing clears the animation on the same target that the background check picks for
            // playing.
            if (background != null) {
                clearAnimation()
            } else targetView.clearAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pointer animation that is still running once the view leaves the window.
        if (rotateAnimator?.isRunning == true) {
            rotateAnimator?.cancel()
        }
    }
}
