/*
 * Holds a ConstraintLayout root with a gradient-shadow text, three icons, three LinearLayouts,
 * three marquee texts and one plain text. The constructor is the only place the twelve fields are
 * set, so its caller supplies every view. getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientShadowTV;
import com.example.common.widget.MarqueeTextView;

public final class ShadowNameBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final GradientShadowTV shadowText;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final MarqueeTextView text1;
    public final MarqueeTextView text2;
    public final MarqueeTextView text3;
    public final TextView text4;

    /**
     * Parameters come in runs of three of the same type, so a call that swaps icon1 and icon3, or
     * text1 and text2, still compiles. Only the position in the list decides which field a view
     * lands in.
     */
    public ShadowNameBinding(ConstraintLayout root,
            GradientShadowTV shadowText,
            ImageView icon1,
            ImageView icon2,
            ImageView icon3,
            LinearLayout layout1,
            LinearLayout layout2,
            LinearLayout layout3,
            MarqueeTextView text1,
            MarqueeTextView text2,
            MarqueeTextView text3,
            TextView text4) {
        this.root = root;
        this.shadowText = shadowText;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }
}
