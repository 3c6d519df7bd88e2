/*
 * Inflates the PK mic seat layout into a FrameLayout root, finds the MicRecyclerView inside it,
 * and fails at once if that list is absent.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.emicaluclator.loancalculations.R;

import com.lantaren.widgets.MicRecyclerView;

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

  /** The PK mic seats (lantaren_fragment_pk_mic_seat): the seat list in a FrameLayout. */
  public static MicListBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the inflated view is not attached anywhere and gets no layout params
    // from a parent.
    View view = inflater.inflate(R.layout.lantaren_fragment_pk_mic_seat, null, false);
    MicRecyclerView micList = view.findViewById(R.id.rv_voice_room_mic);
    // Reports the missing view by its resource name instead of returning a binding with a null
    // list.
    if (micList == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rv_voice_room_mic));
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new MicListBinding((FrameLayout) view, micList);
  }
}
