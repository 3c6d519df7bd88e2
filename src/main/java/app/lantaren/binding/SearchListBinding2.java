/*
 * Binds a search screen: an input field, a clear icon, a RecyclerView of results and an
 * empty-state text, all under one ConstraintLayout root. Views are supplied through the
 * constructor, since there is no inflate method.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Arguments follow layout order (input, clear icon, list, empty text) rather than field order.
   * Each has a distinct type except the root, so a misplaced argument fails to compile.
   */
  public SearchListBinding2(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView clearIcon, @NonNull RecyclerView resultList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.resultList = resultList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
