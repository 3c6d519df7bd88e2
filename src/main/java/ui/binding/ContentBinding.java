/*
 * Holds the views of a content layout under a ConstraintLayout root: two BlurView2 panels, name
 * and phone EditText inputs, avatar and badge images, a ConfirmSelectorGradientTV confirm button
 * and a VapAnimView. Values arrive only through the constructor and sit in final fields, so the
 * set of views is fixed once the binding exists.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.BlurView2;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;
import com.example.common.widget.vap.VapAnimView;

public final class ContentBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final BlurView2 blurView;

  public final BlurView2 blurPanel;

  public final EditText inputName;

  public final EditText inputPhone;

  public final ImageView avatar;

  public final ImageView badge;

  public final ConfirmSelectorGradientTV confirmButton;

  public final VapAnimView vapAnim;

  /**
   * The two BlurView2 parameters share a type, as do the two EditText parameters. Swapping either
   * pair at a call site compiles but binds the wrong views.
   */
  public ContentBinding(ConstraintLayout root, BlurView2 blurView, BlurView2 blurPanel,
      EditText inputName, EditText inputPhone, ImageView avatar, ImageView badge,
      ConfirmSelectorGradientTV confirmButton, VapAnimView vapAnim) {
    this.root = root;
    this.blurView = blurView;
    this.blurPanel = blurPanel;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.avatar = avatar;
    this.badge = badge;
    this.confirmButton = confirmButton;
    this.vapAnim = vapAnim;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
