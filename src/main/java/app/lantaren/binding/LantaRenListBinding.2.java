package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding2;

public final class LantaRenListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TitleBarBinding2 contentHolder;

  public final RecyclerView rankRecyclerView;

  public final TextView subtitleText;

  public final RecyclerView summaryRecyclerView;

  public final TextView titleText;

  /**
   * The two RecyclerView and two TextView parameters are not in field order. Pass titleText first,
   * rank before subtitle, then the title bar binding and the summary list, as declared here.
   */
  public LantaRenListBinding(ConstraintLayout rootView, TextView titleText,
      RecyclerView rankRecyclerView, TextView subtitleText, TitleBarBinding2 contentHolder,
      RecyclerView summaryRecyclerView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.rankRecyclerView = rankRecyclerView;
    this.subtitleText = subtitleText;
    this.summaryRecyclerView = summaryRecyclerView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
