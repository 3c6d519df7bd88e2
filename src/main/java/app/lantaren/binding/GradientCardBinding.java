/*
 * Holds six rebate slots, named one to six, each made of a frame, an icon, a row layout, a
 * gradient text and a label, under a ConstraintLayout root. The static inflate method is the only
 * code here that finds views: it inflates the rebate layout and looks up all thirty views by id.
 * Two sets of getters then expose the same field objects under other names for other screens. The
 * first set follows slot numbers one to one. The second set, used by the slot listener, maps slots
 * one, two and three to the one, six and five views.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;

public final class GradientCardBinding implements ViewBinding {
  /**
   * Every field is final and assigned once in the constructor, so the view objects for a slot
   * never change after inflate.
   */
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
   * The parameters are grouped by kind: six icons, then six layouts, six frames, six texts and six
   * labels, each in slot order one to six. The fields are grouped by slot instead. Because many
   * arguments share a type, passing two of them in the wrong order compiles and swaps views
   * silently; inflate keeps exactly this kind-then-slot order.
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
    // The assignments follow the fields in alphabetical order rather than the parameter order.
    // Each one is by name, so their order has no effect.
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

  // The rebate screen names each slot's views kind first (frameOne for oneFrame); these read the same views.
  public FrameLayout getFrameOne() {
    // All thirty kind-first getters return the field objects themselves, so a change made through
    // a getter, such as a visibility change, shows through the matching public field as well.
    return oneFrame;
  }

  public ImageView getIconOne() {
    return oneIcon;
  }

  public LinearLayout getLayoutOne() {
    return oneLayout;
  }

  public GradientTextView getTextOne() {
    return oneText;
  }

  public TextView getLabelOne() {
    return oneLabel;
  }

  public FrameLayout getFrameTwo() {
    return twoFrame;
  }

  public ImageView getIconTwo() {
    return twoIcon;
  }

  public LinearLayout getLayoutTwo() {
    return twoLayout;
  }

  public GradientTextView getTextTwo() {
    return twoText;
  }

  public TextView getLabelTwo() {
    return twoLabel;
  }

  public FrameLayout getFrameThree() {
    return threeFrame;
  }

  public ImageView getIconThree() {
    return threeIcon;
  }

  public LinearLayout getLayoutThree() {
    return threeLayout;
  }

  public GradientTextView getTextThree() {
    return threeText;
  }

  public TextView getLabelThree() {
    return threeLabel;
  }

  public FrameLayout getFrameFour() {
    return fourFrame;
  }

  public ImageView getIconFour() {
    return fourIcon;
  }

  public LinearLayout getLayoutFour() {
    return fourLayout;
  }

  public GradientTextView getTextFour() {
    return fourText;
  }

  public TextView getLabelFour() {
    return fourLabel;
  }

  public FrameLayout getFrameFive() {
    return fiveFrame;
  }

  public ImageView getIconFive() {
    return fiveIcon;
  }

  public LinearLayout getLayoutFive() {
    return fiveLayout;
  }

  public GradientTextView getTextFive() {
    return fiveText;
  }

  public TextView getLabelFive() {
    return fiveLabel;
  }

  public FrameLayout getFrameSix() {
    return sixFrame;
  }

  public ImageView getIconSix() {
    return sixIcon;
  }

  public LinearLayout getLayoutSix() {
    return sixLayout;
  }

  public GradientTextView getTextSix() {
    return sixText;
  }

  public TextView getLabelSix() {
    return sixLabel;
  }

  // The slot listener names each slot's static image, coin row and multiplier by slot order: slot one
  // shows in frame four with icon/layout/label one, slot two in frame six with six, slot three in frame
  // five with five.
  public ImageView getStaticImageContainerOne() {
    // Slot one of the second naming returns oneIcon, the same object as getIconOne.
    return oneIcon;
  }

  public LinearLayout getLlCoinText() {
    return oneLayout;
  }

  public TextView getTvMagnification() {
    return oneLabel;
  }

  public ImageView getStaticImageContainerTwo() {
    // Slot two skips the two views and returns the six views. For example,
    // getStaticImageContainerTwo and getIconSix return the same ImageView, while getIconTwo
    // returns a different one.
    return sixIcon;
  }

  public LinearLayout getLlCoinTextTwo() {
    // It pairs with getStaticImageContainerTwo and getTvMagnificationTwo, so all three read slot
    // six's views.
    return sixLayout;
  }

  public TextView getTvMagnificationTwo() {
    return sixLabel;
  }

  public ImageView getStaticImageContainerThree() {
    // Slot three returns the five views, so it is the same object as getIconFive and not
    // getIconThree.
    return fiveIcon;
  }

  public LinearLayout getLlCoinTextThree() {
    return fiveLayout;
  }

  public TextView getTvMagnificationThree() {
    return fiveLabel;
  }

  /** Inflates the lucky-gift rebate slots (lantaren_fragment_lucky_rebate). */
  public static GradientCardBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false means the root gets no layout params
    // from a parent. The caller has to add it to a container and give it params.
    View view = inflater.inflate(com.emicaluclator.loancalculations.R.layout.lantaren_fragment_lucky_rebate, null, false);
    // The root is cast straight to ConstraintLayout, so a layout whose root is a different type
    // throws ClassCastException here. The lookups run in the constructor's kind-then-slot order.
    // findViewById is not checked for null, so an id that is missing from the layout leaves the
    // matching field null instead of throwing. The argument types are inferred from the
    // constructor's parameters by findViewById's generic return, and a view of another class
    // throws ClassCastException.
    return new GradientCardBinding((ConstraintLayout) view,
        view.findViewById(com.emicaluclator.loancalculations.R.id.iv_rebate_one),
        view.findViewById(com.emicaluclator.loancalculations.R.id.iv_rebate_two),
        view.findViewById(com.emicaluclator.loancalculations.R.id.iv_rebate_three),
        view.findViewById(com.emicaluclator.loancalculations.R.id.iv_rebate_four),
        view.findViewById(com.emicaluclator.loancalculations.R.id.iv_rebate_five),
        view.findViewById(com.emicaluclator.loancalculations.R.id.iv_rebate_six),
        view.findViewById(com.emicaluclator.loancalculations.R.id.ll_rebate_one),
        view.findViewById(com.emicaluclator.loancalculations.R.id.ll_rebate_two),
        view.findViewById(com.emicaluclator.loancalculations.R.id.ll_rebate_three),
        view.findViewById(com.emicaluclator.loancalculations.R.id.ll_rebate_four),
        view.findViewById(com.emicaluclator.loancalculations.R.id.ll_rebate_five),
        view.findViewById(com.emicaluclator.loancalculations.R.id.ll_rebate_six),
        view.findViewById(com.emicaluclator.loancalculations.R.id.fl_rebate_one),
        view.findViewById(com.emicaluclator.loancalculations.R.id.fl_rebate_two),
        view.findViewById(com.emicaluclator.loancalculations.R.id.fl_rebate_three),
        view.findViewById(com.emicaluclator.loancalculations.R.id.fl_rebate_four),
        view.findViewById(com.emicaluclator.loancalculations.R.id.fl_rebate_five),
        view.findViewById(com.emicaluclator.loancalculations.R.id.fl_rebate_six),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_text_one),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_text_two),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_text_three),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_text_four),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_text_five),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_text_six),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_label_one),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_label_two),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_label_three),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_label_four),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_label_five),
        view.findViewById(com.emicaluclator.loancalculations.R.id.tv_rebate_label_six));
  }

}
