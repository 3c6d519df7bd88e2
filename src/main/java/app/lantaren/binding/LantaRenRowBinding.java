/*
 * Holds one row's views, an image and four TextViews under a ConstraintLayout root, in final
 * fields set by the caller.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LantaRenRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView image;

    public final TextView countText;

    public final TextView nameText;

    public final TextView timeText;

    public final TextView statusText;
    /**
     * The four TextViews share one type, so the compiler cannot catch them passed out of order.
     * The order is count, name, time, status.
     */
    public LantaRenRowBinding(
            ConstraintLayout rootView,
            ImageView image,
            TextView countText,
            TextView nameText,
            TextView timeText,
            TextView statusText){
        this.rootView = rootView;
        this.image = image;
        this.countText = countText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
