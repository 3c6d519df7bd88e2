/*
 * Holds ready references to one layout's views: a LinearLayout root, a ConfirmGradientTextView and
 * two TextViews. The constructor only stores what it is given, and getRoot hands back the root for
 * the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.gradientView.ConfirmGradientTextView;

public final class ConfirmTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConfirmGradientTextView tvConfirm;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    /**
     * Performs no lookup or null check; callers must pass views already found in the same layout.
     */
    public ConfirmTextBinding(@NonNull LinearLayout rootView,
                              @NonNull ConfirmGradientTextView tvConfirm, @NonNull TextView tvFirst,
                              @NonNull TextView tvSecond) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
