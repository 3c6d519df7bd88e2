/*
 * Holds two text views under a LinearLayout root. The constructor stores them unchecked, and
 * getRoot returns that LinearLayout.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView tvFirst;
    public final TextView tvSecond;

    public TwoLabelBinding(LinearLayout rootLayout, TextView tvFirst, TextView tvSecond) {
        this.rootLayout = rootLayout;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
