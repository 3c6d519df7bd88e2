/*
 * Wraps a LinearLayout together with an int variant so it can be handed around as a ViewBinding.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutHolder implements ViewBinding {
    /**
     * Stored as given and read only by getRoot; no range is checked.
     */
    public final int variant;

    public final LinearLayout layout;

    public LinearLayoutHolder(LinearLayout layout, int variant){
        this.variant = variant;
        this.layout = layout;
    }

    @Override
    public View getRoot() {
        // every variant uses the same root layout
        switch (variant) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }
}
