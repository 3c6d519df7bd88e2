package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  /**
   * Arguments are positional and are stored without null checks. Callers must pass non-null views
   * in the order title, then divider.
   */
  public FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
