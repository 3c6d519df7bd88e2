/*
 * Pairs a ConstraintLayout root with the single RecyclerView of a country list. The constructor
 * stores both and getRoot returns the root for the caller to attach.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class VoiceRoomSelectCountryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    public VoiceRoomSelectCountryBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
