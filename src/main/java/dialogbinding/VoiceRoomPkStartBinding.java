package dialogbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the PK start dialog (lantaren_dialog_pk_start), in the dialog's order: the close icon
 * (shadowText, which dismisses), the rules icon (coverImage), the grid of durations (itemList) and
 * the start text (iconImage, which starts the PK).
 */
public final class VoiceRoomPkStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView shadowText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView iconImage;

  public VoiceRoomPkStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView shadowText,
      @NonNull ImageView coverImage, @NonNull RecyclerView itemList, @NonNull TextView iconImage) {
    this.rootView = rootView;
    this.shadowText = shadowText;
    this.coverImage = coverImage;
    this.itemList = itemList;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
