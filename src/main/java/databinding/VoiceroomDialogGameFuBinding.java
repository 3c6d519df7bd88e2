/*
 * Holds a root ConstraintLayout, a CustomRadiusFrameLayout and a plain FrameLayout given to the
 * constructor. With no bind or inflate method, callers must find these views themselves. The
 * constructor stores them without null checks, and its parameter order matches the field order.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lantaren.widgets.CustomRadiusFrameLayout;

public final class VoiceroomDialogGameFuBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CustomRadiusFrameLayout flFuGameLoadingMask;
    public final FrameLayout flWebViewGameV2;

    public VoiceroomDialogGameFuBinding(ConstraintLayout rootView, CustomRadiusFrameLayout flFuGameLoadingMask, FrameLayout flWebViewGameV2) {
        this.rootView = rootView;
        this.flFuGameLoadingMask = flFuGameLoadingMask;
        this.flWebViewGameV2 = flWebViewGameV2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
