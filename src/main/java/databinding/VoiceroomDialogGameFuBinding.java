package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lantaren.widgets.CustomRadiusFrameLayout;

public final class VoiceroomDialogGameFuBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CustomRadiusFrameLayout loadingMask;
    public final FrameLayout flFuGameLoadingMask;
    public final FrameLayout flWebViewGameV2;

    public VoiceroomDialogGameFuBinding(ConstraintLayout rootView, CustomRadiusFrameLayout loadingMask, FrameLayout flFuGameLoadingMask) {
        this.rootView = rootView;
        this.loadingMask = loadingMask;
        this.flFuGameLoadingMask = flFuGameLoadingMask;
        this.flWebViewGameV2 = flFuGameLoadingMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
