/*
 * Builds a media control bar with play/pause, next, play-mode and volume buttons, a seek bar and
 * two time labels. A user click flips the local state, reports it through MusicPlayerListener, and
 * then refreshes the icon. The public setters only refresh state and icons without calling the
 * listener, so the host can sync the view without echoes. A MusicVolumeView and a MusicDiscView
 * are attached later through bindVolumeView. Until then, the volume button and the disc methods do
 * nothing.
 */
package com.lantaren.widgets.music_control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.loadResourceImage
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.setOnThrottledClickListener
import com.lantaren.bean.PlayerMode
import androidx.viewbinding.ViewBindings
import databinding.LantarenViewMusicPlayerControlBinding as TitleBarBinding

/***
 *@desc     音频播放控制
 */
class MusicPlayerControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Local play flag; flipped by the play button and overwritten by setPlayStatus.
     */
    private var playing = false
    private val tag = "MusicPlayerControl"
    /**
     * Last volume sent to or from the volume view, kept so bindVolumeView can seed a view attached
     * later.
     */
    private var volumeValue = DEFAULT_VALUE
    @JvmField var musicPlayerListener: MusicPlayerListener? = null
    @JvmField val binding: TitleBarBinding
    @JvmField var volumeView: MusicVolumeView? = null
    private var discView: MusicDiscView? = null
    //默认全部循环播放
    @JvmField var playMode = PlayerMode.AllCycle

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.lantaren_view_music_player_control, null, false)
        val ivPlayAndPause = ViewBindings.findChildViewById(view, R.id.iv_play_and_pause) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_play_and_pause))
        val ivPlayMode = ViewBindings.findChildViewById(view, R.id.iv_play_mode) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_play_mode))
        val ivPlayNextMusic = ViewBindings.findChildViewById(view, R.id.iv_play_next_music) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_play_next_music))
        val ivVolume = ViewBindings.findChildViewById(view, R.id.iv_volume) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_volume))
        val seekbarMusicProgress = ViewBindings.findChildViewById(view, R.id.seekbar_music_progress) as SeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seekbar_music_progress))
        val tvCurrentProgressTime = ViewBindings.findChildViewById(view, R.id.tv_current_progress_time) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_current_progress_time))
        val tvTotalTime = ViewBindings.findChildViewById(view, R.id.tv_total_time) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_total_time))
        val layout = view as ConstraintLayout
        binding = TitleBarBinding(
            layout, ivPlayAndPause, ivPlayMode, ivPlayNextMusic,
            ivVolume, seekbarMusicProgress, tvCurrentProgressTime, tvTotalTime
        )
        addView(layout, LayoutParams(-1, -1))
        // The disc view is not touched here; the host updates it through setMusicDiscViewStatus.
        binding.ivPlayAndPause.setOnThrottledClickListener {
            playing = !playing
            musicPlayerListener?.onPlayStatusChanged(playing)
            setPlayStatus(playing)
        }
        binding.ivPlayNextMusic.setOnThrottledClickListener {
            musicPlayerListener?.onNextClicked()
        }
        // Cycles AllCycle, then Random, then SingleCycle, and back to AllCycle. The new mode is
        // reported before the icon is swapped.
        binding.ivPlayMode.setOnClickListener {
            val targetMode = when (playMode) {
                PlayerMode.AllCycle -> PlayerMode.Random
                PlayerMode.Random -> PlayerMode.SingleCycle
                PlayerMode.SingleCycle -> PlayerMode.AllCycle
            }
            musicPlayerListener?.onPlayModeChanged(targetMode)
            setPlayMode(targetMode)
        }
        binding.ivVolume.setOnClickListener {
            // Does nothing until bindVolumeView runs. If the disc is hidden, it is shown first,
            // and the volume view then flips from its state at the click. For example, volume
            // visible with the disc hidden ends with the disc shown and the volume hidden.
            if (volumeView != null) {
                val visible = volumeView!!.visibility == View.VISIBLE
                if (discView?.visibility == GONE) {
                    volumeView!!.visibility = GONE
                    discView?.visibility = VISIBLE
                }
                volumeView!!.visibility = if (visible) View.GONE else View.VISIBLE
            }
        }
        seekbarMusicProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for drags and for the progress set in updateProgress alike, since fromUser is
            // not checked. The total passed is the bar's max, or 0 when seekBar is null.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                musicPlayerListener?.onProgressChanged(progress, seekBar?.max ?: 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                musicPlayerListener?.onSeekTrackingChanged(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                musicPlayerListener?.onSeekTrackingChanged(false)
            }
        })
    }

    fun updateProgress(progress: Long, duration: Long) {
        // Integer division by 1000 before formatting drops any fraction, so 65500 becomes 65.
        binding.tvCurrentProgressTime.text = TimeFormatUtils.formatElapsed(progress / 1000)
        binding.tvTotalTime.text = TimeFormatUtils.formatElapsed(duration / 1000)
        // A zero or negative duration only resets progress to 0 and leaves the previous max in
        // place.
        if (duration > 0) {
            (binding.seekbarMusicProgress as SeekBar).max = duration.toInt()
            (binding.seekbarMusicProgress as SeekBar).progress = progress.toInt()
        } else (binding.seekbarMusicProgress as SeekBar).progress = 0
    }

    /**
     * Must be called before the volume button, setControllerVisitable or setMusicDiscViewStatus
     * can reach either view. A change in the volume view is reported to the listener and stored
     * via setVolumeValue. That method's call back into the view returns early because the value
     * already matches.
     */
    fun bindVolumeView(volumeView: MusicVolumeView, discView: MusicDiscView) {
        this.volumeView = volumeView
        this.discView = discView
        volumeView.setVolumeValue(volumeValue)
        volumeView.onValueChangeListener = {
            musicPlayerListener?.onVolumeChanged(it)
            setVolumeValue(it)
            LogUtils.d(tag, "volume:$it")
        }
    }

    fun setControllerVisitable(visitable: Boolean) {
        // The same flag is passed to this view and to the disc view; the volume view gets false
        // only when the flag is false.
        setGone(visitable)
        discView?.setGone(visitable)
        if (!visitable) {
            volumeView?.setGone(false)
        }
    }

    fun setMusicDiscViewStatus(playing: Boolean) {
        discView?.setPlayStatus(playing)
    }

    /**
     * 设置播放歌曲模式
     */
    fun setPlayMode(playMode: PlayerMode) {
        // Stores the mode and swaps the icon without calling the listener, so syncing from the
        // player does not echo back.
        this.playMode = playMode
        when (playMode) {
            PlayerMode.AllCycle -> (binding.ivPlayMode as ImageView).loadResourceImage(R.mipmap.lantaren_control_music_loop_all)
            PlayerMode.Random -> (binding.ivPlayMode as ImageView).loadResourceImage(R.mipmap.lantaren_control_music_random)
            PlayerMode.SingleCycle -> (binding.ivPlayMode as ImageView).loadResourceImage(R.mipmap.lantaren_control_music_loop_one)
        }
    }

    /**
     * 设置播放音频状态
     */
    fun setPlayStatus(playing: Boolean) {
        // Updates the flag and icon only; the listener is not called.
        this.playing = playing
        binding.ivPlayAndPause.setImageResource(if (this.playing) R.mipmap.lantaren_control_music_pause else R.mipmap.lantaren_control_music_play)
    }

    /**
     * 设置音量状态
     */
    fun setVolumeValue(volumeValue: Int) {
        this.volumeValue = volumeValue
        volumeView?.setVolumeValue(this.volumeValue)
        //关闭音量 mipmap.lantaren_control_music_volume_close
        //打开音量 mipmap.lantaren_control_music_volume
        (binding.ivVolume as ImageView).loadResourceImage(if (this.volumeValue > 0) R.mipmap.lantaren_control_music_volume else R.mipmap.lantaren_control_music_volume_close)
    }

    /**
     * 音频播放监听
     */
    interface MusicPlayerListener {
        /**
         * newTotalProgress is the seek bar's max, which updateProgress sets to the duration.
         */
        fun onProgressChanged(newProgress: Int, newTotalProgress: Int)
        fun onSeekTrackingChanged(tracking: Boolean)
        fun onPlayStatusChanged(playing: Boolean)
        fun onNextClicked()
        fun onVolumeChanged(volume: Int)
        fun onPlayModeChanged(playMode: PlayerMode)
    }
}
