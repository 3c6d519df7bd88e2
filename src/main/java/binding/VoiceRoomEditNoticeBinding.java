package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the room notice edit dialog (lantaren_dialog_room_notice_edit): the text field, the two
 * buttons and the character count.
 */
public final class VoiceRoomEditNoticeBinding implements ViewBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout rootView;

  public VoiceRoomEditNoticeBinding(@NonNull EditText editText, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView countText,
      @NonNull ConstraintLayout rootView) {
    this.editText = editText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.countText = countText;
    this.rootView = rootView;
  }

  /** The count, as LengthLimitWatcher names it. */
  @NonNull
  public TextView getRightLabel() {
    return countText;
  }

  /** The confirm button, as LengthLimitWatcher names it: enabled while the text differs. */
  @NonNull
  public TextView getLeftLabel() {
    return confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
