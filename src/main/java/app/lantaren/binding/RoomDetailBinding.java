/*
 * Binds a detail screen with title and subtitle labels, a cover image and an icon image, three
 * lists, a count label, a divider, a footer, and a constraint Group. The constructor only stores
 * them, and getRoot returns the root layout.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RoomDetailBinding implements ViewBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling it
     * can also hide views held in other fields; the layout decides which ones.
     */
    public final Group contentGroup;

    public final ImageView coverImage;

    public final ImageView iconImage;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final TextView countText;

    public final ConstraintLayout rootView;

    public final View divider;

    public final TextView footerText;

    /**
     * The three lists share one type and are matched only by position, so which list becomes
     * firstList, secondList or thirdList depends on argument order alone.
     */
    public RoomDetailBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, Group contentGroup, ImageView coverImage, ImageView iconImage, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, TextView countText, View divider, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentGroup = contentGroup;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.countText = countText;
        this.divider = divider;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
