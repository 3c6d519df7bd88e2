/*
 * Groups the row's views under a ConstraintLayout root: three ImageViews, two medal views, a
 * MarqueeTextView, two TextViews and a divider. The constructor stores each one, and getRoot
 * returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;

/**
 * Holds the views of a medal list row, including two LantaRenUserMedalView slots.
 */
public final class LantaRenMedalItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ImageView avatar;
    public final ImageView frame;
    public final ImageView icon;
    public final LantaRenUserMedalView firstMedal;
    public final LantaRenUserMedalView secondMedal;
    public final MarqueeTextView nameMarquee;
    public final TextView levelText;
    public final TextView tagText;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * divider is declared first but passed last. firstMedal and secondMedal share a type, as do
     * levelText and tagText, so a swapped pair compiles and binds reversed.
     */
    public LantaRenMedalItemBinding(ConstraintLayout root, ImageView avatar, ImageView frame, ImageView icon, LantaRenUserMedalView firstMedal, LantaRenUserMedalView secondMedal, MarqueeTextView nameMarquee, TextView levelText, TextView tagText, View divider) {
        this.root = root;
        this.avatar = avatar;
        this.frame = frame;
        this.icon = icon;
        this.firstMedal = firstMedal;
        this.secondMedal = secondMedal;
        this.nameMarquee = nameMarquee;
        this.levelText = levelText;
        this.tagText = tagText;
        this.divider = divider;
    }
}
