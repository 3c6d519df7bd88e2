/*
 * Holds the views of an input dialog (the text field, title, submit and cancel controls, a close
 * icon and a fade view) under a ConstraintLayout root returned by getRoot. Nothing here inflates
 * or looks up views; whoever builds it supplies every reference.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class InputDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EditText edInput;

    public final ImageView ivInputCloseButton;

    public final TextView tvInputTitle;

    public final ConfirmGradientTextView tvInputSubmit;

    public final TextView tvInputCancel;

    public final View vFade;


    /**
     * Arguments are positional: etInput lands in the field edInput, and title and cancel are both
     * declared TextView, so swapping them still compiles but binds the wrong views.
     */
    public InputDialogBinding(ConstraintLayout rootView,
                               EditText etInput,
                               ImageView ivInputCloseButton,
                               TextView tvInputTitle,
                               ConfirmGradientTextView tvInputSubmit,
                               TextView tvInputCancel,
                               View vFade) {
        this.rootView = rootView;
        this.edInput = etInput;
        this.ivInputCloseButton = ivInputCloseButton;
        this.tvInputTitle = tvInputTitle;
        this.tvInputSubmit = tvInputSubmit;
        this.tvInputCancel = tvInputCancel;
        this.vFade = vFade;

    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
