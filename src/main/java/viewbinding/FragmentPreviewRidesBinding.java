/*
 * Inflates the ride preview layout and binds its single effect player. inflate hands the new root
 * to bind, which looks the player up by id and either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.playresource.PlayMp4SvgaResourceView;

/**
 * The ride preview page (module_mine_fragment_preview_rides): its root and the player that shows
 * the ride's effect.
 */
public final class FragmentPreviewRidesBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final PlayMp4SvgaResourceView previewView;

  public FragmentPreviewRidesBinding(ConstraintLayout rootLayout,
      PlayMp4SvgaResourceView previewView) {
    this.rootLayout = rootLayout;
    this.previewView = previewView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  public static FragmentPreviewRidesBinding inflate(LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the root in the XML are not applied,
    // and the caller must add the root somewhere itself.
    View root = inflater.inflate(R.layout.module_mine_fragment_preview_rides, null, false);
    return bind(root);
  }

  public static FragmentPreviewRidesBinding bind(View rootView) {
    int id = R.id.preview_rides;
    PlayMp4SvgaResourceView previewView = ViewBindings.findChildViewById(rootView, id);
    if (previewView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the layout's root to be a ConstraintLayout; any other root throws
    // ClassCastException here.
    return new FragmentPreviewRidesBinding((ConstraintLayout) rootView, previewView);
  }
}
