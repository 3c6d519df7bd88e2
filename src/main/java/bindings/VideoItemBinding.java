package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

/**
 * The views of a full-screen viewer video page: the video (videoView) and the still cover shown
 * over it while it loads and during the closing transition (coverView).
 */
public final class VideoItemBinding implements ViewBinding {
    public final View root;
    public final ExoVideoView2 videoView;
    public final ImageView coverView;

    public VideoItemBinding(View root, ExoVideoView2 videoView, ImageView coverView) {
        this.root = root;
        this.videoView = videoView;
        this.coverView = coverView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
