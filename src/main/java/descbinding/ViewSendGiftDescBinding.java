/*
 * Binds a view that holds the tv_gift_desc TextView. bind finds the child, fails when it is
 * absent, and keeps the root as a plain View. Because there is no cast, any root type is accepted.
 */
package descbinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.emicaluclator.loancalculations.R;

/** The lucky-treasure banner's description line (lantaren_view_gift_for_luck_name_desc). */
public final class ViewSendGiftDescBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvGiftDesc;

  public ViewSendGiftDescBinding(View rootView, TextView tvGiftDesc) {
    this.rootView = rootView;
    this.tvGiftDesc = tvGiftDesc;
  }

  /** Throws a NullPointerException naming tv_gift_desc when the view lacks it. */
  public static ViewSendGiftDescBinding bind(View rootView) {
    // The lookup searches the root's children, not the root itself, so a root that is itself the
    // TextView does not match.
    TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, R.id.tv_gift_desc);
    if (tvGiftDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_gift_desc)));
    }
    return new ViewSendGiftDescBinding(rootView, tvGiftDesc);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
