/*
 * Holds a row's divider, icon, label and two marquee texts under the ConstraintLayout that getRoot
 * returns, each stored once by the constructor.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

public final class MarqueeRowBinding2 implements ViewBinding {
    public final View dividerView;
    public final ImageView iconImage;
    public final TextView labelText;
    public final MarqueeTextView subtitleMarquee;
    public final MarqueeTextView titleMarquee;
    public final ConstraintLayout rootLayout;

    /**
     * subtitleMarquee comes before titleMarquee in the argument list, and both are
     * MarqueeTextView, so a caller passing the title first compiles but puts each text in the
     * other view.
     */
    public MarqueeRowBinding2(ConstraintLayout rootLayout, View dividerView, ImageView iconImage, TextView labelText, MarqueeTextView subtitleMarquee, MarqueeTextView titleMarquee) {
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.subtitleMarquee = subtitleMarquee;
        this.titleMarquee = titleMarquee;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
