/*
 * Holds the views of one hot-room list row. These are a root ConstraintLayout with name, count and
 * room-name TextViews, level, crown and avatar ImageViews, and a RoomHomeListOnlineMemberView.
 * Several plain Views cover the frame, badge, dividers, separator and unlocked marker. The
 * constructor stores each of its thirteen child arguments in a public final field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.RoomHomeListOnlineMemberView;

public final class VoiceroomItemHotRoomListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * frameImage, badgeImage and unlockedImage are typed as plain View, so image-specific calls on
     * them need a cast to the actual widget class.
     */
    public final View frameImage;
    public final View topDivider;
    public final TextView nameText;
    public final ImageView levelImage;
    public final View badgeImage;
    public final ImageView crownImage;
    public final ImageView avatarImage;
    public final View bottomDivider;
    public final RoomHomeListOnlineMemberView memberList;
    public final TextView countText;
    public final TextView roomName;
    public final View sepView;
    public final View unlockedImage;

    public VoiceroomItemHotRoomListBinding(ConstraintLayout rootView, View frameImage, View topDivider, TextView nameText, ImageView levelImage, View badgeImage, ImageView crownImage, ImageView avatarImage, View bottomDivider, RoomHomeListOnlineMemberView memberList, TextView countText, TextView roomName, View sepView, View unlockedImage) {
        this.rootView = rootView;
        this.frameImage = frameImage;
        this.topDivider = topDivider;
        this.nameText = nameText;
        this.levelImage = levelImage;
        this.badgeImage = badgeImage;
        this.crownImage = crownImage;
        this.avatarImage = avatarImage;
        this.bottomDivider = bottomDivider;
        this.memberList = memberList;
        this.countText = countText;
        this.roomName = roomName;
        this.sepView = sepView;
        this.unlockedImage = unlockedImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
