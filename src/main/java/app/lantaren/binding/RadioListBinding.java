package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds a RadioGroup, three labels, two dividers, a RecyclerView and its SmartRefreshLayout. This
 * class only keeps references and adds no listeners.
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
     * The three TextView arguments and the two View arguments sit in same-type runs, so order
     * mistakes compile.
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
    }

    @Override
    public View getRoot() {
        return root;
    }
}
