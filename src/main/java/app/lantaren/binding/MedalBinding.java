/*
 * Pairs a ConstraintLayout root with a LantaRenUserMedalView and a GradientMarqueeTextView,
 * storing them as given with no lookup or checks; getRoot returns the root so the caller can
 * attach the whole group.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;

public final class MedalBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final LantaRenUserMedalView loverMedal;

    public final GradientMarqueeTextView userName;

    public MedalBinding(final ConstraintLayout rootView,
            final LantaRenUserMedalView loverMedal,
            final GradientMarqueeTextView userName) {
        this.rootView = rootView;
        this.loverMedal = loverMedal;
        this.userName = userName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
