package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class VoiceroomItemLuckBagResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivLuckBagResultItemAvatar;
    public final ImageView ivLuckBagResultItemIcon;
    public final MarqueeTextView tvLuckBagResultItemId;
    public final TextView tvLuckBagResultItemDes;
    public final MarqueeTextView tvLuckBagResultItemNike;

    public VoiceroomItemLuckBagResultBinding(ConstraintLayout rootView, ImageView ivLuckBagResultItemAvatar, ImageView ivLuckBagResultItemIcon, MarqueeTextView tvLuckBagResultItemId, TextView tvLuckBagResultItemDes, MarqueeTextView tvLuckBagResultItemNike) {
        this.rootView = rootView;
        this.ivLuckBagResultItemAvatar = ivLuckBagResultItemAvatar;
        this.ivLuckBagResultItemIcon = ivLuckBagResultItemIcon;
        this.tvLuckBagResultItemId = tvLuckBagResultItemId;
        this.tvLuckBagResultItemDes = tvLuckBagResultItemDes;
        this.tvLuckBagResultItemNike = tvLuckBagResultItemNike;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
