/*
 * Pairs a Banner with its LockParentInterceptConstraintLayout root. There is no inflate or bind
 * here, so the caller finds both views and passes them in, and getRoot returns that root
 * unchanged.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.lantaren.widgets.LockParentInterceptConstraintLayout;
import com.youth.banner.Banner;

public final class BannerLayoutBinding implements ViewBinding {
    public final LockParentInterceptConstraintLayout root;
    public final Banner banner;

    @Override
    public View getRoot() {
        return root;
    }

    public BannerLayoutBinding(LockParentInterceptConstraintLayout root, Banner banner) {
        this.root = root;
        this.banner = banner;
    }
}
