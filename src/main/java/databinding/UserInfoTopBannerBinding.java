/*
 * Pairs a Banner with an OtherUserIndicatorView under a ConstraintLayout root. The caller supplies
 * all three views through the constructor, and getRoot returns the root.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selrevik.module_main.ui.adapter.OtherUserIndicatorView;
import com.youth.banner.Banner;

public final class UserInfoTopBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Banner banner;
    public final OtherUserIndicatorView indicator;

    /**
     * Keeps the references as passed; nothing here links the indicator to the banner.
     */
    public UserInfoTopBannerBinding(ConstraintLayout rootView, Banner banner, OtherUserIndicatorView indicator) {
        this.rootView = rootView;
        this.banner = banner;
        this.indicator = indicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
