/*
 * Binds a FrameLayout item together with an int variant; inflate builds the binding and always
 * tags it as variant 3.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

public final class LantaRenInfoItemBinding implements ViewBinding {
    public final int variant;

    public final FrameLayout rootView;

    public LantaRenInfoItemBinding(FrameLayout rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    /**
     * Always adds the inflated view to parent, so parent must be non-null; a null parent fails at
     * addView.
     */
    public static LantaRenInfoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.lantaren_info_item_base, parent, false);
        parent.addView(root);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new LantaRenInfoItemBinding((FrameLayout) root, 3);
    }

    @Override
    public View getRoot() {
        // Every variant, including values outside 0 to 4, returns the same rootView, so variant
        // has no effect on the result.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
