/*
 * Holds the views of a rocket-activity screen: two ConstraintLayouts, seven positioned icons plus
 * an emblem icon, a custom rocket progress bar, two RecyclerViews and three texts. The constructor
 * is the only place the fields are filled, so whoever creates this binding must already have found
 * every view. getRoot returns the outer root for attaching.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lantaren.widgets.progressBar.actRocket.LantaRenActRocketProgressBar;

public final class ActRocketBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    /**
     * container is a separate ConstraintLayout from root; getRoot never returns it.
     */
    public final ConstraintLayout container;

    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final ImageView topIcon;
    public final ImageView bottomIcon;
    public final ImageView sideIcon;
    public final ImageView cornerIcon;
    public final LantaRenActRocketProgressBar progressBar;
    public final RecyclerView topList;
    public final RecyclerView bottomList;
    public final TextView titleText;
    public final ImageView emblemIcon;
    public final TextView countText;
    public final TextView rankText;

    /**
     * Arguments are stored as given with no null checks. Several neighbours share a type, so
     * swapping two ImageViews or the two RecyclerViews still compiles but binds the wrong view.
     */
    public ActRocketBinding(ConstraintLayout root, ConstraintLayout container, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, ImageView topIcon, ImageView bottomIcon, ImageView sideIcon, ImageView cornerIcon, LantaRenActRocketProgressBar progressBar, RecyclerView topList, RecyclerView bottomList, TextView titleText, ImageView emblemIcon, TextView countText, TextView rankText) {
        this.container = container;
        this.root = root;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.sideIcon = sideIcon;
        this.cornerIcon = cornerIcon;
        this.progressBar = progressBar;
        this.topList = topList;
        this.bottomList = bottomList;
        this.titleText = titleText;
        this.emblemIcon = emblemIcon;
        this.countText = countText;
        this.rankText = rankText;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }

}
