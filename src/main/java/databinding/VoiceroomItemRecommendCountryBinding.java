/*
 * Holds one recommended-country item: a FrameLayout root, returned by getRoot, and the flag
 * ImageView inside it, both fixed at construction.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemRecommendCountryBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivCountryFlag;

    public VoiceroomItemRecommendCountryBinding(FrameLayout rootView, ImageView ivCountryFlag) {
        this.rootView = rootView;
        this.ivCountryFlag = ivCountryFlag;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
