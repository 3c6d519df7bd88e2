/*
 * Inflates the preview fragment layout and wraps its single playback view. If that view is absent,
 * inflate throws an exception naming its ID. Otherwise it returns the binding with the layout's
 * root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.playresource.PlayMp4SvgaResourceView;
import androidx.viewbinding.ViewBindings;

public final class PreviewFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PlayMp4SvgaResourceView previewView;

    public PreviewFragmentBinding(ConstraintLayout rootView, PlayMp4SvgaResourceView previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with no parent, so the caller must attach getRoot(). The root must be
     * a ConstraintLayout, or the cast below fails.
     */
    public static PreviewFragmentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.module_mine_fragment_preview_rides, null, false);
        PlayMp4SvgaResourceView preview = ViewBindings.findChildViewById(root, R.id.preview_rides);
        if (preview != null) {
            return new PreviewFragmentBinding((ConstraintLayout) root, preview);
        }
        // Only one view is required here, so the lookup and the error message use the same
        // constant and need no changing id variable.
        String missingId = root.getResources().getResourceName(R.id.preview_rides);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
