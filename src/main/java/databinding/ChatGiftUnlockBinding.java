/*
 * Holds a RecyclerView and two TextViews under a ConstraintLayout root. The caller supplies all of
 * them through the constructor, since there is no inflate or bind.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ChatGiftUnlockBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView sendGiftView;

    /**
     * subtitleView and sendGiftView are both TextView, so their positions in the call decide which
     * field each lands in.
     */
    public ChatGiftUnlockBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView subtitleView, TextView sendGiftView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.sendGiftView = sendGiftView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
