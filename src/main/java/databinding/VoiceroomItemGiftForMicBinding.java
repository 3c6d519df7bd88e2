/*
 * Holds one gift-for-mic item: an ImageView, a position TextView and the root ConstraintLayout,
 * all set once by the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemGiftForMicBinding implements ViewBinding {
    public final ImageView ivItemGiftForMic;
    public final TextView tvItemGiftForMicPosition;
    public final ConstraintLayout rootView;

    /**
     * Unlike the sibling bindings here, this constructor takes the root as its last argument.
     */
    public VoiceroomItemGiftForMicBinding(ImageView ivItemGiftForMic, TextView tvItemGiftForMicPosition, ConstraintLayout rootView) {
        this.ivItemGiftForMic = ivItemGiftForMic;
        this.tvItemGiftForMicPosition = tvItemGiftForMicPosition;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
