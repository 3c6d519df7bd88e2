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

  public final ImageView avatar;

  public final TextView nameText;

  public final TextView tagText;

  public final UserIdView userId;

  public final MarqueeTextView marqueeNick;

  /**
   * userId comes before marqueeNick and tagText comes last, unlike the field order.
   * nameText and tagText are both TextView, so mixing them up still compiles.
   */
  public UserInfoBinding(ConstraintLayout rootView, ImageView avatar, TextView nameText,
      UserIdView userId, MarqueeTextView marqueeNick, TextView tagText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.tagText = tagText;
    this.userId = userId;
    this.marqueeNick = marqueeNick;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
