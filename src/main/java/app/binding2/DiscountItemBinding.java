/*
 * Checks an inflated discount row for its required children and wraps the ones it keeps. bind
 * looks up each child by ID in a fixed order and stops at the first one that is absent. On success
 * it builds the binding from the root and six of the found views. On failure it throws a
 * NullPointerException that names the ID of the missing view.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientMarqueeVerticalTextView;
import androidx.viewbinding.ViewBindings;

public final class DiscountItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View background;
    public final ImageView thumbImage;
    public final TextView discountRateText;
    public final GradientMarqueeVerticalTextView nameText;
    public final TextView originalPriceText;
    public final GradientMarqueeVerticalTextView pricesText;

    public DiscountItemBinding(ConstraintLayout rootView, View background, ImageView thumbImage, TextView discountRateText, GradientMarqueeVerticalTextView nameText, TextView originalPriceText, GradientMarqueeVerticalTextView pricesText) {
        this.rootView = rootView;
        this.background = background;
        this.thumbImage = thumbImage;
        this.discountRateText = discountRateText;
        this.nameText = nameText;
        this.originalPriceText = originalPriceText;
        this.pricesText = pricesText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The caller must pass the row's root view. That root must be a ConstraintLayout, and every ID
     * looked up below must resolve to a child of it.
     */
    public static DiscountItemBinding bind(View rootView) {
        // id is reassigned just before each lookup. When a lookup returns null, id still holds the
        // ID that failed, and the error message at the end depends on that.
        int id = R.id.background;
        View background = ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            id = R.id.iv_icon_gold;
            ImageView ivIconGold = ViewBindings.findChildViewById(rootView, id);
            if (ivIconGold != null) {
                id = R.id.iv_thumb;
                ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
                if (ivThumb != null) {
                    id = R.id.tv_discount_rate;
                    TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
                    if (tvDiscountRate != null) {
                        id = R.id.tv_name;
                        GradientMarqueeVerticalTextView tvName = ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            id = R.id.tv_original_price;
                            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
                            if (tvOriginalPrice != null) {
                                id = R.id.tv_prices;
                                GradientMarqueeVerticalTextView tvPrices = ViewBindings.findChildViewById(rootView, id);
                                if (tvPrices != null) {
                                    // Only the children were checked above. If the root itself is
                                    // not a ConstraintLayout, this cast throws ClassCastException.
                                    return new DiscountItemBinding(
                                            (ConstraintLayout) rootView,
                                            background,
                                            ivThumb,
                                            tvDiscountRate,
                                            tvName,
                                            tvOriginalPrice,
                                            tvPrices
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // This point is reached only when a lookup returned null. Because the nesting stops at the
        // first null, id names the first missing view. For example, if tv_name is absent, id
        // equals R.id.tv_name, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
