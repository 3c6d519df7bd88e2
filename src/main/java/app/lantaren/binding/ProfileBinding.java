/*
 * Holds typed references to a layout with three images, three plain text views and three marquee
 * text views under a ConstraintLayout root. The constructor passes each of them in once and keeps
 * it in a final field.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView16;

  public final ImageView imageView19;

  public final ImageView imageView20;

  public final TextView textView14;

  public final TextView textView18;

  public final TextView textView19;

  public final MarqueeTextView vrNickname1;

  public final MarqueeTextView vrNickname2;

  public final MarqueeTextView vrNickname3;

  /**
   * The parameters follow the field order in groups of three that share a type. Swapping
   * imageView19 with imageView20, or vrNickname1 with vrNickname3, therefore still compiles; the
   * compiler checks only across groups.
   */
  public ProfileBinding(ConstraintLayout rootView, ImageView imageView16, ImageView imageView19,
      ImageView imageView20, TextView textView14, TextView textView18, TextView textView19,
      MarqueeTextView vrNickname1, MarqueeTextView vrNickname2, MarqueeTextView vrNickname3) {
    this.rootView = rootView;
    this.imageView16 = imageView16;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.textView14 = textView14;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.vrNickname1 = vrNickname1;
    this.vrNickname2 = vrNickname2;
    this.vrNickname3 = vrNickname3;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
