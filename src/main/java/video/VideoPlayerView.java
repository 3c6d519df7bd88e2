package video;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * A view that plays video onto the surface it holds.
 */
public class VideoPlayerView extends FrameLayout {
    public final SurfaceView surfaceView;

    public VideoPlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }
}
