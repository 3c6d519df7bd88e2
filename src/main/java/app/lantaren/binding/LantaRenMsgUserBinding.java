/*
 * Binds the views of a room chat message's user header by id, taking either a freshly inflated
 * layout or an existing view. inflate inflates the layout, adds it to the parent when asked, and
 * passes it to bind. bind looks up nine ids in a fixed order and stops at the first one that is
 * missing. It casts the views it found to their field types and stores them, with the root, in
 * public final fields that getRoot and callers read.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.BubbleSvgaView;
import com.example.common.widget.LantaRenUserMedalView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

import androidx.viewbinding.ViewBindings;

/**
 * The user header of a room chat message (lantaren_item_voice_room_msg_with_user): avatar, name,
 * role icon, guild badge, nameplates, and the bubble that holds the message content in its frame.
 */
public final class LantaRenMsgUserBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LantaRenBaseMsgAvatar avatar;
    public final TextView nameText;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView idText;
    public final LantaRenUserMedalView medalNameplate;
    public final ConstraintLayout container;
    public final BubbleSvgaView svgaView;
    /**
     * Holds the frame found inside container, not a frame found elsewhere in the tree.
     */
    public final FrameLayout frame;

    public LantaRenMsgUserBinding(ConstraintLayout root, LantaRenBaseMsgAvatar avatar, TextView nameText,
            ImageView avatarImage, ImageView badgeImage, TextView idText, LantaRenUserMedalView medalNameplate,
            ConstraintLayout container, BubbleSvgaView svgaView, FrameLayout frame) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.idText = idText;
        this.medalNameplate = medalNameplate;
        this.container = container;
        this.svgaView = svgaView;
        this.frame = frame;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated detached, so parent only supplies layout params. When
     * attachToParent is true the view is added to parent afterwards, before binding.
     */
    public static LantaRenMsgUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lantaren_item_voice_room_msg_with_user, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws NullPointerException naming the first id the layout lacks. */
    public static LantaRenMsgUserBinding bind(View view) {
        // Order matters: container (index 6) is found before frame (index 8), so the frame search
        // can be limited to the container. The final casts also read views by these positions.
        int[] ids = {R.id.avatar, R.id.name_text, R.id.avatar_image, R.id.badge_image, R.id.id_text,
                R.id.medal_nameplate, R.id.container, R.id.svga_view, R.id.frame};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The avatar's own layout has a "frame" too: the message's frame is the one in the container.
            views[i] = ids[i] == R.id.frame && views[6] != null ? ViewBindings.findChildViewById(views[6], ids[i]) : ViewBindings.findChildViewById(view, ids[i]);
            // Stops the loop at the first missing id, so ids after it are never searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the layout gives an id a view of another type.
        // The root view itself must be a ConstraintLayout.
        return new LantaRenMsgUserBinding((ConstraintLayout) view, (LantaRenBaseMsgAvatar) views[0], (TextView) views[1],
                (ImageView) views[2], (ImageView) views[3], (TextView) views[4], (LantaRenUserMedalView) views[5],
                (ConstraintLayout) views[6], (BubbleSvgaView) views[7], (FrameLayout) views[8]);
    }
}
