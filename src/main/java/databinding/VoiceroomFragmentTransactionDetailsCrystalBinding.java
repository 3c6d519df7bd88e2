/*
 * Gives typed access to the views of the crystal transaction-details fragment: a root
 * ConstraintLayout, two plain Views, a RadioGroup, a RecyclerView, a SmartRefreshLayout and three
 * TextViews. The constructor copies each argument into a public final field without checks, so a
 * null argument leaves that field null. getRoot and getRefreshLayout are plain accessors that
 * return fields set there.
 */
package databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VoiceroomFragmentTransactionDetailsCrystalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * bgBlack40 and line are typed only as View, so nothing beyond base View methods is reachable
     * on them without a cast.
     */
    public final View bgBlack40;
    public final View line;
    public final RadioGroup rgLantaRenTransactionDetailsCrystals;
    public final RecyclerView rvLantaRenTransactionDetailsCrystals;
    public final SmartRefreshLayout srlLantaRenTransactionDetailsCrystals;
    public final TextView tvLantaRenTransactionDetailsCrystalsExpenses;
    public final TextView tvLantaRenTransactionDetailsCrystalsIncome;
    public final TextView tvLantaRenTransactionDetailsCrystalsTime;

    public VoiceroomFragmentTransactionDetailsCrystalBinding(ConstraintLayout rootView, View bgBlack40, View line, RadioGroup rgLantaRenTransactionDetailsCrystals, RecyclerView rvLantaRenTransactionDetailsCrystals, SmartRefreshLayout srlLantaRenTransactionDetailsCrystals, TextView tvLantaRenTransactionDetailsCrystalsExpenses, TextView tvLantaRenTransactionDetailsCrystalsIncome, TextView tvLantaRenTransactionDetailsCrystalsTime) {
        this.rootView = rootView;
        this.bgBlack40 = bgBlack40;
        this.line = line;
        this.rgLantaRenTransactionDetailsCrystals = rgLantaRenTransactionDetailsCrystals;
        this.rvLantaRenTransactionDetailsCrystals = rvLantaRenTransactionDetailsCrystals;
        this.srlLantaRenTransactionDetailsCrystals = srlLantaRenTransactionDetailsCrystals;
        this.tvLantaRenTransactionDetailsCrystalsExpenses = tvLantaRenTransactionDetailsCrystalsExpenses;
        this.tvLantaRenTransactionDetailsCrystalsIncome = tvLantaRenTransactionDetailsCrystalsIncome;
        this.tvLantaRenTransactionDetailsCrystalsTime = tvLantaRenTransactionDetailsCrystalsTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The pull-to-refresh layout, under the name the filter tabs use. */
    public SmartRefreshLayout getRefreshLayout() {
        // Returns the same object as the public field srlLantaRenTransactionDetailsCrystals, so
        // refresh state changed through either name is seen by both.
        return srlLantaRenTransactionDetailsCrystals;
    }
}
