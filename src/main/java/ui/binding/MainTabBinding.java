/*
 * Binds a screen made of a content view, a FrameLayout container and a MainBottomTabBar under a
 * ConstraintLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrevik.module_login.widget.MainBottomTabBar;

public final class MainTabBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
  public final View contentView;

  public final FrameLayout container;

  public final MainBottomTabBar tabBar;

  public MainTabBinding(ConstraintLayout root, View contentView, FrameLayout container,
      MainBottomTabBar tabBar) {
    this.root = root;
    this.contentView = contentView;
    this.container = container;
    this.tabBar = tabBar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
