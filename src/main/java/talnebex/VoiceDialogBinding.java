/*
 * One binding type serves several layouts. It stores four child views in generic slots
 * (primaryView, ibVoiceBack, ibVoiceCash, tvVoiceTitle) plus a variant code telling which layout
 * they came from. inflate and bind find the views by id and stop at the first missing one with an
 * exception naming it. The other constructors set a fixed variant matching their root's type.
 * getRoot casts the root according to variant, and the getters at the end give the slots
 * alternative names for the code that reads each layout.
 */
package talnebex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.MineUserMedalView;
import com.example.common.widget.SVGAImageView2;
import de.hdodenhof.circleimageview.CircleImageView;

public final class VoiceDialogBinding implements ViewBinding {
  // Tells which of the layouts sharing this binding it was created for.
  public final int variant;

  /**
   * The root is typed ViewGroup so that any layout kind fits, and getRoot narrows it by variant.
   */
  public final ViewGroup rootView;

  public final View primaryView;

  public final View ibVoiceBack;

  public final View ibVoiceCash;

  public final View tvVoiceTitle;

  /**
   * With an explicit variant, the caller must pick one matching the root's type: 2 means
   * LinearLayout, 0, 1, 3, 4 and 5 mean ConstraintLayout, and anything else means FrameLayout.
   * Otherwise getRoot throws ClassCastException.
   */
  public VoiceDialogBinding(ViewGroup rootView, View primaryView, ImageView ibVoiceBack,
      View ibVoiceCash, TextView tvVoiceTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.primaryView = primaryView;
    this.ibVoiceBack = ibVoiceBack;
    this.ibVoiceCash = ibVoiceCash;
    this.tvVoiceTitle = tvVoiceTitle;
  }

  public static VoiceDialogBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached.
    View root = inflater.inflate(R.layout.lantaren_dialog_more_seats_tooltip, null, false);
    // id tracks the current lookup, so a failed lookup leaves the block with the missing view's id
    // for the message.
    int id;
    missingId: {
      id = R.id.iv_tooltip_arrow;
      ImageView arrowView = ViewBindings.findChildViewById(root, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_arrow_up;
      ImageView arrowUpView = ViewBindings.findChildViewById(root, id);
      if (arrowUpView == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutsideView = ViewBindings.findChildViewById(root, id);
      if (touchOutsideView == null) {
        break missingId;
      }

      id = R.id.tv_tooltip_text;
      TextView tooltipTextView = ViewBindings.findChildViewById(root, id);
      if (tooltipTextView == null) {
        break missingId;
      }

      // A FrameLayout root rules out the ConstraintLayout constructor, so this resolves to the
      // ViewGroup one. The slots receive arrow, upward arrow, touch-outside view and text in that
      // order, and variant 6 sends getRoot to its FrameLayout branch.
      return new VoiceDialogBinding((FrameLayout) root, arrowView, arrowUpView, touchOutsideView,
          tooltipTextView, 6);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VoiceDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when views are also missing.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      id = R.id.ib_voice_back;
      ImageButton ibVoiceBack = ViewBindings.findChildViewById(rootView, id);
      if (ibVoiceBack == null) {
        break missingId;
      }

      id = R.id.ib_voice_cash;
      ImageButton ibVoiceCash = ViewBindings.findChildViewById(rootView, id);
      if (ibVoiceCash == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      // primaryView holds the root itself. Because the second argument is a ConstraintLayout
      // rather than an ImageView, this call resolves to the ViewGroup constructor. Variant 3
      // matches getRoot's ConstraintLayout branch.
      return new VoiceDialogBinding(rootView0, rootView0, ibVoiceBack, ibVoiceCash, tvVoiceTitle, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The cast is chosen by variant. For example, variant 2 expects a LinearLayout, and variant 6 or
   * any other unlisted value falls to the FrameLayout cast. A root of another type throws
   * ClassCastException.
   */
  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (LinearLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  /**
   * Here tvVoiceTitle comes before ibVoiceCash, the reverse of the ViewGroup constructor, and all
   * three trailing slots are View, so mixed-up arguments still compile.
   */
  public VoiceDialogBinding(ConstraintLayout rootView, ImageView primaryView,
      View ibVoiceBack, View tvVoiceTitle, View ibVoiceCash, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.primaryView = primaryView;
    this.ibVoiceBack = ibVoiceBack;
    this.tvVoiceTitle = tvVoiceTitle;
    this.ibVoiceCash = ibVoiceCash;
  }

  /**
   * Fixes variant 2, so getRoot casts to LinearLayout.
   */
  public VoiceDialogBinding(LinearLayout rootView, View ibVoiceCash, TextView tvVoiceTitle,
      MineUserMedalView primaryView, TextView ibVoiceBack) {
    variant = 2;
    this.rootView = rootView;
    this.ibVoiceCash = ibVoiceCash;
    this.tvVoiceTitle = tvVoiceTitle;
    this.primaryView = primaryView;
    this.ibVoiceBack = ibVoiceBack;
  }

  /**
   * Fixes variant 4. In this form the ibVoiceBack slot holds a ConstraintLayout Group.
   */
  public VoiceDialogBinding(ConstraintLayout rootView, View ibVoiceCash, View primaryView,
      Group ibVoiceBack, View tvVoiceTitle) {
    variant = 4;
    this.rootView = rootView;
    this.ibVoiceCash = ibVoiceCash;
    this.primaryView = primaryView;
    this.ibVoiceBack = ibVoiceBack;
    this.tvVoiceTitle = tvVoiceTitle;
  }

  /**
   * Fixes variant 5 for a ConstraintLayout root.
   */
  public VoiceDialogBinding(ConstraintLayout rootView, ImageView ibVoiceBack,
      SVGAImageView2 ibVoiceCash, TextView tvVoiceTitle, CircleImageView primaryView) {
    variant = 5;
    this.rootView = rootView;
    this.ibVoiceBack = ibVoiceBack;
    this.ibVoiceCash = ibVoiceCash;
    this.tvVoiceTitle = tvVoiceTitle;
    this.primaryView = primaryView;
  }

  /** primaryView under its tooltip-layout name: the arrow (or the row's first image). */
  public View getArrowView() {
    return primaryView;
  }

  /** ibVoiceBack under its tooltip-layout name: the upward arrow (or the row's second view). */
  public View getArrowUpView() {
    return ibVoiceBack;
  }

  /** ibVoiceCash under its tooltip-layout name: the touch-outside area. */
  public View getTouchOutsideView() {
    return ibVoiceCash;
  }

  /** tvVoiceTitle under its tooltip-layout name: the tooltip text. */
  public TextView getTooltipTextView() {
    return (TextView) tvVoiceTitle;
  }

  /** tvVoiceTitle under the name the record screens read: the title text. */
  public View getTitle() {
    return tvVoiceTitle;
  }

  /** tvVoiceTitle under the name the BD withdraw center reads. */
  public View getTvTitle() {
    return tvVoiceTitle;
  }
}
