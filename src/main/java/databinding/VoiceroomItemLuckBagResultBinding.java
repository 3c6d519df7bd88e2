/*
 * Holds one lucky-bag result row: a root ConstraintLayout, avatar and icon ImageViews, an id
 * TextView, and MarqueeTextViews for the description and for tvLuckBagResultItemNike. All are set
 * once by the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class VoiceroomItemLuckBagResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivLuckBagResultItemAvatar;
    public final ImageView ivLuckBagResultItemIcon;
    /**
     * The description and tvLuckBagResultItemNike use MarqueeTextView while the id is a plain
     * TextView, so marquee-specific calls apply only to those two fields.
     */
    public final MarqueeTextView tvLuckBagResultItemDes;
    public final TextView tvLuckBagResultItemId;
    public final MarqueeTextView tvLuckBagResultItemNike;

    public VoiceroomItemLuckBagResultBinding(ConstraintLayout rootView, ImageView ivLuckBagResultItemAvatar, ImageView ivLuckBagResultItemIcon, MarqueeTextView tvLuckBagResultItemDes, TextView tvLuckBagResultItemId, MarqueeTextView tvLuckBagResultItemNike) {
        this.rootView = rootView;
        this.ivLuckBagResultItemAvatar = ivLuckBagResultItemAvatar;
        this.ivLuckBagResultItemIcon = ivLuckBagResultItemIcon;
        this.tvLuckBagResultItemDes = tvLuckBagResultItemDes;
        this.tvLuckBagResultItemId = tvLuckBagResultItemId;
        this.tvLuckBagResultItemNike = tvLuckBagResultItemNike;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
