/*
 * Holds three TextViews under a ConstraintLayout root, each stored by the constructor in parameter
 * order.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;

    /**
     * The three parameters share a type, so swapping two compiles and silently swaps the views the
     * fields hold.
     */
    public TripleTextBinding(ConstraintLayout root, TextView textView1, TextView textView2, TextView textView3) {
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
