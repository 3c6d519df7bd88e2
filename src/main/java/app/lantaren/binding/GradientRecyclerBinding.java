/*
 * Bundles a ConstraintLayout root with two images, a RecyclerView, a MarqueeTextView and a
 * GradientTextView so a screen can fill a titled list without finding views by ID. Every field is
 * final and set once in the constructor.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class GradientRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconImage;
    public final ImageView avatarImage;
    public final RecyclerView list;
    public final MarqueeTextView titleMarquee;
    public final GradientTextView gradientText;

    public GradientRecyclerBinding(ConstraintLayout root, ImageView iconImage, ImageView avatarImage, RecyclerView list, MarqueeTextView titleMarquee, GradientTextView gradientText) {
        this.root = root;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.list = list;
        this.titleMarquee = titleMarquee;
        this.gradientText = gradientText;
    }

    /**
     * Returns the same root object given to the constructor.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
