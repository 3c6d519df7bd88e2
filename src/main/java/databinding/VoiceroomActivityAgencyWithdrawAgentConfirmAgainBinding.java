package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomActivityAgencyWithdrawAgentConfirmAgainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView sectionView;
    public final TextView valueText;
    public final TextView footerText;
    public final TextView titleText;
    public final TextView subtitleText;

    public VoiceroomActivityAgencyWithdrawAgentConfirmAgainBinding(ConstraintLayout rootView, TextView sectionView, TextView valueText, TextView footerText, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.sectionView = sectionView;
        this.valueText = valueText;
        this.footerText = footerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
