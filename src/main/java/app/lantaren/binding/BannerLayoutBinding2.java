/*
 * Holds a LockParentInterceptConstraintLayout root together with a Banner and its
 * RectangleIndicator in final fields, so callers reach both children without lookups; getRoot
 * returns the root as a plain View.
 */
package app.lantaren.binding;

import android.view.View;

import com.lantaren.widgets.LockParentInterceptConstraintLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import androidx.viewbinding.ViewBinding;

public final class BannerLayoutBinding2 implements ViewBinding {
    public final Banner banner;
    public final RectangleIndicator indicator;
    public final LockParentInterceptConstraintLayout rootView;

    /**
     * Arguments are stored unchecked, and the indicator comes before the banner in the parameter
     * list.
     */
    public BannerLayoutBinding2(LockParentInterceptConstraintLayout rootView, RectangleIndicator indicator, Banner banner) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.banner = banner;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
