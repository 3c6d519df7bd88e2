/*
 * Binds two labels, one for a gift and one for a nickname, under a ConstraintLayout root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NickGiftBinding implements ViewBinding {

    public final TextView giftText;

    public final TextView nickText;

    /**
     * Both texts are TextViews, so giftText and nickText must be passed in this order; the
     * compiler will not catch a swap.
     */
    public NickGiftBinding(ConstraintLayout rootView, TextView giftText, TextView nickText) {
        this.rootView = rootView;
        this.giftText = giftText;
        this.nickText = nickText;
    }

    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
