/*
 * Returns true for every long click, marking the event as consumed by this listener.
 */
package com.example.common.view.videoPhotoView;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
