/*
 * Holds an icon and four TextView fields of one row layout under a ConstraintLayout root, each
 * assigned once by the constructor; getRoot returns that root for ViewBinding callers.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingRowPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView actionText;

    /**
     * The four TextView parameters are interchangeable by type, so only their order keeps title,
     * subtitle, value and action text in the right fields.
     */
    public SettingRowPanel(ConstraintLayout root,
            ImageView icon,
            TextView titleText,
            TextView subtitleText,
            TextView valueText,
            TextView actionText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
