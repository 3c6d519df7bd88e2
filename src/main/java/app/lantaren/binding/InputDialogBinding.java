package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * All fields are final and assigned only in the constructor.
 */
public final class InputDialogBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final EditText etInput;

    public final TextView tvSet;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final View view;

    /**
     * tvSet, tvCancel and tvConfirm are all TextViews, so passing them in the wrong order compiles
     * and silently binds the wrong views.
     */
    public InputDialogBinding(final ConstraintLayout rootView,
            final EditText etInput,
            final TextView tvSet,
            final TextView tvCancel,
            final TextView tvConfirm,
            final View view) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvSet = tvSet;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.view = view;
    }

    /*
     * The room name dialog passes its views as (root, edit text, cancel, confirm, count, edit
     * background); it and LengthLimitWatcher read them under the names below.
     */
    public EditText getInputEdit() {
        return etInput;
    }

    public EditText getEditText() {
        return etInput;
    }

    /** The cancel button, which closes the dialog. */
    public View getDividerView() {
        return tvSet;
    }

    public TextView getConfirmText() {
        return tvCancel;
    }

    /** The count, which LengthLimitWatcher fills. */
    public TextView getCancelText() {
        return tvConfirm;
    }

    /** The whole sheet; a tap on it outside the controls closes the dialog. */
    public View getTitleView() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
