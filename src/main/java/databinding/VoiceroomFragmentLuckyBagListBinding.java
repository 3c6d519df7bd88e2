/*
 * Holds a ConstraintLayout root together with a BlurView3 and a RecyclerView from inside it as
 * final fields, set once through the constructor and read directly by callers.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView3;

public final class VoiceroomFragmentLuckyBagListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView3 blurView;
    public final RecyclerView listView;

    /**
     * Stores the three references unchecked, so any null passed in stays null.
     */
    public VoiceroomFragmentLuckyBagListBinding(ConstraintLayout rootView, BlurView3 blurView, RecyclerView listView) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.listView = listView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
