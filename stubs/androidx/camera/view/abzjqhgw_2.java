// Stand-in for CameraX's abzjqhgw_2 (androidx.camera.view, not served by any registry): the preview's stream-state observer; the app's callback classes name it under this R8 short name (the library's internal name is not public).
package androidx.camera.view;

import com.google.common.util.concurrent.ListenableFuture;

public class abzjqhgw_2 {
    private final PreviewView view;
    /** The camera info it watches. */
    public Object abzjqhgw;
    /** Whether its future chain has started. */
    public boolean abxieqzw;
    /** The future of the pending chain. */
    public ListenableFuture<?> abvzhyku;

    public abzjqhgw_2(PreviewView view) {
        this.view = view;
    }

    /** Posts a stream state to the view. */
    public void abzjqhgw(PreviewView.StreamState state) {
        view.setStreamState(state);
    }
}
