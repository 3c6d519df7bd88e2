/*
 * Wraps a row layout holding a CheckBox, three ConstraintLayout panels, a label and a VapAnimView.
 * It can also build itself: the static inflate method expands a layout resource, looks up each
 * child by id and hands them to the constructor. The constructor's parameter order fixes which
 * lookup lands in which field.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.vap.VapAnimView;

public final class CheckRowBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final CheckBox checkBox;

  public final ConstraintLayout leftPanel;

  public final ConstraintLayout centerPanel;

  public final ConstraintLayout rightPanel;

  public final TextView label;

  public final VapAnimView vapAnim;

  public CheckRowBinding(ConstraintLayout root, CheckBox checkBox, ConstraintLayout leftPanel,
      ConstraintLayout centerPanel, ConstraintLayout rightPanel, TextView label, VapAnimView vapAnim) {
    this.root = root;
    this.checkBox = checkBox;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.label = label;
    this.vapAnim = vapAnim;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root has no parent; the
   * caller must add getRoot() to a container itself.
   */
  public static CheckRowBinding inflate(android.view.LayoutInflater inflater) {
    View root = inflater.inflate(com.emicaluclator.loancalculations.R.layout.module_login_activity_login, null, false);
    // The cast requires the layout's top view to be a ConstraintLayout, or a ClassCastException is
    // thrown. findViewById returns null for an id that is not in the inflated tree, so a missing
    // child leaves its field null instead of throwing.
    return new CheckRowBinding((ConstraintLayout) root,
        root.findViewById(com.emicaluclator.loancalculations.R.id.check_box),
        root.findViewById(com.emicaluclator.loancalculations.R.id.clLoginByGoogle),
        root.findViewById(com.emicaluclator.loancalculations.R.id.clLoginByPassword),
        root.findViewById(com.emicaluclator.loancalculations.R.id.right_panel),
        root.findViewById(com.emicaluclator.loancalculations.R.id.label),
        root.findViewById(com.emicaluclator.loancalculations.R.id.vap_anim));
  }
}
