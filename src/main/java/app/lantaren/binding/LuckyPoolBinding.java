/*
 * Gathers the views of a lucky-pool panel, all passed in by the caller and exposed as final fields
 * under a ConstraintLayout root. These are a background image, close controls, a custom number
 * panel, an animation player view, a MagicIndicator tab strip over a recycler list, and an action
 * button. getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.playresource.PlayMp4SvgaResourceView;
import com.lantaren.ui.view.LuckyPoolNumberPanelView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LuckyPoolBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public final ImageView backgroundImage;

  public final ConstraintLayout bottomFrame;

  /**
   * The close controls are two separate views, a FrameLayout container and the image inside it.
   * Code can attach a click listener to either one.
   */
  public final FrameLayout closeLayout;

  public final AppCompatImageView closeView;

  /**
   * A custom panel type from the ui view package. Only its type is fixed here, and how it draws
   * numbers is up to that class.
   */
  public final LuckyPoolNumberPanelView numberView;

  public final View panelView;

  public final PlayMp4SvgaResourceView playSvgaView;

  /**
   * The MagicIndicator tab strip and poolRecyclerView are separate views, so any link between the
   * selected tab and the list contents has to be made by the code that uses this binding.
   */
  public final MagicIndicator poolIndicator;

  public final RecyclerView poolRecyclerView;

  /**
   * The argument order (root, bottom frame, close layout, background, close view, number panel,
   * panel, player, button, indicator, list) differs from the field order. Each value is stored by
   * name, so only the caller's order matters.
   */
  public LuckyPoolBinding(ConstraintLayout rootView, ConstraintLayout bottomFrame,
      FrameLayout closeLayout, ImageView backgroundImage, AppCompatImageView closeView,
      LuckyPoolNumberPanelView numberView, View panelView,
      PlayMp4SvgaResourceView playSvgaView, Button actionButton, MagicIndicator poolIndicator,
      RecyclerView poolRecyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backgroundImage = backgroundImage;
    this.bottomFrame = bottomFrame;
    this.closeLayout = closeLayout;
    this.closeView = closeView;
    this.numberView = numberView;
    this.panelView = panelView;
    this.playSvgaView = playSvgaView;
    this.poolIndicator = poolIndicator;
    this.poolRecyclerView = poolRecyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
