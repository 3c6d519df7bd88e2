/*
 * Groups a ConstraintLayout root with four text views: nameText as a MarqueeTextView, subtitleText
 * as a GradientTextView, and marqueeText and titleText as plain TextViews. It has no inflate or
 * bind, so the caller supplies every view, already found.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

public final class WalletBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MarqueeTextView nameText;
    public final GradientTextView subtitleText;
    public final TextView marqueeText;
    public final TextView titleText;

    public WalletBinding(ConstraintLayout rootView, MarqueeTextView nameText, GradientTextView subtitleText, TextView marqueeText, TextView titleText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.marqueeText = marqueeText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
