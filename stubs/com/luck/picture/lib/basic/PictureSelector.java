// Stand-in for PictureSelector's com.luck.picture.lib.basic.PictureSelector (not served by a
// registry): the entry point a picker selection is built from; it holds the host activity.
package com.luck.picture.lib.basic;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class PictureSelector {
    public final WeakReference<Activity> activityRef;

    public PictureSelector(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
