/*
 * Binds a ConstraintLayout root with one ImageView and four TextViews found by id. bind looks them
 * up in the order iv_thumb, name_text, prices_text, discount_rate_text, original_price_text, and
 * builds the binding only when all five exist. Otherwise it throws a NullPointerException naming
 * the first id that failed. The constructor stores references only.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ItemMallGoodsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivThumb;
    public final TextView nameText;
    public final TextView pricesText;
    public final TextView discountRateText;
    public final TextView originalPriceText;

    public ItemMallGoodsBinding(ConstraintLayout rootView, ImageView ivThumb, TextView nameText, TextView pricesText, TextView discountRateText, TextView originalPriceText) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.nameText = nameText;
        this.pricesText = pricesText;
        this.discountRateText = discountRateText;
        this.originalPriceText = originalPriceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemMallGoodsBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id left at the id that failed, and the
        // lookups after it never run.
        missingId: {
            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }
            // Example: if iv_thumb is found but name_text is not, id holds R.id.name_text at the
            // break, so the message names name_text even if later ids are also missing.
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.prices_text;
            TextView pricesText = ViewBindings.findChildViewById(rootView, id);
            if (pricesText == null) {
                break missingId;
            }
            id = R.id.discount_rate_text;
            TextView discountRateText = ViewBindings.findChildViewById(rootView, id);
            if (discountRateText == null) {
                break missingId;
            }
            id = R.id.original_price_text;
            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other type throws ClassCastException
            // here.
            return new ItemMallGoodsBinding((ConstraintLayout) rootView, ivThumb, nameText, pricesText, discountRateText, originalPriceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
