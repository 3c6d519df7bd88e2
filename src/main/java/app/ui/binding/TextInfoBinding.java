/*
 * Keeps a ConstraintLayout with an icon, a title TextView, a MarqueeTextView and a subtitle
 * TextView, all handed to the constructor by the caller. No lookup or validation happens here, and
 * getRoot returns the layout for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;

public final class TextInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MarqueeTextView nameText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so passing them in the wrong order still
     * compiles; the call must follow this parameter order.
     */
    public TextInfoBinding(@NonNull final ConstraintLayout root,
                           @NonNull final ImageView icon,
                           @NonNull final TextView titleText,
                           @NonNull final MarqueeTextView nameText,
                           @NonNull final TextView subtitleText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
