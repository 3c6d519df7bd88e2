/*
 * Wraps a layout whose binding holds only its ConstraintLayout root. Both inflate overloads go
 * through bind, which does no child lookups and only checks and casts the root.
 */
package com.emicaluclator.loancalculations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class DialogStringPickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public DialogStringPickerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so the root's XML layout params are dropped.
     */
    public static DialogStringPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it directly. The
     * parent is still passed to inflate so the root gets its layout params.
     */
    public static DialogStringPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_string_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogStringPickerBinding bind(View rootView) {
        // A null root throws with the message "rootView". A root that is not a ConstraintLayout
        // fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogStringPickerBinding((ConstraintLayout) rootView);
    }
}
