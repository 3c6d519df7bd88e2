/*
 * Holds a banner indicator item: a LinearLayout root with two plain views, one per selection
 * state. Nothing here switches between them; the constructor just stores the three views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ModuleLoginItemBannerIndicatorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View selectedFalse;
    public final View selectedTrue;

    public ModuleLoginItemBannerIndicatorBinding(LinearLayout rootView, View selectedFalse, View selectedTrue) {
        this.rootView = rootView;
        this.selectedFalse = selectedFalse;
        this.selectedTrue = selectedTrue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
