/*
 * Gathers the views of a form layout under a ConstraintLayout root: a confirm button, four
 * BlurView2 panels, one EditText, two images, two RadioButtons, a RadioGroup, a label and a
 * VapAnimView. It only stores references. Reading input or selection is left to whoever holds the
 * binding and uses its public final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.BlurView2;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;
import com.example.common.widget.vap.VapAnimView;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final ConfirmSelectorGradientTV confirmButton;

  public final BlurView2 blurTop;

  public final BlurView2 blurBottom;

  public final BlurView2 blurLeft;

  public final BlurView2 blurRight;

  public final EditText input;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final RadioButton radioFirst;

  public final RadioButton radioSecond;

  public final RadioGroup radioGroup;

  public final TextView label;

  public final VapAnimView vapAnim;

  /**
   * Takes fourteen views in a fixed order. blurTop, blurBottom, blurLeft and blurRight are all
   * BlurView2, as are the paired images and radio buttons within their types, so argument position
   * alone decides which field receives which view.
   */
  public FormBinding(ConstraintLayout root, ConfirmSelectorGradientTV confirmButton,
      BlurView2 blurTop, BlurView2 blurBottom, BlurView2 blurLeft, BlurView2 blurRight,
      EditText input, ImageView imageFirst, ImageView imageSecond, RadioButton radioFirst,
      RadioButton radioSecond, RadioGroup radioGroup, TextView label, VapAnimView vapAnim) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.blurTop = blurTop;
    this.blurBottom = blurBottom;
    this.blurLeft = blurLeft;
    this.blurRight = blurRight;
    this.input = input;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioGroup = radioGroup;
    this.label = label;
    this.vapAnim = vapAnim;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
