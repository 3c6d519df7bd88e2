/*
 * Holds the views of a form page: two EditText fields, a set of TextView labels and captions, a
 * GradientTextView header, a round avatar, two inner ConstraintLayouts and a nested
 * TitleBarBinding2. Every reference is final and fixed by the constructor, and getRoot returns
 * only the outer ConstraintLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TitleBarBinding2;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.RoundImageView;

public final class FormPageBinding implements ViewBinding {
    public final RoundImageView avatarImage;
    public final ConstraintLayout bottomLayout;
    public final TextView captionOne;
    public final TextView captionTwo;
    public final TitleBarBinding2 extraSlot;
    public final TextView footerText;
    public final GradientTextView headerText;
    public final TextView hintText;
    public final EditText inputField;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final ConstraintLayout rootLayout;
    /**
     * sectionOne is an EditText, a second input besides inputField, while sectionTwo is a
     * ConstraintLayout.
     */
    public final EditText sectionOne;
    public final ConstraintLayout sectionTwo;

    /**
     * Seven TextView and two EditText parameters are told apart only by position; a swap among
     * them still compiles but stores each view under the wrong field.
     */
    public FormPageBinding(ConstraintLayout rootLayout, EditText inputField, TextView hintText, RoundImageView avatarImage, TextView labelOne, TextView labelTwo, TextView labelThree, GradientTextView headerText, TextView captionOne, TextView captionTwo, EditText sectionOne, TextView footerText, TitleBarBinding2 extraSlot, ConstraintLayout sectionTwo, ConstraintLayout bottomLayout) {
        this.avatarImage = avatarImage;
        this.bottomLayout = bottomLayout;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.extraSlot = extraSlot;
        this.footerText = footerText;
        this.headerText = headerText;
        this.hintText = hintText;
        this.inputField = inputField;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.rootLayout = rootLayout;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
