/*
 * Holds fourteen references: the root, a divider, six image views, a linear row, a list and four
 * texts, each stored exactly as passed in. getRoot returns the constraint-layout root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;

public final class RoomDetailBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so a view of any type can be passed here without a compile error.
     */
    public final View divider;

    public final ImageView coverImage;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView giftImage;
    public final ImageView bannerImage;
    public final ImageView badgeImage;
    public final LinearLayout infoRow;
    public final RecyclerView listView;

    public final TextView countText;
    public final TextView statusText;
    public final MarqueeTextView nameText;
    public final MarqueeTextView titleText;

    /**
     * The six ImageView parameters and the two MarqueeTextView parameters bind by position. Two of
     * the same type in the wrong order compile and only show as content in the wrong place. No
     * argument is checked for null.
     */
    public RoomDetailBinding2(ConstraintLayout rootView, View divider, ImageView coverImage, ImageView iconLeft, ImageView iconRight, ImageView giftImage, ImageView bannerImage, ImageView badgeImage, LinearLayout infoRow, RecyclerView listView, TextView countText, TextView statusText, MarqueeTextView nameText, MarqueeTextView titleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.coverImage = coverImage;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.giftImage = giftImage;
        this.bannerImage = bannerImage;
        this.badgeImage = badgeImage;
        this.infoRow = infoRow;
        this.listView = listView;
        this.countText = countText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
