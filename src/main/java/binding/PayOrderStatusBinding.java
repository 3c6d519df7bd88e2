/*
 * Pairs the order-status dialog's RelativeLayout root with its one icon image, both set by the
 * constructor. getRoot hands back the root as the dialog's content.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the order-status dialog (dialog_pay_order_state): the loading icon.
 */
public final class PayOrderStatusBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  public PayOrderStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
