/*
 * Holds the views of one of two layouts behind a single set of broadly typed fields, with kind
 * recording which constructor built the object. The first constructor (kind 0) takes a medal view,
 * a gradient marquee name, a message avatar and a BubbleSvgaView. The second (kind 1) fills the
 * same fields with SVGA image views and gradient and plain text views. Code that needs a concrete
 * widget must read kind before casting, and getRoot returns root for both kinds.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.BubbleSvgaView;
import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

import androidx.viewbinding.ViewBinding;

public final class LantaRenSeatBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * This field is declared as View because the two constructors store different widget types
     * here: a ConstraintLayout for kind 0 and an SVGAImageView for kind 1.
     */
    public final View container;
    /**
     * The first constructor passes a BubbleSvgaView here, which compiles only because that class
     * is an SVGAImageView.
     */
    public final SVGAImageView svgaView;
    public final View frame;
    public final ImageView avatarImage;
    public final View medalView;
    /**
     * This field holds an ImageView when kind is 0 and a GradientTextView when kind is 1.
     */
    public final View badgeImage;
    public final TextView nameText;
    public final TextView idText;
    public final View divider;
    public final View avatar;
    // Tells which constructor built this binding (0 or 1)
    public final int kind;

    public LantaRenSeatBinding2(
            ConstraintLayout root,
            ConstraintLayout container,
            BubbleSvgaView svgaView,
            FrameLayout frame,
            ImageView avatarImage,
            LantaRenUserMedalView medalView,
            ImageView badgeImage,
            GradientMarqueeTextView nameText,
            MarqueeTextView idText,
            View divider,
            LantaRenBaseMsgAvatar avatar
    ) {
        // kind is final, so each constructor must assign it exactly once; getRoot's switch reads
        // it.
        kind = 0;
        this.root = root;
        this.container = container;
        this.svgaView = svgaView;
        this.frame = frame;
        this.avatarImage = avatarImage;
        this.medalView = medalView;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.idText = idText;
        this.divider = divider;
        this.avatar = avatar;
    }

    @Override
    public View getRoot() {
        // Both kinds reach the same branch, so getRoot returns root whatever kind holds. A kind
        // could only get a different root view through a new case here.
        switch (kind) {
            case 0:
            default:
                return root;
        }
    }

    public LantaRenSeatBinding2(
            ConstraintLayout root,
            SVGAImageView container,
            SVGAImageView svgaView,
            SVGAImageView frame,
            SVGAImageView avatarImage,
            GradientTextView badgeImage,
            ConstraintLayout layoutA,
            ConstraintLayout layoutB,
            ConstraintLayout layoutC,
            ConstraintLayout layoutD,
            TextView medalView,
            TextView nameText,
            TextView idText,
            TextView divider,
            GradientTextView avatar
    ) {
        // For this layout medalView, divider and avatar hold text views, so casting them to
        // LantaRenUserMedalView or LantaRenBaseMsgAvatar throws ClassCastException when kind is 1.
        kind = 1;
        this.root = root;
        this.container = container;
        this.svgaView = svgaView;
        this.frame = frame;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.medalView = medalView;
        this.nameText = nameText;
        this.idText = idText;
        this.divider = divider;
        this.avatar = avatar;
    }
}
