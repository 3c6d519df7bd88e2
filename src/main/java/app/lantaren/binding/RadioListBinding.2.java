package app.lantaren.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RadioListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final RadioButton rbLuckyPot;

    public final RadioButton rbTreasureBox;

    public final RecyclerView rvLuckyPool;

    public final RecyclerView rvTreasureBox;

    public final TextView tvEmpty;

    /**
     * Each kind comes in a pair: two RadioButtons, then two RecyclerViews. Passing rbTreasureBox
     * before rbLuckyPot, or swapping the lists, compiles but binds the wrong view.
     */
    public RadioListBinding(final ConstraintLayout rootView,
            final RadioButton rbLuckyPot,
            final RadioButton rbTreasureBox,
            final RecyclerView rvLuckyPool,
            final RecyclerView rvTreasureBox,
            final TextView tvEmpty) {
        this.rootView = rootView;
        this.rbLuckyPot = rbLuckyPot;
        this.rbTreasureBox = rbTreasureBox;
        this.rvLuckyPool = rvLuckyPool;
        this.rvTreasureBox = rvTreasureBox;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
