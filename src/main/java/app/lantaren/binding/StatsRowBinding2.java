/*
 * Holds five TextView labels in a LinearLayout root, which getRoot returns.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatsRowBinding2 implements ViewBinding {
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final LinearLayout rootLayout;

    /**
     * All five labels are TextView, so their meaning rests on argument position: labelOne is the
     * second argument and labelFive the sixth, and a swap compiles without complaint.
     */
    public StatsRowBinding2(LinearLayout rootLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
