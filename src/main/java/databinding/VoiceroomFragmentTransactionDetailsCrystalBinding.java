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
    public final View rgLantaRenTransactionDetailsCrystals;
    public final View line;
    public final RadioGroup radioGroup;
    public final RecyclerView rvLantaRenTransactionDetailsCrystals;
    public final SmartRefreshLayout srlLantaRenTransactionDetailsCrystals;
    public final TextView tvLantaRenTransactionDetailsCrystalsTime;
    public final TextView tvLantaRenTransactionDetailsCrystalsExpenses;
    public final TextView tvLantaRenTransactionDetailsCrystalsIncome;

    public VoiceroomFragmentTransactionDetailsCrystalBinding(ConstraintLayout rootView, View rgLantaRenTransactionDetailsCrystals, View line, RadioGroup radioGroup, RecyclerView rvLantaRenTransactionDetailsCrystals, SmartRefreshLayout srlLantaRenTransactionDetailsCrystals, TextView tvLantaRenTransactionDetailsCrystalsTime, TextView tvLantaRenTransactionDetailsCrystalsExpenses, TextView tvLantaRenTransactionDetailsCrystalsIncome) {
        this.rootView = rootView;
        this.rgLantaRenTransactionDetailsCrystals = rgLantaRenTransactionDetailsCrystals;
        this.line = line;
        this.radioGroup = radioGroup;
        this.rvLantaRenTransactionDetailsCrystals = rvLantaRenTransactionDetailsCrystals;
        this.srlLantaRenTransactionDetailsCrystals = srlLantaRenTransactionDetailsCrystals;
        this.tvLantaRenTransactionDetailsCrystalsTime = tvLantaRenTransactionDetailsCrystalsTime;
        this.tvLantaRenTransactionDetailsCrystalsExpenses = tvLantaRenTransactionDetailsCrystalsExpenses;
        this.tvLantaRenTransactionDetailsCrystalsIncome = tvLantaRenTransactionDetailsCrystalsIncome;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
