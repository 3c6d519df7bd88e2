/*
 * Inflates a layout with a frame-layout root and keeps its image, row, two frame containers and
 * two texts. The get methods return the same views under a second set of names. inflate builds the
 * view tree without a parent, looks up each child by id and passes them to the constructor in
 * field order.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FrameRowBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final LinearLayout infoRow;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final TextView titleText;
    public final TextView subtitleText;

    public FrameRowBinding(FrameLayout rootView, ImageView imageView, LinearLayout infoRow, FrameLayout leftContainer, FrameLayout rightContainer, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.infoRow = infoRow;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The rebate effect's result card, which scales in over the animations. */
    public FrameLayout getStaticImageContainer() {
        // Returns rightContainer, which inflate fills from fl_static_image_container;
        // leftContainer gets fl_vap_container and has no getter here.
        return rightContainer;
    }

    /** The card's background image. */
    public ImageView getIvLuckyBackground() {
        return imageView;
    }

    /** The row holding the coin amount. */
    public LinearLayout getLlCoinText() {
        return infoRow;
    }

    /** The coin amount. */
    public TextView getTvCoinNumber() {
        return titleText;
    }

    /** The multiplier line. */
    public TextView getTvMagnification() {
        return subtitleText;
    }

    /** Inflates the lucky-gift rebate effect (lantaren_fragment_lucky_rebate_vap). */
    public static FrameRowBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back unattached, and the root
        // element's layout_ attributes are not turned into layout parameters until a parent adds
        // it.
        View view = inflater.inflate(com.emicaluclator.loancalculations.R.layout.lantaren_fragment_lucky_rebate_vap, null, false);
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        // findViewById returns null for an absent id, and the constructor stores that null without
        // a check.
        return new FrameRowBinding((FrameLayout) view,
            view.findViewById(com.emicaluclator.loancalculations.R.id.iv_lucky_background),
            view.findViewById(com.emicaluclator.loancalculations.R.id.ll_coin_text),
            view.findViewById(com.emicaluclator.loancalculations.R.id.fl_vap_container),
            view.findViewById(com.emicaluclator.loancalculations.R.id.fl_static_image_container),
            view.findViewById(com.emicaluclator.loancalculations.R.id.tv_coin_number),
            view.findViewById(com.emicaluclator.loancalculations.R.id.tv_magnification));
    }

}
