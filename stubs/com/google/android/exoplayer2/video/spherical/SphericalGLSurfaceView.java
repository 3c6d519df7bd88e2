// Stand-in for ExoPlayer 2's SphericalGLSurfaceView (com.google.android.exoplayer2.video.spherical, not served by any registry): a GL view for 360 video; it hands its surface to listeners.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SphericalGLSurfaceView extends GLSurfaceView {
    private final CopyOnWriteArrayList<VideoSurfaceListener> videoSurfaceListeners = new CopyOnWriteArrayList<>();
    private Surface surface;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    public void addVideoSurfaceListener(VideoSurfaceListener listener) {
        videoSurfaceListeners.add(listener);
    }

    public void removeVideoSurfaceListener(VideoSurfaceListener listener) {
        videoSurfaceListeners.remove(listener);
    }

    /** A new surface texture is ready: wraps it and tells the listeners (R8 short name the app calls). */
    public static void abvqxjzf(SphericalGLSurfaceView view, SurfaceTexture surfaceTexture) {
        Surface old = view.surface;
        view.surface = new Surface(surfaceTexture);
        for (VideoSurfaceListener l : view.videoSurfaceListeners) l.onVideoSurfaceCreated(view.surface);
        if (old != null) old.release();
    }

    public interface VideoSurfaceListener {
        void onVideoSurfaceCreated(Surface surface);

        void onVideoSurfaceDestroyed(Surface surface);
    }
}
