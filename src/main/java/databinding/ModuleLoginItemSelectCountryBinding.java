/*
 * Holds a country row: an ImageView, a country name TextView and their ConstraintLayout root. The
 * constructor takes the image, then the text, then the root, unlike the root-first order of the
 * other bindings.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleLoginItemSelectCountryBinding implements ViewBinding {
    public final ImageView imgCountry;
    public final TextView tvCountryName;
    public final ConstraintLayout rootView;

    public ModuleLoginItemSelectCountryBinding(ImageView imgCountry, TextView tvCountryName, ConstraintLayout rootView) {
        this.imgCountry = imgCountry;
        this.tvCountryName = tvCountryName;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
