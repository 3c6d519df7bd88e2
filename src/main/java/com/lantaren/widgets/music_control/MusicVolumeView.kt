/*
 * Wraps a vertical range seek bar as a volume picker that reports whole-number values through
 * onValueChangeListener. The volumeValue field is shared by the bar callback and setVolumeValue,
 * so a value already held is neither re-sent nor re-applied.
 */
package com.lantaren.widgets.music_control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import app.lantaren.binding.CountdownBinding
import androidx.viewbinding.ViewBindings

/****
 *@desc     音量选择
 */
class MusicVolumeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding: CountdownBinding
    var onValueChangeListener: ((Int) -> Unit)? = null
    /**
     * Last whole-number volume, used to drop repeated values in both directions.
     */
    private var volumeValue = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.lantaren_music_volume_view, null, false)
        val seekBar = ViewBindings.findChildViewById(view, R.id.seek_bar) as VerticalRangeSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seek_bar))
        val layout = view as ConstraintLayout
        binding = CountdownBinding(2, seekBar, layout)
        addView(layout, LayoutParams(-1, -1))
        seekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Only the left value is read, and it is truncated, so a move from 42.3 to 42.8
                // stays at 42 and fires nothing.
                if (volumeValue != leftValue.toInt()) {
                    volumeValue = leftValue.toInt()
                    onValueChangeListener?.invoke(volumeValue)
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })
    }

    /**
     * 设置音量值
     */
    fun setVolumeValue(volumeValue: Int) {
        if (this@MusicVolumeView.volumeValue == volumeValue) {
            return
        }
        // Set before setProgress, so any range callback that setProgress causes sees an equal
        // value and does not call the listener back.
        this@MusicVolumeView.volumeValue = volumeValue
        (binding.timeCountView as VerticalRangeSeekBar).setProgress(volumeValue.toFloat())
    }
}
