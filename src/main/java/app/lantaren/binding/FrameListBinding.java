/*
 * Bundles a list screen's views: an action image, a recycler list, a frame for gallery content and
 * a nested title-bar binding, under one ConstraintLayout root. The caller passes the views in, and
 * getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

public final class FrameListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView actionButton;

  /**
   * This holds a whole nested binding rather than a single view, so the title bar's own views are
   * reached through it.
   */
  public final TitleBarBinding contentHolder;

  public final FrameLayout galleryContainer;

  public final RecyclerView recyclerView;

  /**
   * The list comes before the title bar and the gallery frame in the arguments, and each is stored
   * by name.
   */
  public FrameListBinding(ConstraintLayout rootView, ImageView actionButton,
      RecyclerView recyclerView, TitleBarBinding contentHolder,
      FrameLayout galleryContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentHolder = contentHolder;
    this.galleryContainer = galleryContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
