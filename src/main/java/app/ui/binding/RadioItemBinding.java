/*
 * Holds the views of a layout built around a three-button radio group. Around the group sit an
 * inner content layout, a list, a badge and main image, a text view, two marquee texts and a VAP
 * animation view. The constructor stores all thirteen references as given, and getRoot returns the
 * outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.vap.VapAnimView;

public final class RadioItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ImageView image;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final RadioButton radioThree;

  public final RadioGroup radioGroup;

  public final RecyclerView recyclerView;

  public final ImageView badgeImage;

  public final TextView text;

  public final MarqueeTextView marqueeOne;

  public final MarqueeTextView marqueeTwo;

  public final VapAnimView vapAnim;

  /**
   * There are thirteen positional parameters, two of them ConstraintLayouts and three
   * RadioButtons, so swapping arguments of the same type compiles without error. Callers must
   * match this order exactly: root before contentLayout, and radioOne, radioTwo, radioThree before
   * the group.
   */
  public RadioItemBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, ImageView image,
      RadioButton radioOne, RadioButton radioTwo,
      RadioButton radioThree, RadioGroup radioGroup,
      RecyclerView recyclerView, ImageView badgeImage, TextView text,
      MarqueeTextView marqueeOne, MarqueeTextView marqueeTwo,
      VapAnimView vapAnim) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.badgeImage = badgeImage;
    this.text = text;
    this.marqueeOne = marqueeOne;
    this.marqueeTwo = marqueeTwo;
    this.vapAnim = vapAnim;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
