package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemBlackListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivVoiceBlackListItemAvatar;
    public final TextView tvVoiceBlackListItemNickname;
    public final TextView tvVoiceBlackListItemDes;

    public VoiceroomItemBlackListBinding(ConstraintLayout rootView, ImageView ivVoiceBlackListItemAvatar, TextView tvVoiceBlackListItemNickname, TextView tvVoiceBlackListItemDes) {
        this.rootView = rootView;
        this.ivVoiceBlackListItemAvatar = ivVoiceBlackListItemAvatar;
        this.tvVoiceBlackListItemNickname = tvVoiceBlackListItemNickname;
        this.tvVoiceBlackListItemDes = tvVoiceBlackListItemDes;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
