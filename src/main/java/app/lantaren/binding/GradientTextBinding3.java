/*
 * Keeps typed references to a row with an icon, two MarqueeTextView lines and a GradientTextView
 * under a ConstraintLayout root. Besides the fields it offers one alias getter, so callers
 * expecting an avatar accessor reach the icon field.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class GradientTextBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final MarqueeTextView titleMarquee;
    public final MarqueeTextView subtitleMarquee;
    public final GradientTextView gradientText;

    public GradientTextBinding3(ConstraintLayout root, AppCompatImageView icon, MarqueeTextView titleMarquee, MarqueeTextView subtitleMarquee, GradientTextView gradientText) {
        this.root = root;
        this.icon = icon;
        this.titleMarquee = titleMarquee;
        this.subtitleMarquee = subtitleMarquee;
        this.gradientText = gradientText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /** The avatar (icon) under the name the anchor ranking adapter reads. */
    public AppCompatImageView getIvAvatar() {
        // Returns the same object held in the public icon field, so changes made through either
        // are seen through the other.
        return icon;
    }
}
