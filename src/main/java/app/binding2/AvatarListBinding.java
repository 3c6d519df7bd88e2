/*
 * Holds final references to the views of one list-item layout, one field per view, set only by the
 * constructor, so callers reach each view through a field instead of a lookup; getRoot hands back
 * the ConstraintLayout passed as the first argument.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.AvatarView;

public final class AvatarListBinding implements ViewBinding {

    public final View topDivider;
    public final AvatarView avatarView;
    public final TextView countText;
    public final View bottomDivider;
    public final ImageView badgeImage;
    public final TextView timeText;
    public final ImageView frameImage;
    public final TextView nameText;
    public final RecyclerView giftList;
    public final View footerView;
    public final ConstraintLayout rootLayout;
    public final TextView levelText;

    /**
     * Arguments come in a different order from the field declarations, and several share a type
     * (three Views, four TextViews, two ImageViews), so swapping, say, topDivider and
     * bottomDivider still compiles and only shows up as the wrong view being changed.
     */
    public AvatarListBinding(final ConstraintLayout rootLayout, final AvatarView avatarView, final View topDivider, final View bottomDivider, final ImageView badgeImage, final ImageView frameImage, final RecyclerView giftList, final TextView nameText, final TextView levelText, final TextView countText, final TextView timeText, final View footerView) {
        super();
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.badgeImage = badgeImage;
        this.frameImage = frameImage;
        this.giftList = giftList;
        this.nameText = nameText;
        this.levelText = levelText;
        this.countText = countText;
        this.timeText = timeText;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
