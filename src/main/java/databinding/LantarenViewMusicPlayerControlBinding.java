/*
 * Holds the controls of the music player bar under one ConstraintLayout: play/pause, play mode,
 * next and volume icons, a SeekBar for the position, and two text views for the current and total
 * time. The constructor stores the views it receives without looking any up, so they must all come
 * from the same inflated tree.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The music player control bar (lantaren_view_music_player_control). */
public final class LantarenViewMusicPlayerControlBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivPlayAndPause;
    public final ImageView ivPlayMode;
    public final ImageView ivPlayNextMusic;
    public final ImageView ivVolume;
    public final SeekBar seekbarMusicProgress;
    public final TextView tvCurrentProgressTime;
    public final TextView tvTotalTime;

    public LantarenViewMusicPlayerControlBinding(ConstraintLayout rootView, ImageView ivPlayAndPause,
            ImageView ivPlayMode, ImageView ivPlayNextMusic, ImageView ivVolume, SeekBar seekbarMusicProgress,
            TextView tvCurrentProgressTime, TextView tvTotalTime) {
        this.rootView = rootView;
        this.ivPlayAndPause = ivPlayAndPause;
        this.ivPlayMode = ivPlayMode;
        this.ivPlayNextMusic = ivPlayNextMusic;
        this.ivVolume = ivVolume;
        this.seekbarMusicProgress = seekbarMusicProgress;
        this.tvCurrentProgressTime = tvCurrentProgressTime;
        this.tvTotalTime = tvTotalTime;
    }

    /**
     * Declared to return View, so callers that need the ConstraintLayout type read rootView
     * directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
