/*
 * Binds a fixed title label next to a scrolling marquee label under a ConstraintLayout root. The
 * constructor sets all three once, and callers read them through public fields.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class MarqueeTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final MarqueeTextView marqueeText;

    public MarqueeTitleBinding(ConstraintLayout rootView, TextView titleText, MarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.marqueeText = marqueeText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
