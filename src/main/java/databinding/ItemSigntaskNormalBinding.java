/*
 * Holds a LinearLayout root with a background view, two MarqueeTextView labels and two ImageViews,
 * stored exactly as the constructor receives them. Nothing here inflates or looks anything up, so
 * the caller must pass views already found in the matching layout. getRoot returns the
 * LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class ItemSigntaskNormalBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View bg;
    public final MarqueeTextView day;
    public final ImageView gift;
    public final ImageView isSign;
    public final MarqueeTextView remedy;

    public ItemSigntaskNormalBinding(LinearLayout rootView, View bg, MarqueeTextView day, ImageView gift, ImageView isSign, MarqueeTextView remedy) {
        this.rootView = rootView;
        this.bg = bg;
        this.day = day;
        this.gift = gift;
        this.isSign = isSign;
        this.remedy = remedy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
