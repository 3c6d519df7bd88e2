/*
 * Holds a ConstraintLayout root, an ImageView and four TextViews, and exposes them a second time
 * through getters whose names differ from the field names. Callers can read either form; both give
 * the same view objects set by the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HealthRecordHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView statusMarker;
    public final TextView compareSymbol;
    public final TextView healthValue;
    public final TextView audioStatus;
    public final TextView reachedStatus;

    public HealthRecordHolder(ConstraintLayout rootView, ImageView statusMarker, TextView compareSymbol, TextView healthValue, TextView audioStatus, TextView reachedStatus) {
        this.rootView = rootView;
        this.statusMarker = statusMarker;
        this.compareSymbol = compareSymbol;
        this.healthValue = healthValue;
        this.audioStatus = audioStatus;
        this.reachedStatus = reachedStatus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Names the health record adapter reads the rows under.
    public TextView getValueText() {
        // getValueText returns audioStatus; likewise title maps to compareSymbol, subtitle to
        // healthValue, action to reachedStatus and icon to statusMarker, so renaming a field means
        // keeping its getter pairing.
        return audioStatus;
    }

    public TextView getTitleText() {
        return compareSymbol;
    }

    public TextView getSubtitleText() {
        return healthValue;
    }

    public TextView getActionText() {
        return reachedStatus;
    }

    public ImageView getIcon() {
        return statusMarker;
    }
}
