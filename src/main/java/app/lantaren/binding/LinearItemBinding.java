/*
 * Stores the views of one row whose root is a LinearLayout rather than a ConstraintLayout: an
 * ImageView, two MarqueeTextViews and two plain TextViews. The constructor takes them in field
 * order and getRoot returns the root only as a View, so callers that need the LinearLayout type
 * must read rootView directly.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.widget.MarqueeTextView;

public final class LinearItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final ImageView headImage;

    public final MarqueeTextView userName;

    public final TextView connectionTime;

    public final TextView connectionNum;

    public final MarqueeTextView bailTimes;

    public LinearItemBinding(final LinearLayout rootView,
            final ImageView headImage,
            final MarqueeTextView userName,
            final TextView connectionTime,
            final TextView connectionNum,
            final MarqueeTextView bailTimes) {
        this.rootView = rootView;
        this.headImage = headImage;
        this.userName = userName;
        this.connectionTime = connectionTime;
        this.connectionNum = connectionNum;
        this.bailTimes = bailTimes;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
