/*
 * Groups the views of one layout: a ConstraintLayout root, a FrameLayout, name and value texts,
 * and a whole nested binding in frameItem. The constructor stores each argument as given, and
 * getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityChatSearchBinding;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class FrameItemBinding implements ViewBinding
{
    public final ConstraintLayout root;
    public final FrameLayout frameLayout;
    /**
     * This field is a binding, not a view, so the views it wraps are reached through it.
     */
    public final ActivityChatSearchBinding frameItem;
    public final MarqueeTextView nameText;
    public final TextView valueText;

    public FrameItemBinding(ConstraintLayout root, FrameLayout frameLayout, ActivityChatSearchBinding frameItem, MarqueeTextView nameText, TextView valueText) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.frameItem = frameItem;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return root ;
    }
}
