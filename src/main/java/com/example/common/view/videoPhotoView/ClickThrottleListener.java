/*
 * Wraps a Kotlin click callback so that taps on one view within 500 ms of the last accepted tap
 * are dropped. The accepted time is stored as a tag on the view itself, so each view is throttled
 * on its own.
 */
package com.example.common.view.videoPhotoView;

import android.view.View;

import com.emicaluclator.loancalculations.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickThrottleListener implements View.OnClickListener {
    public final Function1<View, Unit> listener;

    public ClickThrottleListener(Function1<View, Unit> listener) {
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view != null) {
            // Ignore clicks that follow the last accepted one within 500 ms
            Object tag = view.getTag(R.id.view_last_click_timestamp);
            // A missing or non-numeric tag becomes 0, so the first click on a view always passes.
            String obj = tag != null ? tag.toString() : null;
            Long lastClick = obj != null ? kotlin.text.StringsKt.toLongOrNull(obj) : null;
            long longValue = lastClick != null ? lastClick.longValue() : 0L;
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - longValue < 500) {
                return;
            }
            // Only accepted clicks update the timestamp: taps at 0, 300 and 600 ms give accept,
            // drop, accept, since 600 - 0 >= 500.
            view.setTag(R.id.view_last_click_timestamp, Long.valueOf(currentTimeMillis));
            this.listener.invoke(view);
        }
    }
}
