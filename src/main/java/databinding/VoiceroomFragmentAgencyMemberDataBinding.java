/*
 * Holds the ConstraintLayout root and five of its children, three TextViews, a plain View and a
 * RecyclerView, as final fields set once by the constructor and read directly by callers.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomFragmentAgencyMemberDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView activeDays;
    public final TextView dateTv;
    public final View line;
    public final RecyclerView recyclerView;
    public final TextView totalDiamond;

    /**
     * Stores the references without validation, so any null passed in stays null in the matching
     * field.
     */
    public VoiceroomFragmentAgencyMemberDataBinding(ConstraintLayout rootView, TextView activeDays, TextView dateTv, View line, RecyclerView recyclerView, TextView totalDiamond) {
        this.rootView = rootView;
        this.activeDays = activeDays;
        this.dateTv = dateTv;
        this.line = line;
        this.recyclerView = recyclerView;
        this.totalDiamond = totalDiamond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
