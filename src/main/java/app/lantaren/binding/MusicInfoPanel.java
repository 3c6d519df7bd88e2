/*
 * Groups a cover image, three MarqueeTextView fields and a duration TextView under one
 * ConstraintLayout root, each stored once by the constructor and read as a public final field.
 * getRoot satisfies ViewBinding by returning that root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class MusicInfoPanel implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView cover;

    public final MarqueeTextView titleMarquee;

    public final MarqueeTextView artistMarquee;

    public final MarqueeTextView albumMarquee;

    public final TextView durationText;

    /**
     * The three MarqueeTextView parameters share a type, so their order at the call site alone
     * decides which view lands in which field.
     */
    public MusicInfoPanel(ConstraintLayout root,
            ImageView cover,
            MarqueeTextView titleMarquee,
            MarqueeTextView artistMarquee,
            MarqueeTextView albumMarquee,
            TextView durationText) {
        this.root = root;
        this.cover = cover;
        this.titleMarquee = titleMarquee;
        this.artistMarquee = artistMarquee;
        this.albumMarquee = albumMarquee;
        this.durationText = durationText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
