/*
 * Pairs a LinearLayout root with a nested TitleBarBinding, so that a tabbed container screen can
 * reach its title bar and root view together.
 */
package talnebex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.TitleBarBinding;

public final class TabContainerBinding implements ViewBinding {

    public final LinearLayout root;

    public final TitleBarBinding toolbar;

    public TabContainerBinding(LinearLayout rootView,
                               TitleBarBinding toolbar) {
        this.root = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
