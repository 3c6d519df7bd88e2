/*
 * Holds a LinearLayout row with two separator views, topDivider and bottomDivider.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class SplitRowBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * Both dividers are typed as plain View, so argument order alone decides which one is the top
   * divider.
   */
  public SplitRowBinding(LinearLayout root, View topDivider, View bottomDivider) {
    this.root = root;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
