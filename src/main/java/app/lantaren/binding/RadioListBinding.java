/*
 * One type serves two layouts: each constructor fills its own group of fields and nulls the other
 * group. Nothing in the object records which form it holds, so callers must know which constructor
 * built it; reading rbLuckyPot on a first-form binding, for example, gives null and any call on it
 * throws NullPointerException.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds a RadioGroup, three labels, two dividers, a RecyclerView and its SmartRefreshLayout, or the
 * two RadioButtons, two lists and empty text of the second form. Fields a constructor does not take
 * stay null; root and rootView are always the same view. This class only keeps references and adds
 * no listeners.
 */
public final class RadioListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View topDivider;
    public final View bottomDivider;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    /**
     * rootView mirrors root so that code written against either field name reaches the same view;
     * getRoot reads root.
     */
    public final ConstraintLayout rootView;

    public final RadioButton rbLuckyPot;

    public final RadioButton rbTreasureBox;

    public final RecyclerView rvLuckyPool;

    public final RecyclerView rvTreasureBox;

    public final TextView tvEmpty;

    /**
     * First form, nine views including root; the five second-form fields are nulled explicitly
     * because a final field must be assigned in every constructor.
     */
    public RadioListBinding(ConstraintLayout root, View topDivider, View bottomDivider, RadioGroup radioGroup, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.root = root;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.rootView = root;
        this.rbLuckyPot = null;
        this.rbTreasureBox = null;
        this.rvLuckyPool = null;
        this.rvTreasureBox = null;
        this.tvEmpty = null;
    }

    /**
     * Second form, six views including rootView; the eight first-form fields other than root are
     * nulled for the same final-field reason.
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
        // Copying rootView into root keeps getRoot returning the layout for this form instead of
        // null.
        this.root = rootView;
        this.topDivider = null;
        this.bottomDivider = null;
        this.radioGroup = null;
        this.recyclerView = null;
        this.refreshLayout = null;
        this.firstLabel = null;
        this.secondLabel = null;
        this.thirdLabel = null;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
