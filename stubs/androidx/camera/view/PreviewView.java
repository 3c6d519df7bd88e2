// Stand-in for CameraX's PreviewView (androidx.camera.view, not served by any registry): the camera preview view (a plain layout: no camera runs here).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Rational;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.ViewPort;

import java.util.concurrent.atomic.AtomicReference;

public class PreviewView extends FrameLayout {
    /** The transformation in use (R8 short name abxieqzw). */
    public final PreviewTransformation abxieqzw = new PreviewTransformation();
    /** Whether the transformation must be redone (R8 short name absllqlh). */
    public boolean absllqlh;
    /** The implementation that shows frames (R8 short name abnsqlrm). */
    public Object abnsqlrm;
    /** The active stream-state observer (R8 short name abgdvhko). */
    public final AtomicReference<abzjqhgw_2> abgdvhko = new AtomicReference<>();
    /** The surface provider (R8 short name abcixpca). */
    public Preview.SurfaceProvider abcixpca = request -> {
    };
    private StreamState streamState = StreamState.IDLE;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the preview with the current transformation (R8 short name abzjqhgw). */
    public void abzjqhgw() {
        absllqlh = false;
        invalidate();
    }

    public ViewPort getViewPort() {
        if (getWidth() == 0 || getHeight() == 0) return null;
        return new ViewPort(new Rational(getWidth(), getHeight()), getDisplay() == null ? 0 : getDisplay().getRotation());
    }

    public StreamState getStreamState() {
        return streamState;
    }

    public void setStreamState(StreamState state) {
        streamState = state;
    }

    public enum StreamState {
        IDLE, STREAMING
    }

    /** The preview's surface callback, bound to its view (R8 short name abzjqhgw). */
    public static class abzjqhgw {
        public final PreviewView this$0;

        public abzjqhgw(PreviewView view) {
            this.this$0 = view;
        }
    }

    /** How frames are placed in the view; the fields keep R8 short names the app sets. */
    public static class PreviewTransformation {
        public android.util.Size abzjqhgw;
        public Rect abvqxjzf;
        public int abushxwq;
        public int abvzhyku;
        public boolean abxieqzw;
        public boolean absllqlh;
        public boolean abnsqlrm;
    }
}
