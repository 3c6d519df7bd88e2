package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemCrystalsDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvLantaRenCrystalsDetailsType;
    public final TextView tvLantaRenCrystalsDetailsNumber;
    public final TextView tvLantaRenCrystalsDetailsTime;

    public VoiceroomItemCrystalsDetailsBinding(ConstraintLayout rootView, TextView tvLantaRenCrystalsDetailsType, TextView tvLantaRenCrystalsDetailsNumber, TextView tvLantaRenCrystalsDetailsTime) {
        this.rootView = rootView;
        this.tvLantaRenCrystalsDetailsType = tvLantaRenCrystalsDetailsType;
        this.tvLantaRenCrystalsDetailsNumber = tvLantaRenCrystalsDetailsNumber;
        this.tvLantaRenCrystalsDetailsTime = tvLantaRenCrystalsDetailsTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
