/*
 * Inflates the gift panel's luck layout and wraps its FrameLayout root with two child views: a
 * text view and a divider. inflate is the only factory shown. It builds the view tree, finds both
 * children by id and hands all three views to the constructor. getTvGiftLuck exposes the title
 * field under a second name.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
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

  /** The gift panel's luck text, which this layout holds as its title. */
  @NonNull
  public TextView getTvGiftLuck() {
    return title;
  }

  /** Inflates the gift panel's luck tab (lantaren_fragment_gift_luck). */
  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached tree, so no parent layout params
    // apply and the caller must add the root to a container itself. The root is then cast to
    // FrameLayout, which throws ClassCastException if the layout's root is another type.
    View view = inflater.inflate(com.emicaluclator.loancalculations.R.layout.lantaren_fragment_gift_luck, null, false);
    // findViewById results go straight to the constructor with no null check, unlike the
    // labelled-block lookups in GiftRepeatViewBinding.
    return new FrameLayoutBinding((FrameLayout) view,
        (TextView) view.findViewById(com.emicaluclator.loancalculations.R.id.tv_gift_luck),
        view.findViewById(com.emicaluclator.loancalculations.R.id.divider));
  }
}
