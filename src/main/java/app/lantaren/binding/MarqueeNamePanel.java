/*
 * Holds the picture and two text views of a layout whose root is a RoundPictureRelativeLayout, all
 * fixed at construction. getRoot returns that root as a plain View, so code that needs its own
 * type reads the root field instead.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.common.utils.pictureSelector.app.RoundPictureRelativeLayout;
import com.example.common.widget.MarqueeTextView;

public final class MarqueeNamePanel implements ViewBinding {

    public final RoundPictureRelativeLayout root;

    public final ImageView picture;

    public final TextView nameText;

    public final MarqueeTextView marqueeText;

    public MarqueeNamePanel(RoundPictureRelativeLayout root,
            ImageView picture,
            TextView nameText,
            MarqueeTextView marqueeText) {
        this.root = root;
        this.picture = picture;
        this.nameText = nameText;
        this.marqueeText = marqueeText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
