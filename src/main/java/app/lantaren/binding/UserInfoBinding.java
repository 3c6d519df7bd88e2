package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.UserIdView;

import androidx.viewbinding.ViewBinding;

public final class UserInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView img;

  public final TextView textView;

  public final TextView textView3;

  public final UserIdView textView4;

  public final MarqueeTextView marqueeTextView;

  /**
   * textView4 comes before marqueeTextView and textView3 comes last, unlike the field order.
   * textView and textView3 are both TextView, so mixing them up still compiles.
   */
  public UserInfoBinding(ConstraintLayout rootView, ImageView img, TextView textView,
      UserIdView textView4, MarqueeTextView marqueeTextView, TextView textView3) {
    this.rootView = rootView;
    this.img = img;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.marqueeTextView = marqueeTextView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
