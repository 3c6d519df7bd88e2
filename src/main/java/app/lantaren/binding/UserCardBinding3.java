/*
 * Holds references to the views of a large ConstraintLayout screen: many TextViews, three avatar
 * ImageViews, three RecyclerViews, two dividers and a ConstraintLayout Group. The constructor
 * stores its twenty arguments in order with no lookups or checks, and getRoot returns the root.
 * getModeFreeText returns the bodyText view under a second name, so both reach the same TextView.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class UserCardBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing it
     * can show or hide several of these fields at once. Which views it references is set in the
     * layout, not here.
     */
    public final Group group;
    public final ImageView avatarA;
    public final ImageView avatarB;
    public final ImageView avatarC;
    /**
     * The three lists are separate RecyclerViews that share nothing through this binding; each
     * needs its own adapter and layout manager.
     */
    public final RecyclerView listA;
    public final RecyclerView listB;
    public final RecyclerView listC;
    public final TextView noteText;
    public final View dividerA;
    public final View dividerB;
    public final TextView badgeText;
    public final TextView timeText;
    public final TextView priceText;
    public final TextView bodyText;
    public final TextView tipText;
    public final TextView footerText;

    /**
     * Most of these parameters are TextViews, so a caller that passes two of them out of order
     * still compiles. The argument order is the only thing that matches each view to its field.
     */
    public UserCardBinding3(
            ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            TextView countText,
            Group group,
            ImageView avatarA,
            ImageView avatarB,
            ImageView avatarC,
            RecyclerView listA,
            RecyclerView listB,
            RecyclerView listC,
            TextView noteText,
            View dividerA,
            View dividerB,
            TextView badgeText,
            TextView timeText,
            TextView priceText,
            TextView bodyText,
            TextView tipText,
            TextView footerText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.group = group;
        this.avatarA = avatarA;
        this.avatarB = avatarB;
        this.avatarC = avatarC;
        this.listA = listA;
        this.listB = listB;
        this.listC = listC;
        this.noteText = noteText;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.badgeText = badgeText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.bodyText = bodyText;
        this.tipText = tipText;
        this.footerText = footerText;
    }

    /** The free-mode option of the room settings screen. */
    public TextView getModeFreeText() {
        return bodyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
