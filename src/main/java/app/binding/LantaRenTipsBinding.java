/*
 * Keeps the tips dialog's root, two buttons and two texts in final fields filled only by the
 * constructor, and getRoot returns the root as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.gradientView.ConfirmGradientTextView;

/**
 * Views of lantaren_dialog_tips: title, content, confirm and cancel.
 */
public final class LantaRenTipsBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConfirmGradientTextView btnConfirm;

    public final Button btnCancel;

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Assigns each argument to its field without checks. tvContent and tvTitle share a type, so
     * passing them in the wrong order compiles but swaps title and content.
     */
    public LantaRenTipsBinding(ConstraintLayout rootView, ConfirmGradientTextView btnConfirm,
                               Button btnCancel, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
