package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.BlurView3;

/**
 * Holds only the root, a BlurView3 and one RecyclerView. No adapter or layout manager is set on
 * the list here.
 */
public final class LantaRenListBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final BlurView3 blurView;
  public final RecyclerView listView;

  public LantaRenListBinding(final ConstraintLayout rootLayout, final BlurView3 blurView,
      final RecyclerView listView) {
    this.rootLayout = rootLayout;
    this.blurView = blurView;
    this.listView = listView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
