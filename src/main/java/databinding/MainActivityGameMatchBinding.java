/*
 * Binds the main_activity_game_match screen, whose ConstraintLayout root contains a BlurView with
 * id blur_view. The one-argument inflate creates the screen with no parent. bind then finds the
 * BlurView below the root and returns both; a missing blur_view ends in a NullPointerException
 * naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

import eightbitlab.com.blurview.BlurView;

public final class MainActivityGameMatchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView blurView;

    public MainActivityGameMatchBinding(ConstraintLayout rootView, BlurView blurView) {
        this.rootView = rootView;
        this.blurView = blurView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes are not applied as layout params, and the
     * root is left for the caller to place.
     */
    public static MainActivityGameMatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainActivityGameMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity_game_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityGameMatchBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.blur_view;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            // Any root other than a ConstraintLayout fails this cast with ClassCastException.
            return new MainActivityGameMatchBinding((ConstraintLayout) rootView, blurView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
