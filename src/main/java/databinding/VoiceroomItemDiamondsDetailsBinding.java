/*
 * Holds one diamonds-details row: a root ConstraintLayout and three TextViews for number, time and
 * type, all stored once by the constructor.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemDiamondsDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The field names carry the Crystals wording of VoiceroomItemCrystalsDetailsBinding even in
     * this class, so use them as written when filling a diamonds row.
     */
    public final TextView tvLantaRenCrystalsDetailsNumber;
    public final TextView tvLantaRenCrystalsDetailsTime;
    public final TextView tvLantaRenCrystalsDetailsType;

    public VoiceroomItemDiamondsDetailsBinding(ConstraintLayout rootView, TextView tvLantaRenCrystalsDetailsNumber, TextView tvLantaRenCrystalsDetailsTime, TextView tvLantaRenCrystalsDetailsType) {
        this.rootView = rootView;
        this.tvLantaRenCrystalsDetailsNumber = tvLantaRenCrystalsDetailsNumber;
        this.tvLantaRenCrystalsDetailsTime = tvLantaRenCrystalsDetailsTime;
        this.tvLantaRenCrystalsDetailsType = tvLantaRenCrystalsDetailsType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
