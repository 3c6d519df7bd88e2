/*
 * Wraps a ConstraintLayout root together with one nested VoiceDialogBinding for its content.
 * Callers reach the included views through contentBinding, while getRoot returns the outer root.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import talnebex.VoiceDialogBinding;

public final class VoicerooCenterWithdrawalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VoiceDialogBinding contentBinding;

    public VoicerooCenterWithdrawalBinding(ConstraintLayout rootView, VoiceDialogBinding contentBinding) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
