/*
 * Holds a LinearLayout root with an ImageView, two MarqueeTextViews and two plain TextViews, all
 * stored as given by the constructor. descMarquee is typed TextView while subtitleText and
 * titleMarquee are MarqueeTextView, so only the latter two expose MarqueeTextView methods.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class GiftMarqueeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView thumbnail;
    public final MarqueeTextView subtitleText;
    public final TextView timeText;
    public final TextView descMarquee;
    public final MarqueeTextView titleMarquee;

    public GiftMarqueeBinding(LinearLayout rootView, ImageView thumbnail, MarqueeTextView subtitleText, TextView timeText, TextView descMarquee, MarqueeTextView titleMarquee) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.descMarquee = descMarquee;
        this.titleMarquee = titleMarquee;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
