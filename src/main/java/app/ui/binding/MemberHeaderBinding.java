/*
 * Collects the views of a layout: a root and an inner memberLayout, several status images, an
 * AspectRatioImageView avatar, a RoomHomeListOnlineMemberView, and count, name and rank texts. All
 * eleven references are final and assigned once, and getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.RoomHomeListOnlineMemberView;
import com.example.common.widget.imageView.AspectRatioImageView;

public final class MemberHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * memberLayout shares the ConstraintLayout type with root; getRoot always returns root, never
     * this inner layout.
     */
    public final ConstraintLayout memberLayout;
    public final ImageView cardImage;
    public final ImageView micImage;
    public final ImageView cameraImage;
    public final AspectRatioImageView avatarImage;
    public final ImageView hostImage;
    public final RoomHomeListOnlineMemberView onlineMemberView;
    public final TextView countText;
    public final MarqueeTextView nameText;
    public final TextView rankText;

    /**
     * Eleven parameters in field order. Several ImageView arguments sit side by side, so a swapped
     * pair compiles and only shows up at run time as the wrong image being updated.
     */
    public MemberHeaderBinding(ConstraintLayout root, ConstraintLayout memberLayout, ImageView cardImage, ImageView micImage, ImageView cameraImage, AspectRatioImageView avatarImage, ImageView hostImage, RoomHomeListOnlineMemberView onlineMemberView, TextView countText, MarqueeTextView nameText, TextView rankText) {
        this.root = root;
        this.memberLayout = memberLayout;
        this.cardImage = cardImage;
        this.micImage = micImage;
        this.cameraImage = cameraImage;
        this.avatarImage = avatarImage;
        this.hostImage = hostImage;
        this.onlineMemberView = onlineMemberView;
        this.countText = countText;
        this.nameText = nameText;
        this.rankText = rankText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
