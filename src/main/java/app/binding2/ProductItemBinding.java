/*
 * Binds a product item layout by finding its child views by id and keeping them as final fields.
 * bind tries the ids one at a time, and the first id that yields no view aborts with a
 * NullPointerException naming that id's resource. Only when every lookup succeeds is the
 * constructor called with the found views. getRoot returns the root, which bind casts to
 * ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientMarqueeVerticalTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final View background;

    public final ImageView ivThumb;

    public final TextView tvDiscountRate;

    public final GradientMarqueeVerticalTextView tvName;

    public final TextView tvOriginalPrice;

    public final GradientMarqueeVerticalTextView tvPrices;

    public ProductItemBinding(ConstraintLayout rootLayout, View background,
            ImageView ivThumb, TextView tvDiscountRate,
            GradientMarqueeVerticalTextView tvName, TextView tvOriginalPrice,
            GradientMarqueeVerticalTextView tvPrices) {
        this.rootLayout = rootLayout;
        this.background = background;
        this.ivThumb = ivThumb;
        this.tvDiscountRate = tvDiscountRate;
        this.tvName = tvName;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrices = tvPrices;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * rootView must itself be the layout's ConstraintLayout root, since the cast below throws
     * ClassCastException otherwise. The lookups only search its child views.
     */
    public static ProductItemBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block with id still holding the id just
        // tried, so the code after the block reports exactly that one.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // Required in the layout, but not kept as a field
            id = R.id.iv_icon_gold;
            ImageView ivIconGold = ViewBindings.findChildViewById(rootView, id);
            if (ivIconGold == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tv_discount_rate;
            TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountRate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            GradientMarqueeVerticalTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_prices;
            GradientMarqueeVerticalTextView tvPrices = ViewBindings.findChildViewById(rootView, id);
            // The last lookup reverses the test: success returns here, while failure falls through
            // the end of the block to the same error path as the breaks.
            if (tvPrices != null) {
                return new ProductItemBinding((ConstraintLayout) rootView, background, ivThumb,
                        tvDiscountRate, tvName, tvOriginalPrice, tvPrices);
            }
        }
        // For example, if tv_name is absent, id equals R.id.tv_name and the message ends with that
        // id's full resource name.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
