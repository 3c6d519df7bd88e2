/*
 * Holds typed references to one screen's title bar binding and four text views. There is no bind
 * or inflate method, so instances come only from the constructor, which stores its arguments
 * unchecked.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomActivityAgencyWithdrawAgentConfirmAgainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final app.binding.TitleBarBinding2 sectionView;
    public final TextView valueText;
    public final TextView footerText;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Parameter order differs from field order: the title, subtitle and value texts come before
     * the title bar and the footer, so check argument positions when calling.
     */
    public VoiceroomActivityAgencyWithdrawAgentConfirmAgainBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, TextView valueText, app.binding.TitleBarBinding2 sectionView, TextView footerText) {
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
