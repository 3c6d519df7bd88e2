/*
 * Wraps a single CpTrajectoryTextureView and its ConstraintLayout root, storing both from the
 * constructor and returning the root from getRoot.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lantaren.widgets.cp_trajectory_anim.CpTrajectoryTextureView;

public final class CpTrajectoryBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The only child reference this binding keeps.
     */
    @NonNull
    public final CpTrajectoryTextureView trajectoryView;

    public CpTrajectoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CpTrajectoryTextureView trajectoryView) {
        this.rootView = rootView;
        this.trajectoryView = trajectoryView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
