/*
 * Holds direct references to a ConstraintLayout root and one FrameLayout inside it, so callers
 * reach both without looking them up by id.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomDialogGameMlgBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout contentFrame;

    /**
     * Stores both arguments as given, without null checks.
     */
    public VoiceroomDialogGameMlgBinding(ConstraintLayout rootView, FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
