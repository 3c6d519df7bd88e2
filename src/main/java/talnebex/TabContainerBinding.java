package talnebex;

import android.view.View;
import android.widget.LinearLayout;

import abmmnxaz.abzjqhgw_2;

import app.binding.TitleBarBinding;

/**
 * Holds only a LinearLayout root and a nested title bar binding. abvqxjzf returns the root.
 */
public final class TabContainerBinding implements abzjqhgw_2 {

    public final LinearLayout root;

    public final TitleBarBinding toolbar;

    public TabContainerBinding(LinearLayout rootView,
                               TitleBarBinding toolbar) {
        this.root = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public final View abvqxjzf() {
        return root;
    }
}
