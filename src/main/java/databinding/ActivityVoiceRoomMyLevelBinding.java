/*
 * Holds twenty views of one screen under a ConstraintLayout root: images, a ProgressBar, a
 * RadioGroup with a RadioButton, a RecyclerView, a NestedScrollView, five TextViews and three
 * plain Views. No inflate or bind method exists here. The caller must therefore find every view
 * itself and pass them to the constructor in its exact parameter order, and getRoot simply returns
 * the root it was given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityVoiceRoomMyLevelBinding implements ViewBinding {
    /**
     * Returned by getRoot; the other fields are children found by whoever builds this binding.
     */
    public final ConstraintLayout rootView;
    public final ImageView headerLayout;
    public final ConstraintLayout scrollContainer;
    public final FrameLayout contentFrame;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final ProgressBar loadingBar;
    public final RadioButton radioOption;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerList;
    public final NestedScrollView scrollView;
    public final TextView levelTipText;
    public final TextView subtitleText;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView titleText;
    /**
     * endDot, startDot and topDivider are typed as plain View, so only View methods are available
     * on them without a cast.
     */
    public final View endDot;
    public final View startDot;
    public final ImageView coverImage;
    public final View topDivider;
    public final ImageView backImage;

    /**
     * Takes the views positionally; many share a type, so swapping two same-typed arguments still
     * compiles and binds the wrong view to a field.
     */
    public ActivityVoiceRoomMyLevelBinding(ConstraintLayout rootView, ImageView headerLayout, ConstraintLayout scrollContainer, FrameLayout contentFrame, ImageView avatarImage, ImageView badgeImage, ProgressBar loadingBar, RadioButton radioOption, RadioGroup radioGroup, RecyclerView recyclerList, NestedScrollView scrollView, TextView levelTipText, TextView subtitleText, TextView nameText, TextView timeText, TextView titleText, View endDot, View startDot, ImageView coverImage, View topDivider) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.scrollContainer = scrollContainer;
        this.contentFrame = contentFrame;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.loadingBar = loadingBar;
        this.radioOption = radioOption;
        this.radioGroup = radioGroup;
        this.recyclerList = recyclerList;
        this.scrollView = scrollView;
        this.levelTipText = levelTipText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.endDot = endDot;
        this.startDot = startDot;
        this.coverImage = coverImage;
        this.topDivider = topDivider;
        this.backImage = headerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
