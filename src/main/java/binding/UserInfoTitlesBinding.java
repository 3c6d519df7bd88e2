/*
 * Holds the nameplate card's ConstraintLayout root, two plain background views, the RecyclerView
 * grid and a text view, all set once by the constructor. getRoot returns the root typed as
 * ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the profile page's nameplate card (module_main_fragment_user_info_titles): the two
 * background views, the nameplate grid and the count text.
 */
public final class UserInfoTitlesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final View bgView2;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  /**
   * bgView1 and bgView2 are both plain Views, so passing them in swapped order compiles but binds
   * each field to the other view.
   */
  public UserInfoTitlesBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView1,
      @NonNull View bgView2, @NonNull RecyclerView listView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
