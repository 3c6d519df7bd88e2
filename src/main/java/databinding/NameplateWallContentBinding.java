/*
 * Binds a nameplate block inside a larger layout: bind resolves the nameplate ImageView and the
 * GradientShadowTextView under a FrameLayout root and returns them as one object. There is no
 * inflate, so the view tree must already exist and its root must be a FrameLayout. getFrame and
 * getText are shortcuts that return the root and the text field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientShadowTextView;

/**
 * The nameplate block that module_main_item_nameplate_wall includes as @id/nameplate_content.
 */
public final class NameplateWallContentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivNameplate;
    public final GradientShadowTextView tvMarquee;

    public NameplateWallContentBinding(FrameLayout rootView, ImageView ivNameplate, GradientShadowTextView tvMarquee) {
        this.rootView = rootView;
        this.ivNameplate = ivNameplate;
        this.tvMarquee = tvMarquee;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** The frame that holds the nameplate image and its text. */
    public FrameLayout getFrame() {
        // Returns the same object as getRoot; both accessors read the one rootView field.
        return rootView;
    }

    /** The nameplate's text. */
    public GradientShadowTextView getText() {
        // Same reference as the public tvMarquee field.
        return tvMarquee;
    }

    /**
     * rootView must be a FrameLayout that contains both IDs. The image is looked up first, so when
     * both are absent the error names iv_nameplate.
     */
    public static NameplateWallContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_nameplate;
            ImageView ivNameplate = ViewBindings.findChildViewById(rootView, id);
            if (ivNameplate == null) {
                break missingId;
            }
            id = R.id.tv_marquee;
            GradientShadowTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
            if (tvMarquee == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new NameplateWallContentBinding((FrameLayout) rootView, ivNameplate, tvMarquee);
        }
        // Reached only through a break; id holds whichever of the two IDs resolved to null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
