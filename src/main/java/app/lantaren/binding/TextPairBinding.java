/*
 * Holds two TextView references with no separate container; getRoot returns primaryText, so
 * secondaryText is reached only through its field.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

public final class TextPairBinding implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public TextPairBinding(TextView primaryText, TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getRoot() {
        return primaryText;
    }
}
