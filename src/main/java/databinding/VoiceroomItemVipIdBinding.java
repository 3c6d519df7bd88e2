/*
 * Holds one VIP id item: a root ConstraintLayout, a SquareImageView for the id image and a
 * MarqueeTextView for the id text. All three are stored once by the constructor and exposed as
 * public final fields.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.lantaren.widgets.SquareImageView;

public final class VoiceroomItemVipIdBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SquareImageView imgItemVoiceId;
    public final MarqueeTextView tvItemVoiceId;

    public VoiceroomItemVipIdBinding(ConstraintLayout rootView, SquareImageView imgItemVoiceId, MarqueeTextView tvItemVoiceId) {
        this.rootView = rootView;
        this.imgItemVoiceId = imgItemVoiceId;
        this.tvItemVoiceId = tvItemVoiceId;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
