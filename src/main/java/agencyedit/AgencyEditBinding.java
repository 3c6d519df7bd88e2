/*
 * Holds the agency edit screen's views in final fields that are set once in the constructor, and
 * getRoot returns the ConstraintLayout root. The footer is kept as a nested binding rather than as
 * a single view.
 */
package agencyedit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import talnebex.VoiceDialogBinding;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

/** Views of the agency edit screen; AgencyEditActivity looks them up and builds this binding. */
public final class AgencyEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText titleInput;
    public final EditText contentInput;
    public final ImageView imageView;
    /**
     * This is a ViewBinding, not a View, so callers reach the footer's own views through it rather
     * than through this class.
     */
    public final VoiceDialogBinding footer;
    public final NestedScrollView scrollView;
    public final TextView tvLantaRenAgencyEditAgencyIntroductionSize;
    public final TextView tvLantaRenAgencyEditAgencyNameSize;
    public final ConfirmSelectorGradientTV submitButton;
    public final View viewAgencyDesc;
    public final View viewAgencyName;

    /**
     * Each argument is stored without a null check. Several parameters share a type, so swapping
     * the two EditTexts or the two size TextViews still compiles but binds the wrong view.
     */
    public AgencyEditBinding(ConstraintLayout rootView, EditText titleInput, EditText contentInput,
            ImageView imageView, VoiceDialogBinding footer, NestedScrollView scrollView,
            TextView tvLantaRenAgencyEditAgencyIntroductionSize, TextView tvLantaRenAgencyEditAgencyNameSize,
            ConfirmSelectorGradientTV submitButton, View viewAgencyDesc, View viewAgencyName) {
        this.rootView = rootView;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.imageView = imageView;
        this.footer = footer;
        this.scrollView = scrollView;
        this.tvLantaRenAgencyEditAgencyIntroductionSize = tvLantaRenAgencyEditAgencyIntroductionSize;
        this.tvLantaRenAgencyEditAgencyNameSize = tvLantaRenAgencyEditAgencyNameSize;
        this.submitButton = submitButton;
        this.viewAgencyDesc = viewAgencyDesc;
        this.viewAgencyName = viewAgencyName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
