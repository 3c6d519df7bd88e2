/*
 * Resizes every child currently attached to a RecyclerView to a quarter of the RecyclerView's
 * width. The width is read when the runnable executes, so the result is only meaningful once the
 * RecyclerView has been laid out.
 */
package com.lantaren.ui.dialog.lantaren;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

public final class AdjustItemWidthRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public AdjustItemWidthRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        // Iterates over the child views of the RecyclerView
        Iterator<View> it = ViewGroupKt.iterator(recyclerView);
        while (it.hasNext()) {
            View child = (View) it.next();
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // For example, a width of 1080 gives 270 px per child. A width below 4, including 0
            // before layout, gives 1, so the width always stays positive. Views attached after
            // this runs are not resized.
            layoutParams.width = Math.max(recyclerView.getWidth() / 4, 1);
            child.setLayoutParams(layoutParams);
        }
    }
}
