package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import com.lantaren.widgets.MicRecyclerView;

/**
 * The root is the FrameLayout; micList is the only other view held.
 */
public final class MicListBinding implements ViewBinding {
  public final FrameLayout rootLayout;

  public final MicRecyclerView micList;

  public MicListBinding(FrameLayout rootLayout, MicRecyclerView micList) {
    this.rootLayout = rootLayout;
    this.micList = micList;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
