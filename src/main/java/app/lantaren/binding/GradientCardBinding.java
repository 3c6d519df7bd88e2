package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;

/**
 * Six parallel slots named one to six, each with a frame, icon, layout, gradient text and label.
 * Keep all five views of a slot in step when adding or removing one.
 */
public final class GradientCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout fiveFrame;

  public final ImageView fiveIcon;

  public final LinearLayout fiveLayout;

  public final TextView fiveLabel;

  public final GradientTextView fiveText;

  public final FrameLayout fourFrame;

  public final ImageView fourIcon;

  public final LinearLayout fourLayout;

  public final TextView fourLabel;

  public final GradientTextView fourText;

  public final FrameLayout oneFrame;

  public final ImageView oneIcon;

  public final LinearLayout oneLayout;

  public final TextView oneLabel;

  public final GradientTextView oneText;

  public final FrameLayout sixFrame;

  public final ImageView sixIcon;

  public final LinearLayout sixLayout;

  public final TextView sixLabel;

  public final GradientTextView sixText;

  public final FrameLayout threeFrame;

  public final ImageView threeIcon;

  public final LinearLayout threeLayout;

  public final TextView threeLabel;

  public final GradientTextView threeText;

  public final FrameLayout twoFrame;

  public final ImageView twoIcon;

  public final LinearLayout twoLayout;

  public final TextView twoLabel;

  public final GradientTextView twoText;

  /**
   * Parameters are grouped by view kind, each group ordered one to six: icons, layouts, frames,
   * gradient texts, then labels. Within a group all six share a type, so a slot swap compiles
   * silently.
   */
  public GradientCardBinding(ConstraintLayout rootView, ImageView oneIcon, ImageView twoIcon,
      ImageView threeIcon, ImageView fourIcon, ImageView fiveIcon, ImageView sixIcon,
      LinearLayout oneLayout, LinearLayout twoLayout, LinearLayout threeLayout,
      LinearLayout fourLayout, LinearLayout fiveLayout, LinearLayout sixLayout,
      FrameLayout oneFrame, FrameLayout twoFrame, FrameLayout threeFrame,
      FrameLayout fourFrame, FrameLayout fiveFrame, FrameLayout sixFrame,
      GradientTextView oneText, GradientTextView twoText, GradientTextView threeText,
      GradientTextView fourText, GradientTextView fiveText, GradientTextView sixText,
      TextView oneLabel, TextView twoLabel, TextView threeLabel, TextView fourLabel,
      TextView fiveLabel, TextView sixLabel) {
    // Assignments run alphabetically by slot name, five through two, not in numeric order. The
    // order has no effect because each field is assigned independently.
    this.rootView = rootView;
    this.fiveFrame = fiveFrame;
    this.fiveIcon = fiveIcon;
    this.fiveLayout = fiveLayout;
    this.fiveLabel = fiveLabel;
    this.fiveText = fiveText;
    this.fourFrame = fourFrame;
    this.fourIcon = fourIcon;
    this.fourLayout = fourLayout;
    this.fourLabel = fourLabel;
    this.fourText = fourText;
    this.oneFrame = oneFrame;
    this.oneIcon = oneIcon;
    this.oneLayout = oneLayout;
    this.oneLabel = oneLabel;
    this.oneText = oneText;
    this.sixFrame = sixFrame;
    this.sixIcon = sixIcon;
    this.sixLayout = sixLayout;
    this.sixLabel = sixLabel;
    this.sixText = sixText;
    this.threeFrame = threeFrame;
    this.threeIcon = threeIcon;
    this.threeLayout = threeLayout;
    this.threeLabel = threeLabel;
    this.threeText = threeText;
    this.twoFrame = twoFrame;
    this.twoIcon = twoIcon;
    this.twoLayout = twoLayout;
    this.twoLabel = twoLabel;
    this.twoText = twoText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
