package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The views of a plain page with a title bar (chat_activity_search): its root, the divider line
 * and the title background. The int is kept as given.
 */
public final class SimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final View titleBg;

  public final int type;

  public SimpleBinding(@NonNull ConstraintLayout root, @NonNull View line, @NonNull View titleBg,
      int type) {
    this.root = root;
    this.line = line;
    this.titleBg = titleBg;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
