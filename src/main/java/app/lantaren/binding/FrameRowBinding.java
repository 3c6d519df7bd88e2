package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the other bindings here, the root is a FrameLayout, so abvqxjzf hands back a FrameLayout.
 */
public final class FrameRowBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final LinearLayout infoRow;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * leftContainer and rightContainer share the FrameLayout type with rootView, so passing them
     * in the wrong slot still compiles.
     */
    public FrameRowBinding(FrameLayout rootView, ImageView imageView, LinearLayout infoRow, FrameLayout leftContainer, FrameLayout rightContainer, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.infoRow = infoRow;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the FrameLayout root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
