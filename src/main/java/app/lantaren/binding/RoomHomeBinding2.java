/*
 * Keeps two container views, a FrameLayout and a ConstraintLayout, along with seven icons, a
 * LinearLayout, an online-member view, three text views, a vertical gradient marquee and three
 * dividers. Unlike the other bindings, getRoot returns rootFrame rather than the field named root,
 * so the FrameLayout is the view to add to a parent. The extra getter exposes textC under a second
 * name.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeVerticalTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.RoomHomeListOnlineMemberView;

import androidx.viewbinding.ViewBinding;

public final class RoomHomeBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout rootFrame;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    public final ImageView iconD;
    public final ImageView iconE;
    public final ImageView iconF;
    public final ImageView iconG;
    public final LinearLayout listLayout;
    public final RoomHomeListOnlineMemberView onlineMemberView;
    public final TextView textA;
    public final TextView textB;
    public final MarqueeTextView textC;
    public final GradientMarqueeVerticalTextView verticalText;
    public final View dividerA;
    public final View dividerB;
    public final View dividerC;

    /**
     * rootFrame comes before root in the parameter list, the reverse of the field order. The two
     * have different types, so swapping them at the call site fails to compile.
     */
    public RoomHomeBinding2(
            FrameLayout rootFrame,
            ConstraintLayout root,
            ImageView iconA,
            ImageView iconB,
            ImageView iconC,
            ImageView iconD,
            ImageView iconE,
            ImageView iconF,
            ImageView iconG,
            LinearLayout listLayout,
            RoomHomeListOnlineMemberView onlineMemberView,
            TextView textA,
            TextView textB,
            MarqueeTextView textC,
            GradientMarqueeVerticalTextView verticalText,
            View dividerA,
            View dividerB,
            View dividerC
    ) {
        this.rootFrame = rootFrame;
        this.root = root;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
        this.iconF = iconF;
        this.iconG = iconG;
        this.listLayout = listLayout;
        this.onlineMemberView = onlineMemberView;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.verticalText = verticalText;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
    }

    @Override
    public View getRoot() {
        // Callers that attach this binding get the FrameLayout; code that needs the
        // ConstraintLayout must read the root field directly.
        return rootFrame;
    }

    /** The room name, under the name the room list adapter reads. */
    public MarqueeTextView getTitleText() {
        // This returns the same object as the public textC field, so changes made through either
        // reference affect one view.
        return textC;
    }
}
