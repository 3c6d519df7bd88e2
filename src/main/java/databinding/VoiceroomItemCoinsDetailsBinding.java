package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemCoinsDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvLantaRenCoinsDetailsType;
    public final TextView tvLantaRenCoinsDetailsNumber;
    public final TextView tvLantaRenCoinsDetailsTime;

    public VoiceroomItemCoinsDetailsBinding(ConstraintLayout rootView, TextView tvLantaRenCoinsDetailsType, TextView tvLantaRenCoinsDetailsNumber, TextView tvLantaRenCoinsDetailsTime) {
        this.rootView = rootView;
        this.tvLantaRenCoinsDetailsType = tvLantaRenCoinsDetailsType;
        this.tvLantaRenCoinsDetailsNumber = tvLantaRenCoinsDetailsNumber;
        this.tvLantaRenCoinsDetailsTime = tvLantaRenCoinsDetailsTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
