package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class GiftIconBinding implements ViewBinding {

    public final ImageView giftIcon;

    public final TextView valueText;

    /**
     * Unlike most bindings here, rootView is the last argument. It is the view getRoot returns.
     */
    public GiftIconBinding(ImageView giftIcon, TextView valueText, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.giftIcon = giftIcon;
        this.valueText = valueText;
    }

    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
