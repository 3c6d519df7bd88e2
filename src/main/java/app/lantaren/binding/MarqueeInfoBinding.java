/*
 * Binds a row of a background view, two images, two scrolling labels and a count label under a
 * ConstraintLayout root. inflate builds it from a layout inflated without a parent, and each
 * getter is an alias that returns one field under another name.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class MarqueeInfoBinding implements ViewBinding {
    public final View barView;

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final MarqueeTextView nameText;

    public final TextView countText;

    public final ConstraintLayout rootView;

    public final MarqueeTextView titleText;

    /**
     * Argument order differs from field order: countText comes before rootView, and nameText and
     * titleText come last.
     */
    public MarqueeInfoBinding(View barView, ImageView avatarImage, ImageView badgeImage, TextView countText, ConstraintLayout rootView, MarqueeTextView nameText, MarqueeTextView titleText) {
        this.rootView = rootView;
        this.barView = barView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.countText = countText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** The gift panel's week-star tab: its background bar. */
    public View getViewBg() {
        return barView;
    }

    /** The week star's avatar frame. */
    public ImageView getLantaRenIvMonthAvatarBg() {
        return badgeImage;
    }

    /** The week star's avatar. */
    public ImageView getLantaRenIvMonthAvatar() {
        return avatarImage;
    }

    /** The week star's nickname. */
    public MarqueeTextView getLantaRenTvMonthGiftNike() {
        return nameText;
    }

    /** The week-star gift line. */
    public MarqueeTextView getLantaRenTvMonthGiftContext() {
        return titleText;
    }

    /** The go label at the end of the tab. */
    public TextView getLantaRenTvMonthGiftName() {
        return countText;
    }

    /** Inflates the gift panel's week-star tab (lantaren_fragment_gift_week). */
    public static MarqueeInfoBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes from XML are not applied until the
        // view is added to a container with params.
        View view = inflater.inflate(com.emicaluclator.loancalculations.R.layout.lantaren_fragment_gift_week, null, false);
        // findViewById returns null for an id it cannot find, so a missing child leaves its field
        // null instead of throwing as the other factories do. By position, tv_gift_name becomes
        // countText, tv_name becomes nameText and tv_content becomes titleText.
        return new MarqueeInfoBinding(view.findViewById(com.emicaluclator.loancalculations.R.id.view_bg),
            view.findViewById(com.emicaluclator.loancalculations.R.id.iv_avatar),
            view.findViewById(com.emicaluclator.loancalculations.R.id.iv_avatar_bg),
            view.findViewById(com.emicaluclator.loancalculations.R.id.tv_gift_name),
            (ConstraintLayout) view,
            view.findViewById(com.emicaluclator.loancalculations.R.id.tv_name),
            view.findViewById(com.emicaluclator.loancalculations.R.id.tv_content));
    }
}
