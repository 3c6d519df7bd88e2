/*
 * Binds a description label and a nickname label under a ConstraintLayout root. One of two
 * factories builds it, each looking the labels up by different ids, and variant records which
 * factory was used.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class TypedTextBinding implements ViewBinding {
    /**
     * Set to 1 by bindSendGift and to 2 by bindDescNike; the constructor itself accepts any int.
     */
    public final int variant;

    public final ConstraintLayout rootView;

    public final TextView descText;

    public final TextView nickText;

    public TypedTextBinding(ConstraintLayout rootView, TextView descText, TextView nickText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.descText = descText;
        this.nickText = nickText;
    }

    public static TypedTextBinding bindSendGift(View rootView) {
        // i holds the last id tried, so if the description is found but the nickname is not, the
        // exception names tv_user_nick.
        int i = R.id.tv_send_gift_desc;
        TextView textView = ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.tv_user_nick;
            TextView textView2 = ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                return new TypedTextBinding((ConstraintLayout) rootView, textView, textView2, 1);
            }
        }
        String name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Runs the same checks as bindSendGift with other ids. The views land in the same fields, so
     * code that reads descText and nickText works for either layout.
     */
    public static TypedTextBinding bindDescNike(View rootView) {
        int i = R.id.tv_desc;
        TextView descText = ViewBindings.findChildViewById(rootView, i);
        if (descText != null) {
            i = R.id.tv_nike;
            TextView nikeText = ViewBindings.findChildViewById(rootView, i);
            if (nikeText != null) {
                return new TypedTextBinding((ConstraintLayout) rootView, descText, nikeText, 2);
            }
        }
        String name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public View getRoot() {
        // Every variant returns rootView, so getRoot never depends on which factory built the
        // binding.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
