/*
 * Binds a FrameLayout root that holds a single required text view. bind looks the view up and
 * throws with its resource name if it is absent. Otherwise it builds the binding tagged as variant
 * 1.
 */
package talnebex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.emicaluclator.loancalculations.R;

public final class UserIdBinding implements ViewBinding {
  // Tells which of the layouts sharing this binding it was created for.
  public final int variant;

  public final FrameLayout rootView;

  public final TextView userIdView;

  public UserIdBinding(FrameLayout rootView, TextView userIdView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.userIdView = userIdView;
  }

  public static UserIdBinding bind(View rootView) {
    TextView userIdView = ViewBindings.findChildViewById(rootView, R.id.tv_user_id);
    if (userIdView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_user_id)));
    }
    // The cast throws ClassCastException when the given root is not a FrameLayout. The
    // missing-view check above runs first.
    return new UserIdBinding((FrameLayout) rootView, userIdView, 1);
  }

  @Override
  public final View getRoot() {
    // Every variant returns the same root.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
