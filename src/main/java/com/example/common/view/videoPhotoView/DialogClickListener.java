/*
 * A lifecycle-bound ChatReportActivity2 that, on each onNext, passes the held ExoVideoView2 to
 * ExoVideoView.abushxwq.
 */
package com.example.common.view.videoPhotoView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.imageviewer.widgets.video.ExoVideoView;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

public final class DialogClickListener extends ChatReportActivity2 {
    public final ExoVideoView2 view;

    public DialogClickListener(ExoVideoView2 exoVideoView2, RecyclerView.ViewHolder viewHolder, Lifecycle lifecycle) {
        super(lifecycle);
        this.view = exoVideoView2;
    }

    @Override
    public final void onNext(Object value) {
        ExoVideoView.abushxwq(this.view);
    }
}
