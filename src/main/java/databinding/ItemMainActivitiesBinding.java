/*
 * Holds an ImageView, a TextView and a MarqueeTextView under a RoundPictureRelativeLayout root,
 * all fixed by the constructor. getRoot is typed to RoundPictureRelativeLayout, so callers reach
 * the custom root without a cast; marqueeText is a plain TextView.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.common.utils.pictureSelector.app.RoundPictureRelativeLayout;
import com.example.common.widget.MarqueeTextView;

public final class ItemMainActivitiesBinding implements ViewBinding {
    public final RoundPictureRelativeLayout rootView;
    public final ImageView picture;
    public final TextView marqueeText;
    public final MarqueeTextView nameText;

    public ItemMainActivitiesBinding(RoundPictureRelativeLayout rootView, ImageView picture, TextView marqueeText, MarqueeTextView nameText) {
        this.rootView = rootView;
        this.picture = picture;
        this.marqueeText = marqueeText;
        this.nameText = nameText;
    }

    @Override
    public RoundPictureRelativeLayout getRoot() {
        return rootView;
    }
}
