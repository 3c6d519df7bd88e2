/*
 * Holds a confirm-text layout's views: the ConstraintLayout root, which getRoot returns, plus a
 * confirm view and a text view, both passed in by the caller.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.gradientView.ConfirmGradientTextView;

/**
 * 文本：确认
 *
 */
public final class ConfirmTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConfirmGradientTextView vConfirm;

    public final TextView tvTxt;

    /**
     * Keeps the references as passed, with no null checks and no view lookup of its own.
     */
    public ConfirmTextBinding(ConstraintLayout rootView,
                               ConfirmGradientTextView vConfirm, TextView tvTxt) {
        this.rootView = rootView;
        this.vConfirm = vConfirm;
        this.tvTxt = tvTxt;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
