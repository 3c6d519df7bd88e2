/*
 * Holds the views of a text list item under a ConstraintLayout root returned by getRoot: an icon,
 * title and content texts, a price, a MarqueeTextView ship line, three right-side texts for time,
 * state and number, and a function text.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;

/**
 * 文本类item
 *
 */
public final class TextItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivItemIcon;

    public final TextView tvItemTitle;

    public final TextView tvItemContent;

    public final TextView tvContentPrice;

    public final MarqueeTextView tvContentShip;

    public final TextView tvRightTime;

    public final TextView tvRightState;

    public final TextView tvRightNum;

    public final TextView tvFunction;

    /**
     * Seven of the nine child parameters are declared TextView, so their order is the only guard:
     * passing tvRightState before tvRightTime compiles and swaps what each field shows.
     */
    public TextItemBinding(ConstraintLayout rootView, ImageView ivItemIcon,
                            TextView tvItemTitle, TextView tvItemContent,
                            TextView tvContentPrice, MarqueeTextView tvContentShip,
                            TextView tvRightTime,
                            TextView tvRightState, TextView tvRightNum,
                            TextView tvFunction) {
        this.rootView = rootView;
        this.ivItemIcon = ivItemIcon;
        this.tvItemTitle = tvItemTitle;
        this.tvItemContent = tvItemContent;
        this.tvContentPrice = tvContentPrice;
        this.tvContentShip = tvContentShip;
        this.tvRightTime = tvRightTime;
        this.tvRightState = tvRightState;
        this.tvRightNum = tvRightNum;
        this.tvFunction = tvFunction;

    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
