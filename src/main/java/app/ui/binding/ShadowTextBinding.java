/*
 * Stores the views of a ConstraintLayout section: a title TextView, a LinearLayout, an icon and
 * three gradient shadow text views of two different classes. Nothing is inflated or looked up
 * here. The caller passes each view to the constructor and reads it back through the final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GradientShadowTV;
import com.example.common.widget.GradientShadowTextView;

public final class ShadowTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final GradientShadowTextView shadowText;

    @NonNull
    public final GradientShadowTV shadowTv;

    @NonNull
    public final GradientShadowTextView shadowTextSecond;

    /**
     * shadowText and shadowTextSecond share a type, while shadowTv is a different class. Only
     * swapping the first two slips past the compiler, so argument order must follow the parameter
     * list.
     */
    public ShadowTextBinding(@NonNull final ConstraintLayout root,
                             @NonNull final TextView titleText,
                             @NonNull final LinearLayout infoLayout,
                             @NonNull final ImageView iconImage,
                             @NonNull final GradientShadowTextView shadowText,
                             @NonNull final GradientShadowTV shadowTv,
                             @NonNull final GradientShadowTextView shadowTextSecond) {
        this.root = root;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.iconImage = iconImage;
        this.shadowText = shadowText;
        this.shadowTv = shadowTv;
        this.shadowTextSecond = shadowTextSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
