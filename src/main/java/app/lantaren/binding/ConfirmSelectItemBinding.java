/*
 * Bundles the views of a selectable item: two icons, a name marquee, a description, a confirm
 * selector view and a nested VoiceDialogBinding, all final and set by the constructor. The nested
 * binding is kept as an object, not a View, so its children are reached through selectorHolder.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import talnebex.VoiceDialogBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class ConfirmSelectItemBinding implements ViewBinding {
    public final TextView descText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final MarqueeTextView nameMarquee;
    public final ConfirmSelectorGradientTV confirmSelector;
    public final ConstraintLayout rootLayout;
    public final VoiceDialogBinding selectorHolder;

    /**
     * leftIcon and rightIcon share a type, so only argument position decides which side each image
     * ends up on.
     */
    public ConfirmSelectItemBinding(ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon, VoiceDialogBinding selectorHolder, MarqueeTextView nameMarquee, TextView descText, ConfirmSelectorGradientTV confirmSelector) {
        this.descText = descText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.nameMarquee = nameMarquee;
        this.confirmSelector = confirmSelector;
        this.rootLayout = rootLayout;
        this.selectorHolder = selectorHolder;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
