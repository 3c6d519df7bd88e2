// Stand-in for the iielse image viewer's viewer callback, ViewerCallback (com.github.iielse.imageviewer, not served
// by any registry; JitPack only). The app implements it under the library's names:
// onInit(holder, position) when a page is shown, onViewerShown(holder) once the opening transition
// is over, onRestore(holder, view, fraction) when a dragged page springs back, onDrag(holder, view, fraction)
// while a page is dragged, onRelease(holder, view) when a page is let go and the viewer closes.
package com.github.iielse.imageviewer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewerCallback {
    default void onInit(RecyclerView.ViewHolder viewHolder, int position) {
    }

    default void onRestore(RecyclerView.ViewHolder viewHolder, View view, float fraction) {
    }

    default void onDrag(RecyclerView.ViewHolder viewHolder, View view, float fraction) {
    }

    default void onRelease(RecyclerView.ViewHolder viewHolder, View view) {
    }

    default void onViewerShown(RecyclerView.ViewHolder viewHolder) {
    }
}
