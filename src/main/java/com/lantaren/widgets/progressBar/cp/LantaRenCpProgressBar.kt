/*
 * Inflates a progress layout into this frame and builds a TitleBarBinding2 from five required
 * children, checked in a fixed order. If any child is missing, construction fails with the name of
 * the first absent one. setProgress turns a raw value into a percent of the max set by the most
 * recent setMax call. That percent drives two visibility rules, and a CallbackRunnable carrying
 * the percent is posted on a further view. Because the percent is computed when setProgress runs,
 * a later setMax has no effect until setProgress is called again.
 */
package com.lantaren.widgets.progressBar.cp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.network.callback.CallbackRunnable
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import app.binding.TitleBarBinding2
import androidx.viewbinding.ViewBindings

@Suppress("PrivatePropertyName")
class LantaRenCpProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(
    context, attrs,
    defStyleAttr, defStyleRes
) {

    /**
     * The lookups are nested, so each child is searched for only after the previous one was found.
     */
    val binding: TitleBarBinding2 = run {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.voice_room_view_cp_detail_progress,
                this,
                false
            )
        // The view is inflated without attaching, so it is added explicitly here.
        addView(view)
        // id of the first required child that could not be found
        var missingId = R.id.bg
        val bg: View? = ViewBindings.findChildViewById(view, R.id.bg)
        if (bg != null) {
            missingId = R.id.progress
            val progress: View? = ViewBindings.findChildViewById(view, R.id.progress)
            if (progress != null) {
                missingId = R.id.progressGroup
                val progressGroup = ViewBindings.findChildViewById(view, R.id.progressGroup) as Group?
                if (progressGroup != null) {
                    missingId = R.id.progressMask
                    val progressMask: View? = ViewBindings.findChildViewById(view, R.id.progressMask)
                    if (progressMask != null) {
                        missingId = R.id.progressStar
                        val progressStar = ViewBindings.findChildViewById(view, R.id.progressStar) as ImageView?
                        if (progressStar != null) {
                            val layout = view as ConstraintLayout
                            // This runs only when all five children exist, and the root is cast to
                            // ConstraintLayout.
                            return@run TitleBarBinding2(layout, bg, progress, progressGroup, progressMask, progressStar)
                        }
                    }
                }
            }
        }
        // missingId names the first required child whose lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The default is 100, so raw progress is read as a percent until setMax changes it.
     */
    private var max: Int = 100

    fun setMax(max: Int) {
        this.max = max
    }

    fun setProgress(
        progress: Int
    ) {
        // For example, progress 7 with max 40 gives 17.5, which is truncated to 17. With max 0, a
        // positive progress becomes Int.MAX_VALUE and 0 stays 0.
        var progress = (progress.toFloat() / max * 100).toInt()
        // Percents from 1 to 5 become 5, so a small nonzero value is never shown as less than 5.
        if (progress in 1..5) {
            progress = 5
        }
        ViewUtils.setInvisible(binding.tvSubtitle, progress == 0)
        // The title is removed from layout once the percent reaches 10. Below 10 it is shown
        // again.
        ViewUtils.setGone(binding.tvTitle, progress >= 10)
        // Posted, so the callback runs after the current UI work, receiving the already adjusted
        // percent.
        binding.bgView.post(CallbackRunnable(5, this, progress))
    }

    companion object {
        /** The percent a bar shows before setProgress is called. */
        const val defaultValue = 0
    }
}
