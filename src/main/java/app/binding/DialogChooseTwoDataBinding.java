package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.example.common.widget.DateView;

/**
 * Views of the two-date dialog (dialog_choose_two_data_dialog): the start and end date views,
 * the radio group with its start and end buttons, and the commit and dismiss buttons.
 */
public final class DialogChooseTwoDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DateView endDate;

  @NonNull
  public final RadioButton endText;

  @NonNull
  public final TextView mTvCommit;

  @NonNull
  public final TextView mTvDismiss;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final DateView startDate;

  @NonNull
  public final RadioButton startText;

  public DialogChooseTwoDataBinding(@NonNull ConstraintLayout rootView, @NonNull DateView endDate,
      @NonNull RadioButton endText, @NonNull TextView mTvCommit, @NonNull TextView mTvDismiss,
      @NonNull RadioGroup radioGroup, @NonNull DateView startDate, @NonNull RadioButton startText) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.endText = endText;
    this.mTvCommit = mTvCommit;
    this.mTvDismiss = mTvDismiss;
    this.radioGroup = radioGroup;
    this.startDate = startDate;
    this.startText = startText;
  }

  /** The radio group that switches between the start and end date. */
  @NonNull
  public RadioGroup getTypeGroup() {
    return radioGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
