/*
 * Holds one blacklist row: the root ConstraintLayout, an avatar ImageView and TextViews for the
 * nickname and a description, all set once by the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemBlackListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivVoiceBlackListItemAvatar;
    public final TextView tvVoiceBlackListItemDes;
    public final TextView tvVoiceBlackListItemNickname;

    /**
     * The description comes before the nickname. Both are TextViews, so swapping them compiles and
     * only shows up as misplaced text.
     */
    public VoiceroomItemBlackListBinding(ConstraintLayout rootView, ImageView ivVoiceBlackListItemAvatar, TextView tvVoiceBlackListItemDes, TextView tvVoiceBlackListItemNickname) {
        this.rootView = rootView;
        this.ivVoiceBlackListItemAvatar = ivVoiceBlackListItemAvatar;
        this.tvVoiceBlackListItemDes = tvVoiceBlackListItemDes;
        this.tvVoiceBlackListItemNickname = tvVoiceBlackListItemNickname;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
