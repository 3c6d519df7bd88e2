package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.RoomHomeListOnlineMemberView;

/**
 * Holds the views of one list row under a ConstraintLayout root: five ImageViews, a
 * MarqueeTextView, a LinearLayout, a RoomHomeListOnlineMemberView and a TextView. Only the
 * constructor fills them, and getRoot returns the root it was given.
 */
public final class LantaRenListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    public final ImageView rankIcon;
    public final ImageView genderIcon;
    public final ImageView coverImage;
    public final ImageView badge;
    public final MarqueeTextView nameMarquee;
    public final LinearLayout infoLayout;
    public final RoomHomeListOnlineMemberView onlineMembers;
    public final TextView nameText;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The argument order differs from the field order: infoLayout, onlineMembers and nameText come
     * before nameMarquee, which is last. The five ImageViews must follow avatar, rankIcon,
     * genderIcon, coverImage, badge, since the compiler cannot tell them apart.
     */
    public LantaRenListItemBinding(ConstraintLayout root, ImageView avatar, ImageView rankIcon, ImageView genderIcon, ImageView coverImage, ImageView badge, LinearLayout infoLayout, RoomHomeListOnlineMemberView onlineMembers, TextView nameText, MarqueeTextView nameMarquee) {
        this.root = root;
        this.avatar = avatar;
        this.rankIcon = rankIcon;
        this.genderIcon = genderIcon;
        this.coverImage = coverImage;
        this.badge = badge;
        this.infoLayout = infoLayout;
        this.onlineMembers = onlineMembers;
        this.nameText = nameText;
        this.nameMarquee = nameMarquee;
    }
}
