package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

/**
 * Holds a ConstraintLayout root with a MarqueeTextView, a GradientTextView and two plain
 * TextViews. The constructor stores its arguments in the same order the fields are declared.
 * subtitle and content are both TextView, so swapping them still compiles.
 */
public final class GradientTitleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MarqueeTextView titleMarquee;
    public final GradientTextView gradientTitle;
    public final TextView subtitle;
    public final TextView content;

    @Override
    public View getRoot() {
        return root;
    }

    public GradientTitleBinding(ConstraintLayout root, MarqueeTextView titleMarquee, GradientTextView gradientTitle, TextView subtitle, TextView content) {
        this.root = root;
        this.titleMarquee = titleMarquee;
        this.gradientTitle = gradientTitle;
        this.subtitle = subtitle;
        this.content = content;
    }
}
