/*
 * Collects the fifteen views of one screen section under a ConstraintLayout root: two icons, two
 * radio buttons, two radio groups, a RecyclerView, four GradientTextViews, a MarqueeTextView, a
 * VerticalGradientMarqueeTextView and a plain label. The class neither inflates nor searches. A
 * caller builds it by passing every view in the constructor's order, and afterwards the final
 * fields give fixed access to them for the object's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.VerticalGradientMarqueeTextView;

public final class RadioTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final RadioButton radioFirst;

    @NonNull
    public final RadioButton radioSecond;

    /**
     * radioGroup and radioGroupSecond are separate RadioGroups. Checking a button in one never
     * clears a checked button in the other, because RadioGroup exclusivity applies only among a
     * single group's own buttons.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioGroup radioGroupSecond;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final GradientTextView tabOne;

    @NonNull
    public final GradientTextView tabTwo;

    @NonNull
    public final GradientTextView tabThree;

    @NonNull
    public final GradientTextView tabFour;

    @NonNull
    public final MarqueeTextView marqueeTitle;

    @NonNull
    public final VerticalGradientMarqueeTextView verticalTitle;

    @NonNull
    public final TextView label;

    /**
     * Many parameters share a type, such as the two RadioButtons, the two RadioGroups and the four
     * GradientTextViews. Swapping two of them compiles without error and silently binds the wrong
     * view, so the arguments must follow this list exactly.
     */
    public RadioTabBinding(@NonNull final ConstraintLayout root,
                           @NonNull final ImageView icon,
                           @NonNull final ImageView iconSecond,
                           @NonNull final RadioButton radioFirst,
                           @NonNull final RadioButton radioSecond,
                           @NonNull final RadioGroup radioGroup,
                           @NonNull final RadioGroup radioGroupSecond,
                           @NonNull final RecyclerView list,
                           @NonNull final GradientTextView tabOne,
                           @NonNull final GradientTextView tabTwo,
                           @NonNull final GradientTextView tabThree,
                           @NonNull final GradientTextView tabFour,
                           @NonNull final MarqueeTextView marqueeTitle,
                           @NonNull final VerticalGradientMarqueeTextView verticalTitle,
                           @NonNull final TextView label) {
        this.root = root;
        this.icon = icon;
        this.iconSecond = iconSecond;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioGroup = radioGroup;
        this.radioGroupSecond = radioGroupSecond;
        this.list = list;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.marqueeTitle = marqueeTitle;
        this.verticalTitle = verticalTitle;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
