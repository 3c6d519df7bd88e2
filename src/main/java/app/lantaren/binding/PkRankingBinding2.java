/*
 * Inflates the PK ranking fragment layout and binds its one ranking list. inflate is the way to
 * build one from resources. It fails fast with a NullPointerException when the list id is missing,
 * instead of returning a binding with a null field. getRoot returns the inflated ConstraintLayout.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

import androidx.viewbinding.ViewBindings;

public final class PkRankingBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rankingView;

  public PkRankingBinding2(ConstraintLayout rootView, RecyclerView rankingView) {
    this.rootView = rootView;
    this.rankingView = rankingView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PkRankingBinding2 inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned unattached and without
    // parent layout params, so the caller has to place it.
    View root = inflater.inflate(R.layout.lantaren_fragment_pk_ranking, null, false);
    // The list view is required; a missing one is reported by its resource name.
    RecyclerView rvPkRankingList =
        ViewBindings.findChildViewById(root, R.id.rv_pk_ranking_list);
    if (rvPkRankingList == null) {
      // getResourceName turns the integer id into its full package:type/name form, so the error
      // message names the missing view instead of giving a raw number.
      final String missingId =
          root.getResources().getResourceName(R.id.rv_pk_ranking_list);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    // The root is cast without a check and throws ClassCastException if the layout's top view is
    // not a ConstraintLayout.
    return new PkRankingBinding2((ConstraintLayout) root, rvPkRankingList);
  }

}
