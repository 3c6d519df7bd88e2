/*
 * Inflates or wraps the pk_ranking layout and exposes its root ConstraintLayout and the ranking
 * RecyclerView. Both inflate overloads end in bind, which looks up the list by id and either
 * builds the binding or throws, so every instance produced by bind has a non-null rankingList.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class PkRankingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rankingList;

    public PkRankingBinding(ConstraintLayout rootView, RecyclerView rankingList) {
        this.rootView = rootView;
        this.rankingList = rankingList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PkRankingBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root's layout params
        // against, and the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static PkRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root; true
        // would return the parent. The root is then added by hand, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.pk_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PkRankingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ranking_list;
            RecyclerView rankingList = ViewBindings.findChildViewById(rootView, id);
            if (rankingList == null) {
                break missingId;
            }

            return new PkRankingBinding((ConstraintLayout) rootView, rankingList);
        }
        // id still holds the lookup that failed, so its resource name in package:type/entry form
        // names the missing view in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
