/*
 * Inflates one info item into a given FrameLayout parent's context and binds its single title
 * text. inflate throws a NullPointerException naming the id when that text view is missing, so a
 * returned binding always has a non-null valueText. getRoot returns the inflated ConstraintLayout.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

public final class VoiceInfoItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView valueText;

  public VoiceInfoItemBinding(ConstraintLayout rootView, TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static VoiceInfoItemBinding inflate(LayoutInflater inflater, FrameLayout parent) {
    // Passing the parent with attachToRoot false lets the root take layout params from that
    // FrameLayout without being added to it. The caller still has to add the root, for example
    // with parent.addView.
    View root = inflater.inflate(R.layout.lantaren_info_item_heard, parent, false);
    // The title view is required; a missing one is reported by its resource name.
    TextView tvLantaRenHeardTitle =
        ViewBindings.findChildViewById(root, R.id.tv_voice_room_heard_title);
    if (tvLantaRenHeardTitle == null) {
      // getResourceName gives the id's full package:type/name string for the error message.
      final String missingId =
          root.getResources().getResourceName(R.id.tv_voice_room_heard_title);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    // The inflated root is cast without a check, so a layout whose top view is not a
    // ConstraintLayout throws ClassCastException here.
    return new VoiceInfoItemBinding((ConstraintLayout) root, tvLantaRenHeardTitle);
  }

}
