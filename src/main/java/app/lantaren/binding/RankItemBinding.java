/*
 * Keeps the views of one rank item layout as final fields: a cover ImageView, a divider View, two
 * TextViews, three MarqueeTextViews and two ConfirmSelectorGradientTV views, along with a
 * ConstraintLayout root. The constructor stores what it is given, and getRoot returns the root.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class RankItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView coverImage;
    public final View dividerView;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final MarqueeTextView nameMarquee;
    public final ConfirmSelectorGradientTV confirmFirst;
    public final ConfirmSelectorGradientTV confirmSecond;
    public final MarqueeTextView descMarquee;
    public final MarqueeTextView noteMarquee;

    /**
     * Same-typed parameters sit side by side (titleLabel and subtitleLabel, confirmFirst and
     * confirmSecond, descMarquee and noteMarquee), so a mix-up in argument order compiles. Nothing
     * is null-checked.
     */
    public RankItemBinding(ConstraintLayout root, ImageView coverImage,
            View dividerView, TextView titleLabel, TextView subtitleLabel,
            MarqueeTextView nameMarquee, ConfirmSelectorGradientTV confirmFirst,
            ConfirmSelectorGradientTV confirmSecond, MarqueeTextView descMarquee,
            MarqueeTextView noteMarquee) {
        this.root = root;
        this.coverImage = coverImage;
        this.dividerView = dividerView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.nameMarquee = nameMarquee;
        this.confirmFirst = confirmFirst;
        this.confirmSecond = confirmSecond;
        this.descMarquee = descMarquee;
        this.noteMarquee = noteMarquee;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
