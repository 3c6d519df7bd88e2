/*
 * The root here is an AutoBottomScrollView rather than a ConstraintLayout, so getRoot returns that
 * scroll view. The binding also carries a blur view, an image, a mask view and a marquee text
 * view, all passed in by the caller with no lookup of its own.
 */
package talnebex;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.BlurView3;
import com.example.common.widget.MarqueeTextView;
import com.selrevik.module_main.widgets.AutoBottomScrollView;

public final class ScrollPanelBinding implements ViewBinding {
  public final AutoBottomScrollView rootView;

  public final BlurView3 blurView;

  public final ImageView imageView;

  public final View maskView;

  public final MarqueeTextView nameView;

  public ScrollPanelBinding(AutoBottomScrollView rootView, BlurView3 blurView,
      ImageView imageView, View maskView, MarqueeTextView nameView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.imageView = imageView;
    this.maskView = maskView;
    this.nameView = nameView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
