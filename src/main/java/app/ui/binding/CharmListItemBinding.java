/*
 * Inflates and binds a charm list row. inflate loads the layout, finds six required child views by
 * ID, and builds the binding with the root cast to ConstraintLayout. If any child is missing, it
 * throws an exception that names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBindings;

public final class CharmListItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View background;

  public final ImageView avatar;

  public final ImageView mysteriousImage;

  public final TextView mineText;

  public final MarqueeTextView mineGoldText;

  public final MarqueeTextView mineNameText;

  /**
   * The root comes fifth here, after the background, avatar, mysterious image and mine text views,
   * so inflate passes the cast root in that slot and any new caller must keep the same order.
   */
  public CharmListItemBinding(View background, ImageView avatar, ImageView mysteriousImage,
      TextView mineText, ConstraintLayout rootView, MarqueeTextView mineGoldText,
      MarqueeTextView mineNameText) {
    this.rootView = rootView;
    this.background = background;
    this.avatar = avatar;
    this.mysteriousImage = mysteriousImage;
    this.mineText = mineText;
    this.mineGoldText = mineGoldText;
    this.mineNameText = mineNameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CharmListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing false uses the parent only for layout parameters and does not attach the row to it,
    // which leaves adding the row to the caller, such as a list adapter.
    View root = inflater.inflate(R.layout.module_main_charm_list_item, parent, false);
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view. For
    // example, if background, avatar and selfMysterious are found but tvMine is not, the break
    // leaves id at R.id.tvMine.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(root, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imgMineAvatar;
      ImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.selfMysterious;
      ImageView mysteriousImage = ViewBindings.findChildViewById(root, id);
      if (mysteriousImage == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView mineText = ViewBindings.findChildViewById(root, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.tvMineGold;
      MarqueeTextView mineGoldText = ViewBindings.findChildViewById(root, id);
      if (mineGoldText == null) {
        break missingId;
      }

      id = R.id.tvMineName;
      MarqueeTextView mineNameText = ViewBindings.findChildViewById(root, id);
      if (mineNameText == null) {
        break missingId;
      }

      return new CharmListItemBinding(background, avatar, mysteriousImage, mineText,
          (ConstraintLayout) root, mineGoldText, mineNameText);
    }
    // getResourceName turns the numeric id into a readable resource name, so the exception message
    // shows which view the layout lacks.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
