// Stand-in for the iielse image viewer's viewer callback (com.github.iielse.imageviewer, not served
// by any registry; JitPack only). The app implements it under the R8 short names it carries:
// absllqlh(holder, position) when a page is shown, onViewerShown(holder) once the opening transition
// is over, abushxwq / abvzhyku (holder, view, fraction)
// while a page is dragged and released, abxieqzw(holder, view) when a page is restored.
package com.github.iielse.imageviewer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface abushxwq_2 {
    default void absllqlh(RecyclerView.ViewHolder viewHolder, int position) {
    }

    default void abushxwq(RecyclerView.ViewHolder viewHolder, View view, float fraction) {
    }

    default void abvzhyku(RecyclerView.ViewHolder viewHolder, View view, float fraction) {
    }

    default void abxieqzw(RecyclerView.ViewHolder viewHolder, View view) {
    }

    default void onViewerShown(RecyclerView.ViewHolder viewHolder) {
    }
}
