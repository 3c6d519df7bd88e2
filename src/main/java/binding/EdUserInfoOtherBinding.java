/*
 * Keeps the other-user info fragment's root and its nine child views as public final fields,
 * filled in one constructor call. getRoot narrows its return type to ConstraintLayout so callers
 * need no cast.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

/**
 * Binding of module_mine_fragment_ed_user_info_other (EdUserInfoOtherFragment): the region icon,
 * the age, gender, nickname and intro rows and the intro length counter.
 */
public final class EdUserInfoOtherBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView priceText;
    /**
     * This is the only text field of a special type. Because the constructor parameter is a
     * MarqueeTextView, a plain TextView cannot be passed in its place.
     */
    public final MarqueeTextView marqueeText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView countText;
    public final TextView actionText;

    /**
     * Seven TextView parameters sit in a row here, so the compiler cannot catch two of them passed
     * in the wrong order. The argument order must follow the field order exactly.
     */
    public EdUserInfoOtherBinding(ConstraintLayout rootView, ImageView icon, TextView titleText, TextView timeText,
                                  TextView priceText, MarqueeTextView marqueeText, TextView subtitleText,
                                  TextView statusText, TextView countText, TextView actionText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.marqueeText = marqueeText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.countText = countText;
        this.actionText = actionText;
    }

    /**
     * This covariant override still satisfies ViewBinding while handing callers the
     * ConstraintLayout type directly.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
