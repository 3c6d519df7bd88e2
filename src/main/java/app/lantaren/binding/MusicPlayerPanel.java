/*
 * Gathers the views of a layout built around MusicDiscView, MusicPlayerControlView and
 * MusicVolumeView, together with a BlurView3 background, a FadeEdgeRecyclerView, a title and a
 * divider, all under a ConstraintLayout root. The constructor stores each reference without
 * checks, and getRoot returns the root for ViewBinding callers.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView3;
import com.example.common.widget.FadeEdgeRecyclerView;
import com.lantaren.widgets.music_control.MusicDiscView;
import com.lantaren.widgets.music_control.MusicPlayerControlView;
import com.lantaren.widgets.music_control.MusicVolumeView;

public final class MusicPlayerPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final BlurView3 blurBackground;

    public final MusicDiscView discView;

    public final MusicPlayerControlView controlView;

    public final MusicVolumeView volumeView;

    public final FadeEdgeRecyclerView listView;

    public final TextView titleText;

    public final View divider;

    /**
     * Arguments are stored as given, with no null checks; because the fields are final, a binding
     * built with a wrong view cannot be corrected later and must be rebuilt.
     */
    public MusicPlayerPanel(ConstraintLayout root,
            BlurView3 blurBackground,
            MusicDiscView discView,
            MusicPlayerControlView controlView,
            MusicVolumeView volumeView,
            FadeEdgeRecyclerView listView,
            TextView titleText,
            View divider) {
        this.root = root;
        this.blurBackground = blurBackground;
        this.discView = discView;
        this.controlView = controlView;
        this.volumeView = volumeView;
        this.listView = listView;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
