// Stand-in for the iielse image viewer's ExoVideoView2 (com.github.iielse.imageviewer.widgets.video):
// the video page that can be dragged to close. Its drag listener keeps the R8 short names the app
// implements: abushxwq(view, fraction) while dragging, abzjqhgw(view, fraction) on release,
// abvqxjzf(view) when the page is restored.
package com.github.iielse.imageviewer.widgets.video;

import android.content.Context;
import android.util.AttributeSet;

public class ExoVideoView2 extends ExoVideoView {
    private abzjqhgw_2 listener;

    public ExoVideoView2(Context context) {
        super(context);
    }

    public ExoVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(abzjqhgw_2 listener) {
        this.listener = listener;
    }

    public interface abzjqhgw_2 {
        void abushxwq(ExoVideoView2 view, float fraction);

        void abvqxjzf(ExoVideoView2 view);

        void abzjqhgw(ExoVideoView2 view, float fraction);
    }
}
