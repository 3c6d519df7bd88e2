/*
 * Binds a title bar layout and can also hold a second arrangement of views under the same field
 * names. bind looks up clTitle, flTitleBack, imgTitleBack, sbv_title_bar, tvSave and tvTitle in
 * that order and throws a NullPointerException naming the first missing one. Otherwise it passes
 * all six to the variant 0 constructor. The other constructor, variant 1, takes ImageViews and a
 * SeekBar instead.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.StatusBarView;

public final class TitleBarBinding implements ViewBinding {
  /**
   * 0 when built by the first constructor, as bind does, and 1 from the second; it tells which
   * concrete types the View-typed fields hold.
   */
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView backImage;

  /**
   * Declared as View so both constructors can store into it: a ConstraintLayout under variant 0,
   * an ImageView under variant 1; casting to the other type throws ClassCastException.
   */
  public final View titleContainer;

  public final View backContainer;

  /**
   * A StatusBarView under variant 0 and a SeekBar under variant 1, so check variant before
   * casting.
   */
  public final View statusBar;

  public final TextView saveText;

  public final TextView titleText;

  public TitleBarBinding(@NonNull ConstraintLayout rootView, ConstraintLayout titleContainer,
      FrameLayout backContainer, ImageView backImage, StatusBarView statusBar, TextView saveText,
      TextView titleText) {
    this.variant = 0;
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.backContainer = backContainer;
    this.backImage = backImage;
    this.statusBar = statusBar;
    this.saveText = saveText;
    this.titleText = titleText;
  }

  // The extra image is accepted but not kept.
  public TitleBarBinding(@NonNull ConstraintLayout rootView, ImageView backImage,
      ImageView titleContainer, ImageView extraImage, ImageView backContainer, SeekBar statusBar,
      TextView saveText, TextView titleText) {
    this.variant = 1;
    this.rootView = rootView;
    // Parameter order here is rootView, backImage, titleContainer, the extra image, then
    // backContainer, which differs from the first constructor's order.
    this.backImage = backImage;
    this.titleContainer = titleContainer;
    this.backContainer = backContainer;
    this.statusBar = statusBar;
    this.saveText = saveText;
    this.titleText = titleText;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks matters only for the error message: when several views are missing,
    // the one checked first is named.
    missingId: {
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, R.id.clTitle);
      if (clTitle == null) {
        id = R.id.clTitle;
        break missingId;
      }

      FrameLayout flTitleBack = ViewBindings.findChildViewById(rootView, R.id.flTitleBack);
      if (flTitleBack == null) {
        id = R.id.flTitleBack;
        break missingId;
      }

      ImageView imgTitleBack = ViewBindings.findChildViewById(rootView, R.id.imgTitleBack);
      if (imgTitleBack == null) {
        id = R.id.imgTitleBack;
        break missingId;
      }

      StatusBarView sbvTitleBar = ViewBindings.findChildViewById(rootView, R.id.sbv_title_bar);
      if (sbvTitleBar == null) {
        id = R.id.sbv_title_bar;
        break missingId;
      }

      TextView tvSave = ViewBindings.findChildViewById(rootView, R.id.tvSave);
      if (tvSave == null) {
        id = R.id.tvSave;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      return new TitleBarBinding((ConstraintLayout) rootView, clTitle, flTitleBack, imgTitleBack,
          sbvTitleBar, tvSave, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    switch (this.variant) {
      case 0: return rootView; default: return rootView;
    }
  }
}
