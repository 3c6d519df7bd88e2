/*
 * Holds eight views of a header layout under a ConstraintLayout root: three plain text views, a
 * gradient name text, a list, an icon and a linear info layout. The constructor only stores what
 * it is given, so finding each view and making sure it exists is the caller's job. getRoot hands
 * back the root for attaching.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientTextView;

/**
 * Keeps the header layout's views. nameText here is the common-widget GradientTextView, a
 * different class from the lantaren GradientTextView used in LantaRenMainBinding.
 */
public final class LantaRenHeaderBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final TextView titleText;
  public final GradientTextView nameText;
  public final RecyclerView listView;
  public final TextView countText;
  public final ImageView iconImage;
  public final LinearLayout infoLayout;
  public final TextView valueText;

  /**
   * titleText, countText and valueText share the TextView type, so the compiler cannot catch two
   * of them passed in swapped order; positions must follow the parameter list.
   */
  public LantaRenHeaderBinding(final ConstraintLayout rootLayout, final TextView titleText,
      final GradientTextView nameText, final RecyclerView listView, final TextView countText,
      final ImageView iconImage, final LinearLayout infoLayout, final TextView valueText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.listView = listView;
    this.countText = countText;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.valueText = valueText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
