/*
 * Holds the views of a music-player panel under a ConstraintLayout root with an inner container.
 * It covers cover art, a progress bar, play and next icons, a disc view, a playlist RecyclerView,
 * a controls row, and title, artist, song and duration texts. The constructor is the only way to
 * fill the fields, so its caller supplies every view, and getRoot returns root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;
import com.lantaren.widgets.music_control.MusicDiscView;

public final class MusicPlayerBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageView cover;
    public final ProgressBar progress;
    public final TextView title;
    public final ImageView playIcon;
    public final ImageView nextIcon;
    public final MusicDiscView discView;
    public final RecyclerView playlist;
    public final LinearLayout controls;
    public final MarqueeTextView artist;
    public final TextView duration;
    public final MarqueeTextView song;

    /**
     * Order matters: artist and song are both MarqueeTextView, and title and duration are both
     * TextView. Swapping either pair compiles silently and binds the wrong text, and no argument
     * is checked for null.
     */
    public MusicPlayerBinding(ConstraintLayout root,
            ConstraintLayout container,
            ImageView cover,
            ProgressBar progress,
            TextView title,
            ImageView playIcon,
            ImageView nextIcon,
            MusicDiscView discView,
            RecyclerView playlist,
            LinearLayout controls,
            MarqueeTextView artist,
            TextView duration,
            MarqueeTextView song) {
        this.root = root;
        this.container = container;
        this.cover = cover;
        this.progress = progress;
        this.title = title;
        this.playIcon = playIcon;
        this.nextIcon = nextIcon;
        this.discView = discView;
        this.playlist = playlist;
        this.controls = controls;
        this.artist = artist;
        this.duration = duration;
        this.song = song;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
