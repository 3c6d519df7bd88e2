/*
 * Inflates a progress layout into this frame and builds a VoiceDialogBinding from four required
 * children, found in a fixed order. If any child is missing, construction fails with the name of
 * the first one not found. Callers set a max and then report raw progress. Each report is turned
 * into a percent of the current max, so setMax must come before setProgress to take effect. The
 * percent sets one view's visibility, and a DispatchTask carrying that percent is posted on
 * another view.
 */
package com.lantaren.widgets.progressBar.actRocket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import app.callbacks.DispatchTask
import androidx.viewbinding.ViewBindings
import talnebex.VoiceDialogBinding
import kotlin.jvm.internal.Ref

@Suppress("PrivatePropertyName")
class LantaRenActRocketProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(
    context, attrs,
    defStyleAttr, defStyleRes
) {

    /**
     * Built once at construction. Each required child is looked up only if the one before it was
     * found.
     */
    val binding: VoiceDialogBinding = run {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.voice_room_view_act_rocket_detail_progress,
                this,
                false
            )
        // The layout is inflated with attachToRoot false, so it has to be added here by hand.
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
                        val layout = view as ConstraintLayout
                        // This is reached only when all four children were found, and the root is
                        // then assumed to be a ConstraintLayout.
                        return@run VoiceDialogBinding(layout, bg, progress, progressGroup, progressMask)
                    }
                }
            }
        }
        // At this point missingId holds the id of the first lookup that returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Starts at 100 to match defaultValue. With max 0, float division gives Infinity for positive
     * progress, which toInt turns into Int.MAX_VALUE, and NaN for zero, which becomes 0.
     */
    private var max: Int = 100

    companion object {
        /** The max a bar starts with. */
        const val defaultValue = 100
    }

    fun setMax(max: Int) {
        this.max = max
    }

    fun setProgress(
        progress: Int,
    ) {
        // The result is truncated, not rounded. For example, progress 3 with max 200 gives 1.5,
        // which becomes 1 and is then raised to 5.
        var progress = (progress.toFloat() / max * 100).toInt()
        // Any nonzero percent below 5 is shown as 5. Zero and negative values are left as they
        // are.
        if (progress in 1..5) {
            progress = 5
        }
        // Made invisible only when the percent is exactly 0.
        ViewUtils.setInvisible(binding.ibVoiceBack, progress == 0)
        // The percent goes out in a fresh IntRef, and the task runs later on the UI thread.
        binding.ibVoiceCash.post(DispatchTask(25, this, Ref.IntRef().apply { element = progress }))
    }
}
