/*
 * Holds the views of a room profile layout in eighteen final fields set once by the constructor:
 * five plain Views, one image, five marquee texts and six plain texts under a ConstraintLayout
 * root. getRoot returns that root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class RoomProfileBinding implements ViewBinding {
    public final MarqueeTextView descText;
    public final View dividerView;
    public final MarqueeTextView levelText;
    public final View leftPanel;
    public final MarqueeTextView nameText;
    public final TextView scoreText;
    public final TextView statusText;
    public final MarqueeTextView tagText;
    public final TextView timeText;
    public final ConstraintLayout rootView;
    public final MarqueeTextView titleText;
    public final View topBar;
    public final View rightPanel;
    public final View bottomPanel;
    public final ImageView avatarImage;
    public final TextView countText;
    public final TextView followText;
    public final TextView infoText;

    /**
     * The root arrives as rootView2. Many parameters share a type, so a misplaced argument still
     * compiles: after nameText comes the image, then marquee and plain texts alternate (level,
     * title, count, desc, follow, tag) before four plain texts, with the divider last. Nothing is
     * null-checked.
     */
    public RoomProfileBinding(ConstraintLayout rootView2, View topBar, View leftPanel, View rightPanel, View bottomPanel, MarqueeTextView nameText, ImageView avatarImage, MarqueeTextView levelText, MarqueeTextView titleText, TextView countText, MarqueeTextView descText, TextView followText, MarqueeTextView tagText, TextView statusText, TextView scoreText, TextView timeText, TextView infoText, View dividerView) {
        this.rootView = rootView2;
        this.topBar = topBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.levelText = levelText;
        this.titleText = titleText;
        this.countText = countText;
        this.descText = descText;
        this.followText = followText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.infoText = infoText;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
