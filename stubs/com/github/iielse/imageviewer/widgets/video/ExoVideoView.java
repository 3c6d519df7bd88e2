// Stand-in for the iielse image viewer's ExoVideoView (com.github.iielse.imageviewer.widgets.video):
// a TextureView with a player (the ExoPlayer stand-in). The app uses it under the R8 short names
// kept here: abnsqlrm = the player, absllqlh = the video URL, abxieqzw = its analytics listeners,
// abaluour = its player listeners, abjlthth = whether the first frame was shown, abzjqhgw() =
// create the player, abushxwq(view) = pause it, abvqxjzf_2 = the first-frame callback.
package com.github.iielse.imageviewer.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.ArrayList;
import java.util.List;

public class ExoVideoView extends TextureView {
    public int scaleType;
    public SimpleExoPlayer abnsqlrm;
    public String absllqlh;
    public boolean abjlthth;
    public final List<AnalyticsListener> abxieqzw = new ArrayList<>();
    public final List<Player.Listener> abaluour = new ArrayList<>();
    private abvqxjzf_2 videoRenderedCallback;

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoRenderedCallback(abvqxjzf_2 callback) {
        videoRenderedCallback = callback;
    }

    /** Creates the player and hands it the listeners; the first frame shows the view. */
    public void abzjqhgw() {
        if (abnsqlrm != null) return;
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(getContext()).build();
        player.setVideoTextureView(this);
        for (AnalyticsListener l : abxieqzw) player.addAnalyticsListener(l);
        for (Player.Listener l : abaluour) player.addListener(l);
        player.addListener(new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                abjlthth = true;
                setAlpha(1f);
                if (videoRenderedCallback != null) videoRenderedCallback.abzjqhgw(ExoVideoView.this);
            }
        });
        player.setPlayWhenReady(true);
        abnsqlrm = player;
    }

    public void release() {
        if (abnsqlrm != null) {
            abnsqlrm.release();
            abnsqlrm = null;
        }
    }

    /** Pauses the view's player, if it has one. */
    public static void abushxwq(ExoVideoView view) {
        if (view.abnsqlrm != null) view.abnsqlrm.pause();
    }

    public interface abvqxjzf_2 {
        void abzjqhgw(ExoVideoView view);
    }
}
