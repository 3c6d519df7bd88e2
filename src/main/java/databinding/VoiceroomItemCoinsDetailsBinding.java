/*
 * Holds one coins-details row: a root ConstraintLayout and three TextViews for the number, the
 * time and the type, all public final and set once.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemCoinsDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvLantaRenCoinsDetailsNumber;
    public final TextView tvLantaRenCoinsDetailsTime;
    public final TextView tvLantaRenCoinsDetailsType;

    /**
     * The three TextViews arrive in the order number, time, type. Because they share a type, a
     * wrong order compiles and only shows as text in the wrong place.
     */
    public VoiceroomItemCoinsDetailsBinding(ConstraintLayout rootView, TextView tvLantaRenCoinsDetailsNumber, TextView tvLantaRenCoinsDetailsTime, TextView tvLantaRenCoinsDetailsType) {
        this.rootView = rootView;
        this.tvLantaRenCoinsDetailsNumber = tvLantaRenCoinsDetailsNumber;
        this.tvLantaRenCoinsDetailsTime = tvLantaRenCoinsDetailsTime;
        this.tvLantaRenCoinsDetailsType = tvLantaRenCoinsDetailsType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
