/*
 * Holds the views of a layout with two RadioButtons, two RecyclerViews and a TextView under a
 * ConstraintLayout root. It is built only by passing views to its constructor and has no inflate
 * or bind of its own.
 */
package databinding;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SendLuckyBagCoinBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RadioButton allocEqualButton;
    public final RadioButton inRoomButton;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final TextView sendText;

    /**
     * Keeps each view reference exactly as passed; nothing checks that the views are non-null or
     * belong to rootView's tree.
     */
    public SendLuckyBagCoinBinding(ConstraintLayout rootView, RadioButton allocEqualButton, RadioButton inRoomButton, RecyclerView firstList, RecyclerView secondList, TextView sendText) {
        this.rootView = rootView;
        this.allocEqualButton = allocEqualButton;
        this.inRoomButton = inRoomButton;
        this.firstList = firstList;
        this.secondList = secondList;
        this.sendText = sendText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
