/*
 * Holds an image, two MarqueeTextView fields and two TextView fields under a LinearLayout root,
 * each assigned once in the constructor and read as public final fields. getRoot returns the
 * LinearLayout as a plain View.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class ThumbnailMarqueePanel implements ViewBinding {

    public final LinearLayout root;

    public final ImageView thumbnail;

    public final MarqueeTextView titleMarquee;

    public final TextView subtitleText;

    public final TextView timeText;

    public final MarqueeTextView descMarquee;

    /**
     * Same-typed parameters, the two marquees and the two text views, are told apart only by their
     * position.
     */
    public ThumbnailMarqueePanel(LinearLayout root,
            ImageView thumbnail,
            MarqueeTextView titleMarquee,
            TextView subtitleText,
            TextView timeText,
            MarqueeTextView descMarquee) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.titleMarquee = titleMarquee;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.descMarquee = descMarquee;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
