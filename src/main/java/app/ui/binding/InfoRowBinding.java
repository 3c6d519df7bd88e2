/*
 * Keeps a LinearLayout row together with two icon ImageViews and two MarqueeTextViews. It only
 * stores views the caller has already located and passes them back through its fields; nothing is
 * looked up or validated. getRoot returns the row itself so it can be added to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final MarqueeTextView textOne;

    @NonNull
    public final MarqueeTextView textTwo;

    /**
     * The call site must follow this order, two icons first and then two texts, because same-typed
     * arguments can be swapped without a compile error.
     */
    public InfoRowBinding(@NonNull final LinearLayout root,
                          @NonNull final ImageView iconOne,
                          @NonNull final ImageView iconTwo,
                          @NonNull final MarqueeTextView textOne,
                          @NonNull final MarqueeTextView textTwo) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
