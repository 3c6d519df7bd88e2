/*
 * Keeps fourteen view references for one layout under a ConstraintLayout root. They include three
 * plain Views, two TextView fields, three ImageView fields, two RoundedCornerImageView fields, a
 * RoomHomeListOnlineMemberView, a MarqueeTextView and a LinearLayout container. The constructor
 * stores each argument once into a final field, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.RoomHomeListOnlineMemberView;
import com.example.common.widget.RoundedCornerImageView;

public final class RoomMemberPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final View topDivider;

    public final View bottomDivider;

    public final TextView nameText;

    public final ImageView levelImage;

    public final ImageView badgeImage;

    public final ImageView crownImage;

    public final RoundedCornerImageView avatarImage;

    public final RoundedCornerImageView frameImage;

    public final RoomHomeListOnlineMemberView memberList;

    public final TextView countText;

    public final MarqueeTextView roomName;

    public final View sepView;

    public final LinearLayout infoContainer;

    /**
     * Several parameters share a type: the three View arguments, the three ImageView arguments,
     * two TextView and two RoundedCornerImageView. A swap at the call site compiles but binds
     * views to the wrong fields, and nothing here validates or rejects null.
     */
    public RoomMemberPanel(ConstraintLayout root,
            View topDivider,
            View bottomDivider,
            TextView nameText,
            ImageView levelImage,
            ImageView badgeImage,
            ImageView crownImage,
            RoundedCornerImageView avatarImage,
            RoundedCornerImageView frameImage,
            RoomHomeListOnlineMemberView memberList,
            TextView countText,
            MarqueeTextView roomName,
            View sepView,
            LinearLayout infoContainer) {
        this.root = root;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.nameText = nameText;
        this.levelImage = levelImage;
        this.badgeImage = badgeImage;
        this.crownImage = crownImage;
        this.avatarImage = avatarImage;
        this.frameImage = frameImage;
        this.memberList = memberList;
        this.countText = countText;
        this.roomName = roomName;
        this.sepView = sepView;
        this.infoContainer = infoContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
