/*
 * Holds typed references to a layout with one ImageView and one MoreLinesTextView under a
 * ConstraintLayout root. The constructor sets them once, and getRoot returns that root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MoreLinesTextView;

import androidx.viewbinding.ViewBinding;

public final class MoreLinesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView img;

  public final MoreLinesTextView moreLinesTextView1;

  public MoreLinesBinding(ConstraintLayout rootView, ImageView img,
      MoreLinesTextView moreLinesTextView1) {
    this.rootView = rootView;
    this.img = img;
    this.moreLinesTextView1 = moreLinesTextView1;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
